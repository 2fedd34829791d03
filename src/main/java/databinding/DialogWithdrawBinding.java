/*
 * Binds R.layout.gv_dialog_withdraw: a FrameLayout root plus seven required children, namely a
 * plain View, three ImageViews, a TextView and two FrameLayouts. inflate builds the tree and
 * delegates to bind, which resolves every child by id in a fixed order. The holder is built only
 * when all seven are found; the first absent id ends the lookup with an exception.
 */
package databinding;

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

public final class DialogWithdrawBinding implements ViewBinding {
  /**
   * This field is private, unlike the child fields, so callers reach the root only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fadeView;

  @NonNull
  public final ImageView decorIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout withdrawButton;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The constructor is private, so every instance is created by bind after each child has been
   * found.
   */
  private DialogWithdrawBinding(@NonNull FrameLayout rootView, @NonNull View fadeView, @NonNull ImageView decorIcon, @NonNull TextView amountText, @NonNull FrameLayout withdrawButton, @NonNull ImageView pulseIcon, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.fadeView = fadeView;
    this.decorIcon = decorIcon;
    this.amountText = amountText;
    this.withdrawButton = withdrawButton;
    this.pulseIcon = pulseIcon;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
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
    // Passing parent while setting attachToRoot to false lets the parent generate layout params
    // for the root without adding it. The explicit addView runs only for attachToParent, and it
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.gv_dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // For example, if withdraw_button is missing, fade_view, decor_icon and amount_text pass, the
    // break skips pulse_icon, close_button and ad_container, and the exception names
    // withdraw_button.
    missingId: {
      id = R.id.fade_view;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.decor_icon;
      ImageView decorIcon = ViewBindings.findChildViewById(rootView, id);
      if (decorIcon == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      FrameLayout withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.pulse_icon;
      ImageView pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the tree is not a FrameLayout.
      return new DialogWithdrawBinding((FrameLayout) rootView, fadeView, decorIcon, amountText, withdrawButton, pulseIcon, closeButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
