/*
 * Binds layout rca_activity_reward_coin, a FrameLayout root with eight named children: rule and
 * close controls, balance and counter texts, a list, a progress layout, a withdraw button and an
 * ad container. inflate builds the tree, and bind resolves the children in order, creating the
 * binding only after each one is found. A missing child raises a NullPointerException that names
 * it, so the public fields are never null in a returned binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The reward coin screen (app.wallet.RewardCoinActivity), layout rca_activity_reward_coin. */
public final class ActivityRewardCoinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView ruleView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityRewardCoinBinding(@NonNull FrameLayout rootView, @NonNull TextView ruleView, @NonNull ImageView closeView, @NonNull TextView balanceText, @NonNull TextView counterText, @NonNull RecyclerView recyclerView, @NonNull LinearLayout progressLayout, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ruleView = ruleView;
    this.closeView = closeView;
    this.balanceText = balanceText;
    this.counterText = counterText;
    this.recyclerView = recyclerView;
    this.progressLayout = progressLayout;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // parent is null here, so the attach branch below cannot run.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rca_activity_reward_coin, parent, false);
    // attachToParent with a null parent would throw a NullPointerException at addView, so callers
    // passing true must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go rule_view, close_view, balance_text and on to ad_container; if closeView and
    // adContainer are both missing, the exception names close_view only.
    missingId: {
      id = R.id.rule_view;
      TextView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The id recycler_view is also used in activity_search; each bind searches only below its
      // own root, so the two do not clash.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout is unchecked and throws ClassCastException if the layout's top
      // view is of another class.
      return new ActivityRewardCoinBinding((FrameLayout) rootView, ruleView, closeView, balanceText, counterText, recyclerView, progressLayout, withdrawButton, adContainer);
    }
    // getResourceName gives the package-qualified name, so the message identifies the view's id,
    // for example one ending in id/progress_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
