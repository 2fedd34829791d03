/*
 * Binds the nov_menu_item layout, a FrameLayout root holding one ImageView, clickView. inflate
 * creates the layout. bind looks up clickView by id and throws a NullPointerException naming its
 * resource if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView clickView;

  public ItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView clickView) {
    this.rootView = rootView;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the item's root rather than the parent.
    View root = inflater.inflate(R.layout.nov_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit: a null clickView breaks to the throw,
    // and a found one returns right away.
    missingId: {
      id = R.id.clickView;
      ImageView clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemBinding((FrameLayout) rootView, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
