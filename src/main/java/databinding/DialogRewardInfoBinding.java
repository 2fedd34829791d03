/*
 * Binds R.layout.qr_dialog_reward_info: a FrameLayout root with five required children, namely an
 * AssetLottieView, three TextViews and an ImageView. inflate builds the tree and passes it to
 * bind. bind resolves the children by id in order and either returns the filled holder or throws,
 * naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.widget.AssetLottieView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The session grant popup (QuanoRio.RewardInfoDialog). */
public final class DialogRewardInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AssetLottieView animationView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final ImageView closeButton;

  /**
   * The constructor is private, so holders come only from bind, after all five lookups have
   * returned non-null views.
   */
  private DialogRewardInfoBinding(@NonNull FrameLayout rootView, @NonNull AssetLottieView animationView, @NonNull TextView rewardText, @NonNull TextView countText, @NonNull TextView remainText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.rewardText = rewardText;
    this.countText = countText;
    this.remainText = remainText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are ignored, so the root has
    // no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_dialog_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      // The result is cast to AssetLottieView at this assignment. If the view under animation_view
      // has another type, a ClassCastException is thrown here instead of the missing-id error.
      AssetLottieView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.remain_text;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogRewardInfoBinding((FrameLayout) rootView, animationView, rewardText, countText, remainText, closeButton);
    }
    // Here id is the first lookup that returned null. Its full resource name is appended to the
    // decoder's result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
