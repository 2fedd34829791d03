/*
 * Binds the pwheel_treasure_box_item layout: a LinearLayout root with a box image, a button image
 * and a status text. inflate loads the layout detached and adds it only when asked, then bind
 * finds the three children in order. The first one that is absent stops the search, and its
 * resource name goes into the thrown exception, so no binding is made with a missing view.
 */
package binding;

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

public final class TreasureBoxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so bind is the only way in and every field is checked non-null first.
   */
  private TreasureBoxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxImage, @NonNull ImageView buttonImage, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.boxImage = boxImage;
    this.buttonImage = buttonImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreasureBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreasureBoxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pwheel_treasure_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreasureBoxItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the child that failed.
    int id;
    missingId: {
      id = R.id.box_image;
      ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new TreasureBoxItemBinding((LinearLayout) rootView, boxImage, buttonImage, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoder's output followed by the resource name.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
