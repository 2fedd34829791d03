/*
 * Binds the item_list layout: inflate creates the row, bind finds the chat_icon, chat_title and
 * chat_description children in that order, and the private constructor keeps them with the root.
 * Any missing child stops binding with a NullPointerException naming that child's resource, so no
 * partially filled binding is returned.
 */
package databinding;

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

/** A chat row of the group-chat list (messages.MessageAdapter): the views the code uses; the row itself is the container. */
public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout container;

  private ItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and attaching is done separately; with attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.chat_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.chat_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // This is the same object as the rootView argument, cast once more; a root that is not a
      // LinearLayout throws ClassCastException here, before the constructor runs.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemListBinding((LinearLayout) rootView, icon, titleView, descriptionView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
