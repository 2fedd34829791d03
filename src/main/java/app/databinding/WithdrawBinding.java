/*
 * Binds the wd2_withdraw layout into one object that holds typed references to its eleven child
 * views and its root FrameLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by id in a fixed order. The private constructor is called only from bind, so a
 * WithdrawBinding exists only once every lookup has succeeded. Otherwise bind throws, naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class WithdrawBinding implements ViewBinding {
  /**
   * The inflated layout root itself, the same object getRoot returns; bind casts it to
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final ImageView withdrawImage;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView coinCount;

  private WithdrawBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView ruleButton, @NonNull TextView cashText, @NonNull RecyclerView recyclerView, @NonNull TextView withdrawButton, @NonNull ImageView withdrawImage, @NonNull FrameLayout adContainer, @NonNull ImageView backButton, @NonNull TextView infoButton, @NonNull TextView recordButton, @NonNull TextView coinCount) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ruleButton = ruleButton;
    this.cashText = cashText;
    this.recyclerView = recyclerView;
    this.withdrawButton = withdrawButton;
    this.withdrawImage = withdrawImage;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.recordButton = recordButton;
    this.coinCount = coinCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from any container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take the parent's layout
    // parameters for the root, while the attach itself happens separately below.
    View root = inflater.inflate(R.layout.wd2_withdraw, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so leaving the block by break leaves id
    // holding the first missing view. For example, if close_button is found but rule_button is
    // not, id is R.id.rule_button when the exception is built.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rule_button;
      TextView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.cash_text;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_image;
      ImageView withdrawImage = ViewBindings.findChildViewById(rootView, id);
      if (withdrawImage == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout's root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new WithdrawBinding((FrameLayout) rootView, closeButton, ruleButton, cashText, recyclerView, withdrawButton, withdrawImage, adContainer, backButton, infoButton, recordButton, coinCount);
    }
    // getResourceName turns the numeric id into its full resource name, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
