/*
 * Wraps a layout whose root FrameLayout is also its only bound view, so bind performs no child
 * lookups and both fields point to the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CommonWebTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabRoot;

  public CommonWebTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCommonWebTabRoot) {
    this.rootView = rootView;
    this.tabRoot = flCommonWebTabRoot;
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
  public static CommonWebTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater returns the root itself, and attaching, which needs a
    // non-null parent, happens afterwards.
    View root = inflater.inflate(R.layout.A950ppApp8p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebTabBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard; with no children to look up, nothing else would
    // reject a null root before the casts.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("",
   ""));
    }

    // No search is done: tabRoot is the root view itself, so rootView and tabRoot are always the
    // same object.
    FrameLayout flCommonWebTabRoot = (FrameLayout) rootView;

    // Throws ClassCastException if the root is not a FrameLayout.
    return new CommonWebTabBinding((FrameLayout) rootView, flCommonWebTabRoot);
  }
}
