/*
 * Binds the wt3_withdraw_page layout to a FrameLayout root and eight typed children, among them a
 * RecyclerView and a FrameLayout meant to hold an ad. inflate either stands alone or hangs the
 * root under a given parent, then defers to bind. bind checks the eight ids in a fixed order and
 * builds the instance only when none is missing. The root field is private, so outside code gets
 * it through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** View binding of the tier withdraw page app.wallet.WithdrawFragment2. */
public final class WithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not a child looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Argument order matches the field order, and bind passes the views in that same sequence.
   */
  private WithdrawBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView infoButton, @NonNull TextView recordButton, @NonNull TextView coinCountText, @NonNull TextView amountText, @NonNull RecyclerView recyclerView, @NonNull TextView adButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoButton = infoButton;
    this.recordButton = recordButton;
    this.coinCountText = coinCountText;
    this.amountText = amountText;
    this.recyclerView = recyclerView;
    this.adButton = adButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attachToRoot stays false so the inflater
    // returns the page root.
    View root = inflater.inflate(R.layout.wt3_withdraw_page, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first, so when a lookup returns null the break leaves id naming
    // exactly that view. Example: with info_button present but record_button absent, the third
    // lookup breaks and the error reports record_button.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.coin_count_text;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ad_button;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Only reached once all eight children are non-null.
      return new WithdrawBinding((FrameLayout) rootView, closeButton, infoButton, recordButton, coinCountText, amountText, recyclerView, adButton, adContainer);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
