/*
 * Binds the qr_countdown layout: a FrameLayout root holding a close-button image and a countdown
 * text. inflate builds the tree without letting the inflater attach it. bind then finds
 * close_button and countdown_text in that order, throwing a NullPointerException with the resource
 * name of the first one missing.
 */
package databinding;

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

/** The 3 s first-visit gate (QuanoRio.CountdownDialog). */
public final class CountdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countdownText;

  /**
   * Private; instances come only from bind, after both children were found.
   */
  private CountdownBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the manual addView below keeps root as the layout's own top
    // view.
    View root = inflater.inflate(R.layout.qr_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    int id;
    // If close_button is absent, id stays R.id.close_button and countdown_text is never searched.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      return new CountdownBinding((FrameLayout) rootView, closeButton, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the missing view's full resource name.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
