/*
 * Binds the mibezo_dialog_ad layout, whose FrameLayout root contains eleven named children: three
 * FrameLayouts, three ImageViews, two Lottie animation views and three TextViews. Either inflate
 * overload creates the tree and passes it to bind. bind searches for each child in a fixed order
 * and constructs the binding only when all are found. The first missing child ends the search and
 * is thrown as a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView introView;

  /**
   * Typed as LottieAnimationView; the lookup's assignment casts to this type, so a progress_bar
   * view of another class throws ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final ImageView topView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView bottomView;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final LottieAnimationView countdownView;

  @NonNull
  public final TextView countdownText;

  /**
   * Public, so callers can pass views directly; none of bind's null or type checks run on this
   * path.
   */
  public DialogAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull ImageView introView, @NonNull LottieAnimationView progressBar, @NonNull FrameLayout scaleLayer, @NonNull ImageView topView, @NonNull TextView priceText, @NonNull ImageView bottomView, @NonNull FrameLayout pulseLayer, @NonNull TextView skipButton, @NonNull LottieAnimationView countdownView, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.introView = introView;
    this.progressBar = progressBar;
    this.scaleLayer = scaleLayer;
    this.topView = topView;
    this.priceText = priceText;
    this.bottomView = bottomView;
    this.pulseLayer = pulseLayer;
    this.skipButton = skipButton;
    this.countdownView = countdownView;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout's own root. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.mibezo_dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Lookups run from content_layout through countdown_text in field order, and a null breaks out
    // with id naming that child. If price_text and skip_button are both absent, the message names
    // price_text, because skip_button is never searched.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.intro_view;
      ImageView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.top_view;
      ImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.pulse_layer;
      FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      LottieAnimationView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type, even
      // after all eleven lookups succeeded.
      return new DialogAdBinding((FrameLayout) rootView, contentLayout, introView, progressBar, scaleLayer, topView, priceText, bottomView, pulseLayer, skipButton, countdownView, countdownText);
    }
    // Reached only after a break, so id here is always the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
