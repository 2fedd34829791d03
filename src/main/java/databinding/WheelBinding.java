/*
 * Binds the pwheel_wheel layout to its ConstraintLayout root and five children: a frame, a
 * RecyclerView, an ImageView, a Lottie animation view and a framework Switch. Both inflate
 * overloads finish in bind, which looks the children up in declaration order and returns an
 * instance only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first absent id, so a caller never gets a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class WheelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout wheelFrame;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final ImageView spinButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Switch autoSpinSwitch;

  /**
   * Private: bind is the only caller, and it passes views already checked against null.
   */
  private WheelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout wheelFrame, @NonNull RecyclerView rewardList, @NonNull ImageView spinButton, @NonNull LottieAnimationView animationView, @NonNull Switch autoSpinSwitch) {
    this.rootView = rootView;
    this.wheelFrame = wheelFrame;
    this.rewardList = rewardList;
    this.spinButton = spinButton;
    this.animationView = animationView;
    this.autoSpinSwitch = autoSpinSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attachment, if asked, is done by
    // hand with addView.
    View root = inflater.inflate(R.layout.pwheel_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and lands on the error path, carrying the id of the
    // failed lookup.
    missingId: {
      id = R.id.wheel_frame;
      FrameLayout wheelFrame = ViewBindings.findChildViewById(rootView, id);
      if (wheelFrame == null) {
        break missingId;
      }

      id = R.id.reward_list;
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.spin_button;
      ImageView spinButton = ViewBindings.findChildViewById(rootView, id);
      if (spinButton == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.auto_spin_switch;
      Switch autoSpinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSpinSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new WheelBinding((ConstraintLayout) rootView, wheelFrame, rewardList, spinButton, animationView, autoSpinSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
