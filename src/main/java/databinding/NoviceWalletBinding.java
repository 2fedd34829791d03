/*
 * Binds the gv_novice_wallet layout: a FrameLayout root holding a pulse view, normal and flash
 * icons, a RecyclerView, a confirm TextView and a close ImageView. inflate creates the tree and
 * passes it to bind, which looks up those six children in field order and hands them to the
 * private constructor, so every binding comes from a view where all six were found. The root field
 * is private and exposed only through getRoot.
 */
package databinding;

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

public final class NoviceWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View pulseView;

  @NonNull
  public final ImageView normalIcon;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  private NoviceWalletBinding(@NonNull FrameLayout rootView, @NonNull View pulseView, @NonNull ImageView normalIcon, @NonNull ImageView flashIcon, @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.pulseView = pulseView;
    this.normalIcon = normalIcon;
    this.flashIcon = flashIcon;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional addView afterwards needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gv_novice_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // pulse_view is fetched as a plain View, so any view class under this id passes; the other
      // five lookups are typed and throw ClassCastException on a mismatch.
      id = R.id.pulse_view;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.normal_icon;
      ImageView normalIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalIcon == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // If close_button is the only missing view, the five earlier lookups still run first and id
      // ends as close_button, which the exception then names.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root is a FrameLayout.
      return new NoviceWalletBinding((FrameLayout) rootView, pulseView, normalIcon, flashIcon, recyclerView, confirmButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
