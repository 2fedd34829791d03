/*
 * Wraps the extra_ad layout, whose root is itself the container: bind only checks the root for
 * null and stores the same FrameLayout in both fields, so no child lookup happens and no child id
 * can be missing.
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

public final class ExtraAdBinding implements ViewBinding {
  
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final FrameLayout flExtraLaunchAd;
  
  public ExtraAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flExtraLaunchAd) {
    this.rootView = rootView;
    this.flExtraLaunchAd = flExtraLaunchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.extra_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decrypt("",
                ""));
    }

    // Both casts fail with ClassCastException unless the root is a FrameLayout.
    return new ExtraAdBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
