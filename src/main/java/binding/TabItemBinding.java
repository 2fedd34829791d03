/*
 * Binds the tab_item layout: a FrameLayout root with an icon image, a text and a marker image.
 * inflate loads the layout detached and adds it only when asked, then bind looks up the three
 * children in that order and builds the binding only when all are found. Otherwise it throws with
 * the missing view's resource name.
 */
package binding;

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

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView marker;

  /**
   * The constructor is public, so a caller can also build the binding from views it found itself,
   * skipping bind's checks.
   */
  public TabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull ImageView marker) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.marker = marker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.Att8486ttAt;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Bi7iiB833ii;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.At512t8Attt;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if tab_item's root is not a FrameLayout.
      return new TabItemBinding((FrameLayout) rootView, icon, text, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoder's output with the full resource name appended, such as the icon's
    // id entry when that lookup failed.
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
