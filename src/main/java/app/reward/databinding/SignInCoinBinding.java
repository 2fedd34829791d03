/*
 * Binds the reward_sign_in_coin layout to typed fields: inflate builds the view tree and passes
 * its root to bind. bind looks up the coin image and the reward text by id and returns a binding
 * only when both exist and the root is a FrameLayout. A missing child ends in a
 * NullPointerException naming its resource, so a layout edit that drops or retypes an id fails at
 * bind time rather than later on use.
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

/** View binding of res/layout/reward_sign_in_coin.xml. */
public final class SignInCoinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coinView;

  @NonNull
  public final TextView rewardText;

  public SignInCoinBinding(@NonNull FrameLayout rootView, @NonNull ImageView coinView, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.coinView = coinView;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets parent supply
    // layout params, while the layout's own root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.reward_sign_in_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInCoinBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.coin_view;
      ImageView coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new SignInCoinBinding((FrameLayout) rootView, coinView, rewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
