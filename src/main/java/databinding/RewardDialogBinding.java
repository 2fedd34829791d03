/*
 * Holds typed references to the eleven views of the mibezo_reward_dialog layout. Among them are a
 * CountTextView label, a Lottie animation, skip and reward buttons, a countdown label and several
 * frame containers. Creation goes one way: inflate builds the view tree and passes its root to
 * bind, which looks up each child in a fixed order and either returns a complete binding or
 * throws. All fields are public and final, so the views stay fixed for the binding's life while
 * callers may change their content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.widget.CountTextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout rewardLayer;

  @NonNull
  public final CountTextView rewardAmount;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final LottieAnimationView rewardAnimation;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Public constructor: callers holding the views can skip bind, and nothing here checks that any
   * argument is non-null or belongs to the same tree.
   */
  public RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout, @NonNull FrameLayout contentView, @NonNull FrameLayout rewardLayer, @NonNull CountTextView rewardAmount, @NonNull TextView rewardButton, @NonNull ImageView pulseIcon, @NonNull LottieAnimationView rewardAnimation, @NonNull TextView skipButton, @NonNull TextView countdownText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.contentView = contentView;
    this.rewardLayer = rewardLayer;
    this.rewardAmount = rewardAmount;
    this.rewardButton = rewardButton;
    this.pulseIcon = pulseIcon;
    this.rewardAnimation = rewardAnimation;
    this.skipButton = skipButton;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns this layout's root; the parent only lends
    // its layout params.
    View root = inflater.inflate(R.layout.mibezo_reward_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each lookup stores its id before searching, and breaking out of this block skips the return.
    // The order therefore decides which view is reported when several are absent: with both
    // skip_button and ad_container missing, only skip_button is named.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.reward_layer;
      FrameLayout rewardLayer = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayer == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      // The found view must really be a CountTextView; a plain TextView with this id throws
      // ClassCastException at this assignment.
      CountTextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.reward_button;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.pulse_icon;
      ImageView pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
        break missingId;
      }

      id = R.id.reward_animation;
      // Likewise, a view of any class other than LottieAnimationView under reward_animation throws
      // ClassCastException here.
      LottieAnimationView rewardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rewardAnimation == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, else a ClassCastException is thrown.
      return new RewardDialogBinding((FrameLayout) rootView, adLayout, contentView, rewardLayer, rewardAmount, rewardButton, pulseIcon, rewardAnimation, skipButton, countdownText, adContainer);
    }
    // The message ends with the missing view's full resource name, as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
