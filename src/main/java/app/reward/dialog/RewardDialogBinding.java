/*
 * Binds the wdlg_reward_dialog_empty_ad layout, the largest of these bindings, with eleven child
 * views: two frame containers, a cancel image, five texts for hour, count, slash, total and hint,
 * a progress bar, a StartableProgressBar and a claim text. inflate builds the view tree and hands
 * the root to bind, which resolves each id in declaration order. The binding is constructed only
 * once all eleven are found. Any id missing from the layout stops binding with a
 * NullPointerException naming that id.
 */
package app.reward.dialog;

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

/** The watch-ads-this-hour dialog (app.wallet.RewardDialogFragment). */
public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView slashText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final StartableProgressBar loadingView;

  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Public and unchecked: a caller using it directly bypasses bind's lookups and must pass twelve
   * non-null views matching the layout.
   */
  public RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView btnCancel, @NonNull TextView hourText, @NonNull TextView countText, @NonNull TextView slashText, @NonNull ProgressBar progressBar, @NonNull TextView totalText, @NonNull TextView hintView, @NonNull StartableProgressBar loadingView, @NonNull TextView btnClaim, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCancel = btnCancel;
    this.hourText = hourText;
    this.countText = countText;
    this.slashText = slashText;
    this.progressBar = progressBar;
    this.totalText = totalText;
    this.hintView = hintView;
    this.loadingView = loadingView;
    this.btnClaim = btnClaim;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true it
    // is added to parent next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wdlg_reward_dialog_empty_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. With eleven lookups, a
    // layout missing only banner_container still runs ten successful lookups before failing on the
    // last.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.slash_text;
      TextView slashText = ViewBindings.findChildViewById(rootView, id);
      if (slashText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The generic lookup casts to StartableProgressBar, so a plain ProgressBar under
      // loading_view throws ClassCastException instead of the missing-view error.
      StartableProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      TextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws.
      return new RewardDialogBinding((FrameLayout) rootView, adContainer, btnCancel, hourText, countText, slashText, progressBar, totalText, hintView, loadingView, btnClaim, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failed id completes the message.
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
