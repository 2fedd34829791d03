/*
 * Binds the rd2_reward_dialog2 layout: a FrameLayout root and fourteen child views, kept as public
 * final fields. inflate inflates without attaching, adds the root to parent when attachToParent is
 * true, and hands it to bind. bind looks up each id in the order the fields are declared and
 * builds the binding only once all are found. Otherwise it throws a NullPointerException naming
 * the first id not found. The private constructor sets every field once, and nothing reassigns
 * them.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class RewardDialog2Binding implements ViewBinding {
  /**
   * Unlike the bubble bindings' root, this is also public and returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class under withdraw_group.
   */
  @NonNull
  public final View withdrawGroup;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final View adButtonRewards;

  @NonNull
  public final View signButton;

  @NonNull
  public final TextView remainText;

  /**
   * The lookup assigns the found view to ProgressBar, so the layout must declare progress_bar on a
   * ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tipText;

  /**
   * A view under recycler that is not a RecyclerView throws ClassCastException in bind instead of
   * reporting a missing id.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as ImageView, so callers can swap its drawable with setImageResource.
   */
  @NonNull
  public final ImageView checkinButton;

  @NonNull
  public final View adButton;

  @NonNull
  public final View coinView;

  @NonNull
  public final View slideView;

  /**
   * Filled from the view with id rd2_ad_container; no view in the layout is looked up under the
   * name container.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private RewardDialog2Binding(@NonNull FrameLayout rootView, @NonNull View withdrawGroup, @NonNull ImageView rewardImage, @NonNull View adButtonRewards, @NonNull View signButton, @NonNull TextView remainText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView tipText, @NonNull RecyclerView recycler, @NonNull ImageView checkinButton, @NonNull View adButton, @NonNull View coinView, @NonNull View slideView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.withdrawGroup = withdrawGroup;
    this.rewardImage = rewardImage;
    this.adButtonRewards = adButtonRewards;
    this.signButton = signButton;
    this.remainText = remainText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tipText = tipText;
    this.recycler = recycler;
    this.checkinButton = checkinButton;
    this.adButton = adButton;
    this.coinView = coinView;
    this.slideView = slideView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent; a given
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.rd2_reward_dialog2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. Attaching here keeps the returned
      // root the view that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialog2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if tip_text is absent, the five lookups before it succeed, the remaining
    // ones never run, and the error names tip_text.
    missingId: {
      id = R.id.withdraw_group;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      View withdrawGroup = ViewBindings.findChildViewById(rootView, id);
      if (withdrawGroup == null) {
        break missingId;
      }

      id = R.id.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.ad_button_rewards;
      View adButtonRewards = ViewBindings.findChildViewById(rootView, id);
      if (adButtonRewards == null) {
        break missingId;
      }

      id = R.id.sign_button;
      View signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.remain_text;
      // Assigning to TextView casts the found view; a view of another class with this id throws
      // ClassCastException rather than breaking out.
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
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

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.checkin_button;
      // An ImageView is required here, matching the checkinButton field's type.
      ImageView checkinButton = ViewBindings.findChildViewById(rootView, id);
      if (checkinButton == null) {
        break missingId;
      }

      id = R.id.ad_button;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.coin_view;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.slide_view;
      View slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      // The container field is bound from the rd2_ad_container id.
      id = R.id.rd2_ad_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views. The root is cast to FrameLayout,
      // and any other root class throws ClassCastException.
      return new RewardDialog2Binding((FrameLayout) rootView, withdrawGroup, rewardImage, adButtonRewards, signButton, remainText, progressBar, progressText, tipText, recycler, checkinButton, adButton, coinView, slideView, container);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringDecoder's result with that resource name appended.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
