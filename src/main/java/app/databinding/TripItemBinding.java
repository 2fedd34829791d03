/*
 * Binds the trip_item layout: a LinearLayout root with distance and name TextViews and a nested
 * RecyclerView of stops. Both inflate overloads produce the detached root and hand it to bind,
 * which looks up distanceText, nameText and stopList in order. The binding is built only when all
 * three are present; the first missing one ends bind with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class TripItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView nameText;

  /**
   * bind only finds this nested RecyclerView; any adapter or layout manager is set up by the
   * caller.
   */
  @NonNull
  public final RecyclerView stopList;

  public TripItemBinding(@NonNull LinearLayout rootView, @NonNull TextView distanceText, @NonNull TextView nameText, @NonNull RecyclerView stopList) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.nameText = nameText;
    this.stopList = stopList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row as the returned view; attaching by hand requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each step records its id before looking, so with distanceText present and nameText missing
    // the message names nameText and stopList is skipped.
    missingId: {
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.stopList;
      RecyclerView stopList = ViewBindings.findChildViewById(rootView, id);
      if (stopList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new TripItemBinding((LinearLayout) rootView, distanceText, nameText, stopList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
