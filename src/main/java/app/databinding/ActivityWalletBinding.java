/*
 * Holds the wallet screen's fourteen views from wa2_activity_wallet beneath a ConstraintLayout
 * root. The constructor is private, so bindings are created only in bind, reached directly or
 * through either inflate overload. bind checks every id in a fixed order. It either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first missing
 * view, so no caller ever holds a half-filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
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

/** The wallet screen (app.wallet.WalletActivity), layout wa2_activity_wallet. */
public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView cashVisible;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final LinearLayout cashTipLayout;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView progressButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Views arrive in the order bind finds them and are stored without further checks.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView helpButton, @NonNull ImageView historyButton, @NonNull TextView coinText, @NonNull RecyclerView recycler, @NonNull ImageView withdrawButton, @NonNull ImageView cashVisible, @NonNull TextView cashText, @NonNull LinearLayout cashTipLayout, @NonNull LinearLayout progressContainer, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull ImageView progressButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.historyButton = historyButton;
    this.coinText = coinText;
    this.recycler = recycler;
    this.withdrawButton = withdrawButton;
    this.cashVisible = cashVisible;
    this.cashText = cashText;
    this.cashTipLayout = cashTipLayout;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressButton = progressButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The attach happens with addView below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wa2_activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and lands on the throw after it. The
    // only other way out is the return itself.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. If
      // help_button were missing, back_button would pass and the error would name help_button.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The lookup result is cast at the assignment. A recycler id on a view that is not a
      // RecyclerView therefore throws ClassCastException instead of reaching the break.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.cash_visible;
      ImageView cashVisible = ViewBindings.findChildViewById(rootView, id);
      if (cashVisible == null) {
        break missingId;
      }

      id = R.id.cash_text;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.cash_tip_layout;
      LinearLayout cashTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashTipLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The same progress_bar id appears in other layouts, but it resolves only within this root.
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

      id = R.id.progress_button;
      ImageView progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      // Fourteenth and last lookup. The ad container must exist too, or the binding is never
      // created.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityWalletBinding((ConstraintLayout) rootView, backButton, helpButton, historyButton, coinText, recycler, withdrawButton, cashVisible, cashText, cashTipLayout, progressContainer, progressBar, progressText, progressButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the failed id's full package:type/entry name, appended after the text
    // StringDecoder.decrypt returns.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
