/*
 * Holds a LinearLayout row root and five views found by the message_ ids: an icon, a title, a
 * text, an action image and a badge image. inflate creates item_shortcut and passes its root to
 * bind, which resolves the ids in that order and builds the binding only when none is missing. The
 * field names drop the message_ prefix of their ids, so icon maps to message_icon and badge to
 * message_badge. The constructor is private, so bind is the only way to get an instance.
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

/** A group-chat message row (app.messages2.ShortcutAdapter): the views the code uses. */
public final class ItemShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView action;

  @NonNull
  public final ImageView badge;

  private ItemShortcutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView text, @NonNull ImageView action, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.text = text;
    this.action = action;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shortcut, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw with id set to that view. For example, a row
    // without message_action and message_badge reports message_action.
    missingId: {
      id = R.id.message_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.message_action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.message_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemShortcutBinding((LinearLayout) rootView, icon, title, text, action, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
