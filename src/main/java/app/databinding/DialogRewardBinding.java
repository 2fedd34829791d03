/*
 * Binds the dialog_reward layout: inflate creates a FrameLayout-rooted tree, and bind finds five
 * children (ad and close image buttons, a help TextView, an inner FrameLayout and a reward image)
 * and keeps them with the root. Lookups go in field order and stop at the first missing id, so
 * bind returns a binding only when every field is set.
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

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView adButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView rewardImage;

  /**
   * Public, so callers can pass views straight in; only bind checks that each id is present.
   */
  public DialogRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView adButton, @NonNull ImageView closeButton, @NonNull TextView helpButton, @NonNull FrameLayout layout, @NonNull ImageView rewardImage) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.layout = layout;
    this.rewardImage = rewardImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if any, gives the layout params, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.ad_button;
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.layout;
      // The view under the id layout must be a FrameLayout, or this assignment throws
      // ClassCastException instead of breaking out.
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout for this cast.
      return new DialogRewardBinding((FrameLayout) rootView, adButton, closeButton, helpButton, layout, rewardImage);
    }
    // Example: if ad_button and close_button are found but help_button is missing, id is
    // R.id.help_button, layout and reward_image go unchecked, and the message ends with
    // help_button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
