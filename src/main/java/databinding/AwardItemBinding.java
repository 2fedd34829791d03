/*
 * Binds nov_award_item, whose root is a LinearLayout rather than a FrameLayout, and exposes its
 * titleView, hintView and actionView children. getRoot is narrowed to LinearLayout, so callers
 * need no cast. inflate creates the row and bind finds the three children by id, throwing with the
 * missing id's name if any is absent.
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

public final class AwardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView actionView;

  public AwardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView hintView, @NonNull ImageView actionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.hintView = hintView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the inflater never attaches. addView does that
    // afterwards, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nov_award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a missing hintView after a found titleView leaves id at
    // R.id.hintView for the message.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.actionView;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a FrameLayout or other root throws
      // ClassCastException.
      return new AwardItemBinding((LinearLayout) rootView, titleView, hintView, actionView);
    }
    // Reached only through a break; the reported name is the first of titleView, hintView and
    // actionView not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
