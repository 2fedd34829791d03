/*
 * Binds the wdlg_cash_dialog layout: inflate creates the tree, then bind looks up seven child
 * views (a title, two images, a nickname, a message, a time text and a confirm button) and keeps
 * them beside the FrameLayout root. Lookups run in a fixed order and stop at the first missing
 * one, so a returned binding always has every field set.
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

/** The cash-out dialog (app.wallet.CashDialogFragment). */
public final class CashDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView confirmButton;

  /**
   * Public, so callers may pass views in directly; only bind checks that each id is present.
   */
  public CashDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull ImageView image, @NonNull ImageView icon, @NonNull TextView nickname, @NonNull TextView message, @NonNull TextView timeText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.icon = icon;
    this.nickname = nickname;
    this.message = message;
    this.timeText = timeText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, only shapes the layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.wdlg_cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The seven lookups follow the field order; a break skips the remaining lookups and the
    // return.
    missingId: {
      id = R.id.title;
      // findChildViewById is generic, so the found view is cast to the declared type; a view of
      // another type under this id throws ClassCastException rather than breaking out.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a FrameLayout.
      return new CashDialogBinding((FrameLayout) rootView, title, image, icon, nickname, message, timeText, confirmButton);
    }
    // Example: if title, image and icon are found but nickname is missing, id is R.id.nickname and
    // its resource name ends the message; message, time_text and confirm_button are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
