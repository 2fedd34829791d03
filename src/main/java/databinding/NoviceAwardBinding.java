/*
 * Binds the nov_bounce_dialog layout: bind finds the cardView FrameLayout and the rotatingIcon
 * ImageView by id, and inflate creates the layout and hands its root to bind. The public
 * constructor lets callers pair views directly, skipping those lookups.
 */
package databinding;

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

public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView rotatingIcon;

  public NoviceAwardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView, @NonNull ImageView rotatingIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rotatingIcon = rotatingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is used both for layout params and for the addView that
    // follows, so it must be non-null.
    View root = inflater.inflate(R.layout.nov_bounce_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardView is checked first; if it is missing, the rotatingIcon lookup never runs and the
      // error names cardView.
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rotatingIcon;
      ImageView rotatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotatingIcon == null) {
        break missingId;
      }

      return new NoviceAwardBinding((FrameLayout) rootView, cardView, rotatingIcon);
    }
    // Only reached through a break, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
