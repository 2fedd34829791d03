/*
 * Binds the coin task dialog's layout to typed fields. The inflate overloads build the view tree
 * and pass its root to bind. bind finds eleven children by id in a fixed order and either returns
 * a binding holding them or throws with the resource name of the first missing one. The layout
 * root must be a FrameLayout and serves as rootView.
 */
package app.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** View binding of res/layout/reward_coin_task_dialog.xml. */
public final class DialogCoinTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout coinLayer;

  @NonNull
  public final ImageView coinIconLeft;

  @NonNull
  public final ImageView coinIconRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  public DialogCoinTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull FrameLayout coinLayer, @NonNull ImageView coinIconLeft, @NonNull ImageView coinIconRight, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView messageText, @NonNull TextView timerText, @NonNull TextView watchAdButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coinLayer = coinLayer;
    this.coinIconLeft = coinIconLeft;
    this.coinIconRight = coinIconRight;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.messageText = messageText;
    this.timerText = timerText;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing no parent and attachToParent false, so the returned root is detached and
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs.
    // Attaching is then done by hand, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.reward_coin_task_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinTaskBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // A break leaves id at the failing lookup. For example, if timer_text is absent, the seven
    // lookups before it succeed, the block ends there, and watch_ad_button and the ids after it
    // are never checked.
    missingId: {
      id = R.id.content_layout;
      // The search covers descendants of the root, not the root itself, so the root's own id never
      // matches here.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coin_layer;
      FrameLayout coinLayer = ViewBindings.findChildViewById(rootView, id);
      if (coinLayer == null) {
        break missingId;
      }

      id = R.id.coin_icon_left;
      ImageView coinIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (coinIconLeft == null) {
        break missingId;
      }

      id = R.id.coin_icon_right;
      ImageView coinIconRight = ViewBindings.findChildViewById(rootView, id);
      if (coinIconRight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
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

      // Reached only when all eleven lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogCoinTaskBinding((FrameLayout) rootView, contentLayout, coinLayer, coinIconLeft, coinIconRight, progressBar, progressText, messageText, timerText, watchAdButton, closeButton, adContainer);
    }
    // getResourceName gives the package:id/entry form, so in the timer_text example the message
    // ends with id/timer_text after its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
