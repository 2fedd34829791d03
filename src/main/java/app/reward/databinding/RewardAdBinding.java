/*
 * Binds the reward ad layout. inflate creates the view tree, and bind resolves its eight children
 * by id. If one is absent, bind throws a NullPointerException naming the first missing id's
 * resource. The FrameLayout root is kept as rootView, separate from adContainer and
 * bannerContainer, which are children.
 */
package app.reward.databinding;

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

/** View binding of res/layout/rad_reward_ad.xml. */
public final class RewardAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout contentLayer;

  @NonNull
  public final ImageView shineBack;

  @NonNull
  public final ImageView shineFront;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView watchAdButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Public constructor with no checks. Only bind ensures that every field points at a view of the
   * inflated layout.
   */
  public RewardAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout contentLayer, @NonNull ImageView shineBack, @NonNull ImageView shineFront, @NonNull TextView coinText, @NonNull ImageView watchAdButton, @NonNull ImageView closeButton, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentLayer = contentLayer;
    this.shineBack = shineBack;
    this.shineFront = shineFront;
    this.coinText = coinText;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached first so that the root, not the parent, reaches bind. With
    // attachToParent true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.rad_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each step stores the id before its lookup, so a break carries the failing id out of the
    // block. For example, a missing shine_front stops the block after ad_container, content_layer
    // and shine_back were found.
    missingId: {
      id = R.id.ad_container;
      // Searches only below the root, so the root's own id cannot satisfy this lookup.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.content_layer;
      FrameLayout contentLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentLayer == null) {
        break missingId;
      }

      id = R.id.shine_back;
      ImageView shineBack = ViewBindings.findChildViewById(rootView, id);
      if (shineBack == null) {
        break missingId;
      }

      id = R.id.shine_front;
      ImageView shineFront = ViewBindings.findChildViewById(rootView, id);
      if (shineFront == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      ImageView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Needs the layout root to be a FrameLayout; any other root type throws ClassCastException.
      return new RewardAdBinding((FrameLayout) rootView, adContainer, contentLayer, shineBack, shineFront, coinText, watchAdButton, closeButton, bannerContainer);
    }
    // The thrown message ends with the package:id/entry name, such as id/shine_front in the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
