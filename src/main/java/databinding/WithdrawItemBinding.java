/*
 * Binds one withdraw list row: a FrameLayout root plus two TextViews and two ImageViews. bind
 * finds each by id in order and returns the binding, or throws a NullPointerException carrying the
 * first absent id's resource name; both inflate overloads end there.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** View binding of the tier withdraw list row (app.wallet.WithdrawListAdapter); the withdraw button carries the id the screen's reward guide highlights (R.id.BBrr399rrr7). */
public final class WithdrawItemBinding implements ViewBinding {
  /**
   * Private, so it is reachable through getRoot only.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView badgeImage;

  private WithdrawItemBinding(@NonNull FrameLayout rootView, @NonNull TextView coinText, @NonNull TextView remainText, @NonNull ImageView withdrawButton, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.coinText = coinText;
    this.remainText = remainText;
    this.withdrawButton = withdrawButton;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row root is what bind receives; attaching, when
    // asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.wt3_item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, leaving id on that view for the message.
    missingId: {
      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.remain_text;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      // The withdraw button is found under this resource name; a layout without that id makes this
      // lookup return null and bind throw.
      id = R.id.BBrr399rrr7;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast to FrameLayout is the last step and throws ClassCastException for any other root
      // type.
      return new WithdrawItemBinding((FrameLayout) rootView, coinText, remainText, withdrawButton, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
