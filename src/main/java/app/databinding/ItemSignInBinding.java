/*
 * Holds typed references to the six children of one sign-in item under a FrameLayout root: a day
 * text, checked, gift and coin icons, a money text and a check mark. inflate creates the layout
 * without attaching and passes the new root to bind. bind looks up day_text, checked_icon,
 * gift_icon, coin_icon, money_text and check_mark in that order and returns a binding only when
 * all six are found. The first missing one ends the search with a NullPointerException whose
 * message ends in its resource name. The public constructor allows wrapping existing views without
 * lookups.
 */
package app.databinding;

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

/** View binding of res/layout/item_sign_in.xml. */
public final class ItemSignInBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ImageView checkMark;

  public ItemSignInBinding(@NonNull FrameLayout rootView, @NonNull TextView dayText, @NonNull ImageView checkedIcon, @NonNull ImageView giftIcon, @NonNull ImageView coinIcon, @NonNull TextView moneyText, @NonNull ImageView checkMark) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.checkedIcon = checkedIcon;
    this.giftIcon = giftIcon;
    this.coinIcon = coinIcon;
    this.moneyText = moneyText;
    this.checkMark = checkMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false, so the call returns the item
    // root rather than the parent. The addView below then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // For example, a layout lacking gift_icon gets past day_text and checked_icon, then breaks
    // with id set to gift_icon, and the last three ids are never searched.
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemSignInBinding((FrameLayout) rootView, dayText, checkedIcon, giftIcon, coinIcon, moneyText, checkMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
