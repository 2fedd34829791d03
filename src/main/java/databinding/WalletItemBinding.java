/*
 * Binds one row layout of a withdraw list to its FrameLayout root and five typed children. The
 * inflate overloads inflate crd3_wallet_item and pass it to bind, which either returns a fully
 * filled instance or throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** One withdraw option of app.wallet.WalletListAdapter (layout crd3_wallet_item). */
public final class WalletItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView numberText;

  private WalletItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull ImageView checkIcon, @NonNull TextView subtitleText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.checkIcon = checkIcon;
    this.subtitleText = subtitleText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the row root itself; the parent only supplies
    // layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.crd3_wallet_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, title, check icon, subtitle, number; the first one that returns null
    // ends the block with id still set to it.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The cast comes last, after every child was found, and throws ClassCastException if the
      // root is not a FrameLayout.
      return new WalletItemBinding((FrameLayout) rootView, container, titleText, checkIcon, subtitleText, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix from StringDecoder.decrypt followed by the resource name, for
    // example that of number_text when it is the first absent view.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
