/*
 * Binds the qr_day_item layout, a FrameLayout root holding a container FrameLayout and a TextView
 * kept in the button field. bind looks up container and then button, and builds the binding only
 * when both exist. Otherwise it throws a NullPointerException carrying the missing resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** One day of the check-in grid (QuanoRio.DayAdapter). */
public final class DayItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView button;

  /**
   * Private, so the two children are always the ones bind found.
   */
  private DayItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView button) {
    this.rootView = rootView;
    this.container = container;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the layout root is returned. addView below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    int id;
    // If container is missing, the break happens before button is searched, so id still names
    // container.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new DayItemBinding((FrameLayout) rootView, container, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decoded prefix followed by the missing id's resource name.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
