/*
 * Binds R.layout.wdlg_dialog_reward_ad: a FrameLayout root with thirteen required children, namely
 * two FrameLayouts, two ImageViews, seven TextViews, a ProgressBar and a StartableProgressBar.
 * inflate builds the tree and passes it to bind. bind looks up each child by id in declaration
 * order and stops at the first absent one, so a holder exists only when all thirteen were found.
 * The fields are public and final, so callers read the views directly for the whole life of the
 * holder.
 */
package databinding;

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

/** The watch-ads-this-hour dialogs (app.wallet.RewardAdDialog, RewardAdDialog3). */
public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView completeView;

  @NonNull
  public final StartableProgressBar loadingView;

  @NonNull
  public final TextView rewardButton;

  public DialogRewardAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull FrameLayout adContainer, @NonNull ImageView closeButton, @NonNull TextView hintText, @NonNull TextView hourText, @NonNull TextView countText, @NonNull TextView currentText, @NonNull TextView totalText, @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull ImageView completeView, @NonNull StartableProgressBar loadingView, @NonNull TextView rewardButton) {
    this.rootView = rootView;
    this.container = container;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.hourText = hourText;
    this.countText = countText;
    this.currentText = currentText;
    this.totalText = totalText;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.completeView = completeView;
    this.loadingView = loadingView;
    this.rewardButton = rewardButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attachToRoot to false gives the root layout params generated by
    // that parent but leaves it detached. The explicit addView then attaches it only when
    // attachToParent is true, and that call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.wdlg_dialog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each check breaks out of this labelled block to the error path below; reaching the return
    // means all thirteen lookups succeeded. For example, if status_text is absent, the first nine
    // lookups pass, complete_view and the later ids are never searched, and the exception names
    // status_text.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.current_text;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.complete_view;
      ImageView completeView = ViewBindings.findChildViewById(rootView, id);
      if (completeView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // findChildViewById is generic, so the view found under loading_view is cast to
      // StartableProgressBar at this assignment. A view of another type causes a
      // ClassCastException here rather than the missing-id error.
      StartableProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.reward_button;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogRewardAdBinding((FrameLayout) rootView, container, adContainer, closeButton, hintText, hourText, countText, currentText, totalText, progressBar, statusText, completeView, loadingView, rewardButton);
    }
    // This resolves the failing id to its full resource name, which is appended to the decoder's
    // result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
