/*
 * Inflates cra_activity_coin_reward and exposes twelve of its views under a ConstraintLayout root,
 * including a progress row, the record list, withdraw controls and an ad container. Both inflate
 * overloads end in bind, which checks each id in a fixed order and returns a binding only if all
 * twelve resolve. The first missing view stops the checks and is reported by resource name in a
 * NullPointerException, so a partly bound object is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The coin reward screen (app.wallet.CoinRewardActivity, .2), layout cra_activity_coin_reward. */
public final class ActivityCoinRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView rulesButton;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView withdrawTip;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityCoinRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView rulesButton, @NonNull TextView historyButton, @NonNull LinearLayout progressContainer, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView collectButton, @NonNull TextView cashText, @NonNull RecyclerView recordList, @NonNull TextView withdrawButton, @NonNull TextView withdrawTip, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rulesButton = rulesButton;
    this.historyButton = historyButton;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.collectButton = collectButton;
    this.cashText = cashText;
    this.recordList = recordList;
    this.withdrawButton = withdrawButton;
    this.withdrawTip = withdrawTip;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so addView is never reached from this
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, so bind receives the
    // inflated root itself rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.cra_activity_coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that a break leaves id naming the view just found
    // missing; with collect_button absent, the first six lookups succeed and the message names
    // collect_button.
    missingId: {
      // Ids such as back_button and progress_bar also appear in other layouts; the lookup is
      // confined to this root's subtree, so they do not collide.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rules_button;
      TextView rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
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

      id = R.id.collect_button;
      TextView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.cash_text;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_tip;
      TextView withdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTip == null) {
        break missingId;
      }

      id = R.id.ad_container;
      // adContainer is checked last, so it is reported only if all eleven views before it were
      // found.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Runs once all twelve lookups succeed; the root is cast to ConstraintLayout, and a root of
      // another class throws ClassCastException.
      return new ActivityCoinRewardBinding((ConstraintLayout) rootView, backButton, rulesButton, historyButton, progressContainer, progressBar, progressText, collectButton, cashText, recordList, withdrawButton, withdrawTip, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // StringDecoder.decrypt supplies the message prefix, and concat appends the resource name, for
    // example one ending in id/withdraw_tip.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
