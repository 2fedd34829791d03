/*
 * Gives the wallet screen typed access to the FrameLayout root of its inflated layout and fourteen
 * of its child views. Callers either go through one of the two inflate overloads, which both end
 * in bind, or hand an already inflated view straight to bind. bind looks every view up by id in a
 * fixed order and builds the instance only when all of them are found, so no field is null
 * afterwards. On the first missing id it throws instead, and the instance holds no other state
 * than these views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The wallet page (app.wallet.WalletFragment), layout wf4_wallet. */
public final class WalletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final LinearLayout layoutCoinProgress;

  @NonNull
  public final ProgressBar pbCoin;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final ImageView btnCoin;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private: instances come only from bind, which passes views it has already checked against
   * null.
   */
  private WalletBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnHelp, @NonNull ImageView btnHistory, @NonNull TextView tvCoinCount, @NonNull LinearLayout layoutCoinProgress, @NonNull ProgressBar pbCoin, @NonNull TextView tvCoinNum, @NonNull ImageView btnCoin, @NonNull RecyclerView rvRewards, @NonNull LinearLayout layoutProgress, @NonNull ImageView ivStatus, @NonNull TextView tvStatus, @NonNull ImageView ivArrow, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHelp = btnHelp;
    this.btnHistory = btnHistory;
    this.tvCoinCount = tvCoinCount;
    this.layoutCoinProgress = layoutCoinProgress;
    this.pbCoin = pbCoin;
    this.tvCoinNum = tvCoinNum;
    this.btnCoin = btnCoin;
    this.rvRewards = rvRewards;
    this.layoutProgress = layoutProgress;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.ivArrow = ivArrow;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has no container to size the root's layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent; the parent, if any, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.wf4_wallet, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view that was not
    // found and a later absent view is never reported. Example: if both btn_help and tv_status are
    // absent, the search stops at btn_help and the error names btn_help.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.layout_coin_progress;
      LinearLayout layoutCoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinProgress == null) {
        break missingId;
      }

      id = R.id.pb_coin;
      ProgressBar pbCoin = ViewBindings.findChildViewById(rootView, id);
      if (pbCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.btn_coin;
      ImageView btnCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new WalletBinding((FrameLayout) rootView, btnClose, btnHelp, btnHistory, tvCoinCount, layoutCoinProgress, pbCoin, tvCoinNum, btnCoin, rvRewards, layoutProgress, ivStatus, tvStatus, ivArrow, adContainer);
    }
    // getResourceName gives the id in package:type/entry form, and the message is that name
    // appended to the prefix returned by StringDecoder.decrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
