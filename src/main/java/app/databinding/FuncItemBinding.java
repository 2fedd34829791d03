/*
 * Gives typed access to the five children of one func_item card under a FrameLayout root: adorn
 * and icon images, a CardView, and desc and title texts. inflate creates the layout. bind resolves
 * each child by id and throws a NullPointerException naming the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** One card of the home tab's function grid (app.ads.FuncAdapter). */
public final class FuncItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the card's outer view through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adorn;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private FuncItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView adorn, @NonNull CardView card,
      @NonNull TextView desc, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.adorn = adorn;
    this.card = card;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters suited to it. Attach stays false so
    // the returned view is the card's own root, which bind expects.
    View root = inflater.inflate(R.layout.func_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each lookup runs only if the earlier ones succeeded. The first null breaks to the throw with
    // id still set to that child, so a layout missing both desc and title reports desc.
    missingId: {
      id = R.id.adorn;
      ImageView adorn = ViewBindings.findChildViewById(rootView, id);
      if (adorn == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FuncItemBinding((FrameLayout) rootView, adorn, card, desc, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
