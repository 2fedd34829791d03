/*
 * Binds the ard_ad_dialog layout to a FrameLayout root and thirteen children: three ImageViews,
 * two Lottie animation views, a pulse frame, a content LinearLayout, five TextViews and a
 * ProgressBar. Both inflate overloads inflate the layout detached and then call bind, attaching by
 * hand only when asked. bind looks up all thirteen ids in a fixed order and returns a binding only
 * when each is found, so every public field is non-null. On the first missing id it throws a
 * NullPointerException whose message ends with that id's resource name.
 */
package dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class AdDialogBinding implements ViewBinding {
  /**
   * Public and final, and the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ringView;

  @NonNull
  public final LottieAnimationView confettiView;

  @NonNull
  public final ImageView spinView;

  @NonNull
  public final FrameLayout pulseView;

  @NonNull
  public final ImageView glowView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final LottieAnimationView checkView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private: only bind constructs instances, after checking all thirteen views.
   */
  private AdDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ringView, @NonNull LottieAnimationView confettiView, @NonNull ImageView spinView, @NonNull FrameLayout pulseView, @NonNull ImageView glowView, @NonNull LinearLayout contentView, @NonNull TextView hintView, @NonNull LottieAnimationView checkView, @NonNull TextView progressText, @NonNull TextView countdownText, @NonNull TextView timerText, @NonNull TextView continueButton, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.ringView = ringView;
    this.confettiView = confettiView;
    this.spinView = spinView;
    this.pulseView = pulseView;
    this.glowView = glowView;
    this.contentView = contentView;
    this.hintView = hintView;
    this.checkView = checkView;
    this.progressText = progressText;
    this.countdownText = countdownText;
    this.timerText = timerText;
    this.continueButton = continueButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the dialog root.
    View root = inflater.inflate(R.layout.ard_ad_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen guarded lookups in layout order; a null result breaks out with id holding that
    // view's id. Example: if check_view and loading_view are both absent, hint_view is the last
    // view found, the eighth lookup breaks, and check_view is reported.
    missingId: {
      id = R.id.ring_view;
      ImageView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.confetti_view;
      LottieAnimationView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.spin_view;
      ImageView spinView = ViewBindings.findChildViewById(rootView, id);
      if (spinView == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      FrameLayout pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.glow_view;
      ImageView glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.check_view;
      LottieAnimationView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new AdDialogBinding((FrameLayout) rootView, ringView, confettiView, spinView, pulseView, glowView, contentView, hintView, checkView, progressText, countdownText, timerText, continueButton, loadingView);
    }
    // getResourceName turns the int id into package:type/entry form, which is appended to the
    // prefix returned by StringDecoder.decrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
