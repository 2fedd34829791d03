/*
 * Wraps an inflated wt3_guide_tutorial layout whose root is a FrameLayout, with no child lookups.
 * Both inflate forms end in bind, which only casts the root, so a layout with any other root type
 * fails there with a ClassCastException; getRoot returns that same view.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/** View binding of the tier withdraw screen's reward guide picture (app.wallet.WithdrawActivity.TutorialRowItem); it binds no child view. */
public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TutorialBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because the view is inflated detached; adding happens
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wt3_guide_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    return new TutorialBinding((FrameLayout) rootView);
  }
}
