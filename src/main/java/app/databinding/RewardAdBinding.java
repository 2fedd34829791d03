/*
 * Inflates and binds the rd2_reward_ad layout. bind looks up seven children by id: two
 * FrameLayouts, two generic views and three ImageViews. It wraps them with the FrameLayout root.
 * The lookups run in a fixed order and stop at the first absent child, whose resource name is put
 * in the exception. inflate always ends in bind, so no instance exists with a missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class RewardAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a separate FrameLayout found by id below the root, not the root itself, so it and
   * rootView are two different views.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * This and rewardButton are typed as plain View, so the layout may use any view class under
   * these ids.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View rewardButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout pulseLayer;

  /**
   * The constructor is private, so every instance comes from bind with all seven lookups passed.
   */
  private RewardAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull View closeButton, @NonNull View rewardButton, @NonNull ImageView iconView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout pulseLayer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.rewardButton = rewardButton;
    this.iconView = iconView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.pulseLayer = pulseLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rd2_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order is rd2_root_layout, close_button, reward_button, icon_view, left_image,
      // right_image, pulse_layer. For example, a layout lacking left_image and pulse_layer reports
      // left_image only.
      id = R.id.rd2_root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_button;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.pulse_layer;
      // pulse_layer must be a FrameLayout; a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      // All seven children are non-null here; only the cast of the root to FrameLayout can still
      // fail.
      return new RewardAdBinding((FrameLayout) rootView, rootLayout, closeButton, rewardButton, iconView, leftImage, rightImage, pulseLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the last id tried into its full name, of the form package:id/entry,
    // and appends it to what StringDecoder.decrypt returns before throwing.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
