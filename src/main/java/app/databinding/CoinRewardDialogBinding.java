/*
 * Binds the coin_reward_dialog layout: a FrameLayout root holding an ImageView close button and a
 * Button confirm button, which bind checks by id after inflate creates the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class CoinRewardDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Public, so it stores whatever views it is given; bind is the path that checks that each id
   * exists.
   */
  public CoinRewardDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when non-null, supplies layout params, and it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.coin_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      // Here the confirm view must be a Button; a view of another class under confirm_button
      // throws ClassCastException instead of breaking out.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // rootView has to be a FrameLayout for this cast.
      return new CoinRewardDialogBinding((FrameLayout) rootView, closeButton, confirmButton);
    }
    // close_button is checked first, so if both views are missing the message names close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
