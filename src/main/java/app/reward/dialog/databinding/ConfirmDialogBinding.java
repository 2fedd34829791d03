/*
 * Binds the reward_confirm_dialog layout to a title text, a message text, a close image and
 * confirm and cancel buttons under a FrameLayout root. The inflate overloads build the tree and
 * end in bind. bind resolves the five ids in order and returns the binding only when all exist;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package app.reward.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  public ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull ImageView btnClose, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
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
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; attaching to parent,
    // when asked, follows separately.
    View root = inflater.inflate(R.layout.reward_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Lookups run in the order tv_title, tv_message, btn_close, btn_confirm, btn_cancel; id
    // records how far the search got when it breaks out.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // btn_confirm and btn_cancel must be Buttons in the layout, since the generic lookup casts
      // to the declared type and throws ClassCastException otherwise.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // All five children are non-null here; the root cast fails if the layout root is not a
      // FrameLayout.
      return new ConfirmDialogBinding((FrameLayout) rootView, tvTitle, tvMessage, btnClose, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
