/*
 * Binds the gv_rating_item layout: a FrameLayout root holding an amount label, an indicator typed
 * only as View, and a selection icon. inflate builds the layout and passes it to bind, which
 * resolves the three children in order and throws at the first one missing, naming its resource.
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

public final class RatingItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; outside code reaches the root only through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView selectionIcon;

  private RatingItemBinding(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull View indicator, @NonNull ImageView selectionIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.indicator = indicator;
    this.selectionIcon = selectionIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gv_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.selection_icon;
      ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new RatingItemBinding((FrameLayout) rootView, amountText, indicator, selectionIcon);
    }
    // id is the first absent child, for example R.id.selection_icon when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
