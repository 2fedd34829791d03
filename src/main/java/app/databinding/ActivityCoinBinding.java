/*
 * Gives the wallet dialog typed fields for the thirteen views it needs from the crd3_activity_coin
 * layout, plus its FrameLayout root. The constructor is private, so instances come only from bind,
 * called directly or through inflate. bind looks each view up in a fixed order and stops at the
 * first one missing, so every field is non-null once a binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The wallet dialog app.wallet.CoinRewardDialogFragment (layout crd3_activity_coin). */
public final class ActivityCoinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView withdrawView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView syncButton;

  /**
   * Declared as AppCompatTextView, so the coin_text view must be that class or a subclass.
   * Otherwise the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final TextView scrollName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView claimButton;

  /**
   * Takes the views in the order bind finds them; bind is the only caller.
   */
  private ActivityCoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView withdrawView, @NonNull ImageView closeButton, @NonNull ImageView shareButton, @NonNull TextView openButton, @NonNull LinearLayout progressGroup, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView syncButton, @NonNull AppCompatTextView coinText, @NonNull TextView scrollName, @NonNull RecyclerView recyclerView, @NonNull TextView claimButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.withdrawView = withdrawView;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.openButton = openButton;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.syncButton = syncButton;
    this.coinText = coinText;
    this.scrollName = scrollName;
    this.recyclerView = recyclerView;
    this.claimButton = claimButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The attach step below is
    // separate and needs a non-null parent when attachToParent is set.
    View root = inflater.inflate(R.layout.crd3_activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and falls through to the throw below. The
    // block completes normally only by returning a full binding.
    missingId: {
      // Lookups run in field order, and id is reassigned before each one, so it always names the
      // view that failed. For example, if the layout had ad_container but no withdraw_view, the
      // second lookup returns null and the message ends with id/withdraw_view.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.withdraw_view;
      ImageView withdrawView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.open_button;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.progress_group;
      LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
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

      id = R.id.sync_button;
      TextView syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.coin_text;
      AppCompatTextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.scroll_name;
      TextView scrollName = ViewBindings.findChildViewById(rootView, id);
      if (scrollName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last of the thirteen lookups; control reaches the constructor only when claim_button is
      // found too.
      id = R.id.claim_button;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityCoinBinding((FrameLayout) rootView, adContainer, withdrawView, closeButton, shareButton, openButton, progressGroup, progressBar, progressText, syncButton, coinText, scrollName, recyclerView, claimButton);
    }
    // getResourceName yields the full package:type/entry name for the failed id, appended to the
    // text StringDecoder.decrypt returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
