/*
 * Binds the confirm_dialog layout: bind finds two child views, anchor_cancel and anchor_confirm,
 * under a FrameLayout root and keeps them as plain Views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as View, so any view class under anchor_cancel matches.
   */
  @NonNull
  public final View anchorCancel;

  @NonNull
  public final View anchorConfirm;

  /**
   * Private: only bind creates instances, after both anchors have been found.
   */
  private ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull View anchorCancel, @NonNull View anchorConfirm) {
    this.rootView = rootView;
    this.anchorCancel = anchorCancel;
    this.anchorConfirm = anchorConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does it when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // With View as the target type no cast can fail here; only a missing id breaks out.
    missingId: {
      id = R.id.anchor_cancel;
      View anchorCancel = ViewBindings.findChildViewById(rootView, id);
      if (anchorCancel == null) {
        break missingId;
      }

      id = R.id.anchor_confirm;
      View anchorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (anchorConfirm == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ConfirmDialogBinding((FrameLayout) rootView, anchorCancel, anchorConfirm);
    }
    // Example: if anchor_cancel is present and anchor_confirm is absent, id is left at
    // anchor_confirm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
