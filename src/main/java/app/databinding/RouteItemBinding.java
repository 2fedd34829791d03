/*
 * Binds the route_item layout: a LinearLayout root and seven children. Five are plain Views (two
 * dots, an end cap and two line segments), one is a name TextView and one is a selected-icon
 * ImageView. Both inflate overloads inflate the layout unattached and pass the root to bind, which
 * looks up the children in a fixed order and constructs the binding only if all are found. A
 * missing child stops the search and raises a NullPointerException carrying that child's resource
 * name. The constructor is public, so a binding can also be assembled from views obtained
 * elsewhere without any lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class RouteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * dotEnd through lineTop are typed as plain View, so bind accepts any view class under these ids
   * and callers get only View methods on them.
   */
  @NonNull
  public final View dotEnd;

  @NonNull
  public final View dotMid;

  @NonNull
  public final View endCap;

  @NonNull
  public final View lineMid;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedIcon;

  public RouteItemBinding(@NonNull LinearLayout rootView, @NonNull View dotEnd, @NonNull View dotMid, @NonNull View endCap, @NonNull View lineMid, @NonNull View lineTop, @NonNull TextView nameText, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.dotEnd = dotEnd;
    this.dotMid = dotMid;
    this.endCap = endCap;
    this.lineMid = lineMid;
    this.lineTop = lineTop;
    this.nameText = nameText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row itself, which bind and getRoot need;
    // attaching, when asked, is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The lookup order is dotEnd, dotMid, endCap, lineMid, lineTop, nameText, selectedIcon. If
    // both endCap and nameText are missing, id stays at endCap because the break happens before
    // nameText is tried.
    missingId: {
      id = R.id.dotEnd;
      View dotEnd = ViewBindings.findChildViewById(rootView, id);
      if (dotEnd == null) {
        break missingId;
      }

      id = R.id.dotMid;
      View dotMid = ViewBindings.findChildViewById(rootView, id);
      if (dotMid == null) {
        break missingId;
      }

      id = R.id.endCap;
      View endCap = ViewBindings.findChildViewById(rootView, id);
      if (endCap == null) {
        break missingId;
      }

      id = R.id.lineMid;
      View lineMid = ViewBindings.findChildViewById(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RouteItemBinding((LinearLayout) rootView, dotEnd, dotMid, endCap, lineMid, lineTop, nameText, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
