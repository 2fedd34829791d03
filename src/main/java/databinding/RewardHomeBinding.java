/*
 * Binds the rh2_reward_home layout, whose root is a ConstraintLayout, to typed fields for its
 * title bar, text buttons, counter, list, image buttons, labels and an ad container. inflate
 * builds the tree and calls bind. bind resolves twelve children in a fixed order and throws on the
 * first one absent. One field, icon, gets no lookup of its own: the constructor points it at the
 * same view as claimButton, so both names reach the same widget.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import app.webview.TitleBar;

import neo.android.ctscroge.tjb.R;

/** app.wallet.RewardHomeActivity's binding; its ad listeners call the claim button {@code icon}. */
public final class RewardHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView claimButton;

  @NonNull
  public final ImageView checkInButton;

  /**
   * Plain View, so no cast can fail for this id, whatever widget the layout uses.
   */
  @NonNull
  public final View secondaryButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView entryText;

  @NonNull
  public final TextView rewardLabel;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Not a separate view: it is set in the constructor to the same object as claimButton, so a
   * listener or image set through one shows on the other.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Private, and it takes twelve views, not thirteen; icon is derived rather than passed in.
   */
  private RewardHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar toolbar, @NonNull TextView withdrawButton, @NonNull TextView shareButton, @NonNull TextView counterText, @NonNull RecyclerView recyclerView, @NonNull ImageView claimButton, @NonNull ImageView checkInButton, @NonNull View secondaryButton, @NonNull ImageView coinIcon, @NonNull TextView entryText, @NonNull TextView rewardLabel, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.withdrawButton = withdrawButton;
    this.shareButton = shareButton;
    this.counterText = counterText;
    this.recyclerView = recyclerView;
    this.claimButton = claimButton;
    this.checkInButton = checkInButton;
    this.secondaryButton = secondaryButton;
    this.coinIcon = coinIcon;
    this.entryText = entryText;
    this.rewardLabel = rewardLabel;
    this.adContainer = adContainer;
    // Aliases claimButton. There is no R.id lookup for icon, so renaming or removing claim_button
    // in the layout affects both fields.
    this.icon = claimButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflate, so bind receives this layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.rh2_reward_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that, after a break, it names the first absent child.
    int id;
    missingId: {
      id = R.id.toolbar;
      // A view of a class other than TitleBar under R.id.toolbar throws ClassCastException here
      // instead of yielding null.
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.claim_button;
      ImageView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.check_in_button;
      ImageView checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.entry_text;
      TextView entryText = ViewBindings.findChildViewById(rootView, id);
      if (entryText == null) {
        break missingId;
      }

      id = R.id.reward_label;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else a ClassCastException is thrown.
      return new RewardHomeBinding((ConstraintLayout) rootView, toolbar, withdrawButton, shareButton, counterText, recyclerView, claimButton, checkInButton, secondaryButton, coinIcon, entryText, rewardLabel, adContainer);
    }
    // For example, if every view up to recycler_view exists and claim_button is missing, id is
    // R.id.claim_button and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
