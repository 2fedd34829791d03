/*
 * Inflates and binds the wdlg_overlay layout. bind requires one StartableProgressBar,
 * progress_view, below the FrameLayout root and pairs them. inflate always reaches bind, so an
 * overlay layout missing that view fails at creation with the view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.widget.StartableProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The 30-second progress overlay WithdrawAdFragment lays over the ad. */
public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StartableProgressBar progressView;

  /**
   * This public constructor performs no lookup; both views must come from the caller already
   * non-null.
   */
  public OverlayBinding(@NonNull FrameLayout rootView, @NonNull StartableProgressBar progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wdlg_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.progress_view;
      // The found view is assigned as a StartableProgressBar. A different class under
      // progress_view throws ClassCastException here instead of reaching the break.
      StartableProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new OverlayBinding((FrameLayout) rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
