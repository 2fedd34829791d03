/*
 * Wraps the task_popup layout, whose only bound view is its FrameLayout root. Unlike the other
 * bindings, bind looks up no children, so it cannot fail on a missing id; its only check is the
 * cast of the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/** The popup com.task.mobile.ui.core.CoinTaskUi lays over the window for a few seconds (layout task_popup). */
public final class TaskPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public TaskPopupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always gets this layout's root; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.task_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskPopupBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new TaskPopupBinding((FrameLayout) rootView);
  }
}
