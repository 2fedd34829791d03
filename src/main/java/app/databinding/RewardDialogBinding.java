/*
 * Holds typed references to the nine child views of the wdlg_reward_dialog layout and its
 * FrameLayout root, so callers can reach them without repeated lookups. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order and builds the binding only when all of
 * them are found. If any lookup fails, bind stops at that child and throws a NullPointerException
 * naming its resource, so a layout that drops or renames one of these ids fails at inflation
 * rather than later at use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.widget.StartableProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The watch-ads-this-hour dialog (app.wallet.WithdrawAdFragment). */
public final class RewardDialogBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind; getRoot returns it so the caller can
   * attach it to a dialog or parent.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView progressTipView;

  /**
   * The view with id progress_widget must be a StartableProgressBar in the layout, because
   * findChildViewById's result is cast to this type on assignment in bind and any other class
   * there throws ClassCastException.
   */
  @NonNull
  public final StartableProgressBar progressWidget;

  @NonNull
  public final FrameLayout claimGroup;

  public RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView closeButton, @NonNull TextView countText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull TextView hintText, @NonNull TextView progressTipView, @NonNull StartableProgressBar progressWidget, @NonNull FrameLayout claimGroup) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.countText = countText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.progressTipView = progressTipView;
    this.progressWidget = progressWidget;
    this.claimGroup = claimGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is not attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent,
    // which bind needs, while a given parent still supplies layout params. Attaching happens next
    // by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wdlg_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first child not found and
    // the later children are never checked. For example, if count_text is missing, ad_container
    // and close_button succeed, id becomes R.id.count_text and the break skips the rest.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progress_tip_view;
      TextView progressTipView = ViewBindings.findChildViewById(rootView, id);
      if (progressTipView == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      StartableProgressBar progressWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.claim_group;
      FrameLayout claimGroup = ViewBindings.findChildViewById(rootView, id);
      if (claimGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new RewardDialogBinding((FrameLayout) rootView, adContainer, closeButton, countText, maxText, progressBar, hintText, progressTipView, progressWidget, claimGroup);
    }
    // Turns the failing id into its full resource name; the thrown message is the decoded text
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
