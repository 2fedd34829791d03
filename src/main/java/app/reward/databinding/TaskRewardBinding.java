/*
 * Maps the reward_task_dialog layout to seven fields: the FrameLayout root plus a frame layout, a
 * coin icon, a coin text, a linear layout, a close image and an ad container. Callers either
 * inflate it or pass an existing root to bind. bind checks six ids in order and either returns the
 * full binding or throws for the first id it cannot find.
 */
package app.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** View binding of res/layout/reward_task_dialog.xml. */
public final class TaskRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Child with id layout, distinct from rootView even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final LinearLayout layoutCollectCoins;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  public TaskRewardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout, @NonNull ImageView coinIcon, @NonNull TextView textCoin, @NonNull LinearLayout layoutCollectCoins, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.layout = layout;
    this.coinIcon = coinIcon;
    this.textCoin = textCoin;
    this.layoutCollectCoins = layoutCollectCoins;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout as the rootView field; the interface only promises a View, and
    // the narrower return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_task_dialog, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Lookups run in field order, and the block exits at the first null. So a root missing both
    // text_coin and close_button reports text_coin.
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.text_coin;
      TextView textCoin = ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      id = R.id.layout_collect_coins;
      LinearLayout layoutCollectCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollectCoins == null) {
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

      // Every child is known non-null here; only the root cast can still fail.
      return new TaskRewardBinding((FrameLayout) rootView, layout, coinIcon, textCoin, layoutCollectCoins, closeButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a missing view, so callers that catch binding failures must
    // catch that type.
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
