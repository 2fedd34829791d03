/*
 * Binds the timer_fragment layout: a ConstraintLayout root with a TitleBar and a RecyclerView.
 * inflate builds the layout and calls bind. bind finds title_bar, then recycler_view, and throws
 * naming the first one missing, so a binding it returns always holds both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import app.webview.TitleBar;

import neo.android.ctscroge.tjb.R;

public final class TimerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: only bind creates instances, after both lookups have succeeded.
   */
  private TimerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.timer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // A view under this id that is not a TitleBar throws ClassCastException at this assignment.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else a ClassCastException is thrown.
      return new TimerFragmentBinding((ConstraintLayout) rootView, titleBar, recyclerView);
    }
    // If title_bar is missing, recycler_view is never looked up and the message names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
