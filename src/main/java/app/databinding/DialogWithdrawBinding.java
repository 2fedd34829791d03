/*
 * Binds the five views the withdraw dialog code works with under a FrameLayout root: an amount
 * text, a tier percentage text, a rules link, a confirm button and a close image. The inflate
 * overloads create the crd3_dialog_withdraw_all layout and pass its root to bind. bind resolves
 * the children by id one after another and stops at the first one it cannot find. The constructor
 * is private, so bind is the only way to obtain an instance, and it throws rather than returning a
 * partly filled binding.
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

/** The withdraw-all dialog app.reward.dialog.WithdrawDialog (layout crd3_dialog_withdraw_all). */
public final class DialogWithdrawBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView tierPercent;

  @NonNull
  public final TextView rulesLink;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  private DialogWithdrawBinding(@NonNull FrameLayout rootView, @NonNull TextView amountValue, @NonNull TextView tierPercent, @NonNull TextView rulesLink, @NonNull TextView confirmButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.amountValue = amountValue;
    this.tierPercent = tierPercent;
    this.rulesLink = rulesLink;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root itself, which bind and getRoot depend
    // on. Attaching, when asked, follows as a separate addView.
    View root = inflater.inflate(R.layout.crd3_dialog_withdraw_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported when several are absent. For example, with both
    // rules_link and close_button missing, the break at rules_link fires first and the message
    // ends with that resource name.
    missingId: {
      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.tier_percent;
      TextView tierPercent = ViewBindings.findChildViewById(rootView, id);
      if (tierPercent == null) {
        break missingId;
      }

      id = R.id.rules_link;
      TextView rulesLink = ViewBindings.findChildViewById(rootView, id);
      if (rulesLink == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogWithdrawBinding((FrameLayout) rootView, amountValue, tierPercent, rulesLink, confirmButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
