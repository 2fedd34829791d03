/*
 * Connects the frame layout to typed view fields. inflate builds the layout without attaching it,
 * adds it to the parent only on request, then hands it to bind. bind finds the ActionView child
 * and wraps the root. The root FrameLayout is stored twice, as rootView and as containerLayout,
 * because bind casts the same view for both fields.
 */
package app.ui.binding;

import app.widget.ActionView;

import app.strings.Strings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravorio.mobile.ui.flop.R;

public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ActionView actionView;

  public FrameBinding(@NonNull final FrameLayout rootView, @NonNull final FrameLayout containerLayout,
      @NonNull final ActionView actionView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.actionView = actionView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only layout params. Attaching is
    // then done explicitly, so the root view is what reaches bind.
    final View root = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this dereference throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull final View rootView) {
    // Throws ClassCastException if the given view is not a FrameLayout.
    final FrameLayout containerLayout = (FrameLayout) rootView;

    final int id = R.id.actionView;
    final ActionView actionView = ViewBindings.findChildViewById(rootView, id);
    // A missing child throws NullPointerException whose message ends with the resource name of the
    // id, which shows which view the layout lacks.
    if (actionView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(Strings.decrypt("", "") + missingId);
    }

    return new FrameBinding((FrameLayout) rootView, containerLayout, actionView);
  }
}
