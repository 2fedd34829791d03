/*
 * Inflates and binds the wd2_item_wallet_v2 layout. bind requires two TextViews, amount and label,
 * and wraps them with the root. The container field is not looked up; it is filled with the root
 * itself. As in the sibling bindings, a missing child stops the lookup and raises an exception
 * naming that child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ItemWalletV2ListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This always refers to the same object as rootView, so padding or visibility set through either
   * one changes the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView label;

  private ItemWalletV2ListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView amount, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.amount = amount;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletV2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletV2ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given is used only for layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.wd2_item_wallet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletV2ListBinding bind(@NonNull View rootView) {
    int id;
    // Only amount and label must exist. Whichever is missing first leaves its id in id when the
    // block is left.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast twice and passed as both rootView and container, so a non-FrameLayout
      // root fails with ClassCastException.
      return new ItemWalletV2ListBinding((FrameLayout) rootView, (FrameLayout) rootView, amount, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
