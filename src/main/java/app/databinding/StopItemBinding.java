/*
 * Binds the stop_item layout: a FrameLayout root with a chip LinearLayout and end and name
 * TextViews. Inflation goes through bind, which looks up chip, endText and nameText in that order.
 * bind either returns the binding or throws a NullPointerException with the resource name of the
 * first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class StopItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * chip must be a LinearLayout in the layout; a different class under that id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout chip;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView nameText;

  public StopItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout chip, @NonNull TextView endText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.chip = chip;
    this.endText = endText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the stop row as the return value; attaching by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // After a break, id names the failing child; with chip found and endText absent, the message
    // names endText.
    missingId: {
      id = R.id.chip;
      LinearLayout chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new StopItemBinding((FrameLayout) rootView, chip, endText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
