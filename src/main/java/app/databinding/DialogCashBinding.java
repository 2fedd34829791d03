/*
 * Binds the wdlg_dialog_cash layout: inflate creates a FrameLayout-rooted tree, and bind looks up
 * six children (a content FrameLayout, a cash TextView, pulse and pointer images, an action
 * TextView and a close image) before storing them with the root. The lookups stop at the first
 * missing id, so a binding is returned only with every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The cash-out dialog (app.wallet.CashDialogFragment2). */
public final class DialogCashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final ImageView ivPulse;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivClose;

  /**
   * Public, storing the given views unchecked; bind is the path that confirms each id.
   */
  public DialogCashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull TextView tvCash, @NonNull ImageView ivPulse, @NonNull ImageView ivPointer, @NonNull TextView btnAction, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvCash = tvCash;
    this.ivPulse = ivPulse;
    this.ivPointer = ivPointer;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes the layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.wdlg_dialog_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.content_layout;
      // content_layout is cast to FrameLayout; any other view type there throws ClassCastException
      // rather than breaking out.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.iv_pulse;
      ImageView ivPulse = ViewBindings.findChildViewById(rootView, id);
      if (ivPulse == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.btn_action;
      // btn_action is typed as TextView, so a Button there still matches, since Button extends
      // TextView.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new DialogCashBinding((FrameLayout) rootView, contentLayout, tvCash, ivPulse, ivPointer, btnAction, ivClose);
    }
    // Example: if content_layout, tv_cash and iv_pulse are found but iv_pointer is missing, id is
    // R.id.iv_pointer, btn_action and iv_close go unchecked, and the message ends with
    // iv_pointer's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
