/*
 * Binds the crd3_alert_7_days layout, which holds a close ImageView and a remaining_text TextView
 * under a FrameLayout root. The constructor is private, so instances come only from bind, called
 * directly or through inflate. bind creates one only after both children are found.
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

/** The days-left prompt app.reward.dialog.CountdownDialogFragment (layout crd3_alert_7_days). */
public final class Alert7DaysBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView remainingText;

  private Alert7DaysBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView remainingText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.remainingText = remainingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Alert7DaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Alert7DaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so the result wraps the new root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.crd3_alert_7_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Alert7DaysBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so after a break it names the first child missing:
    // close_button if neither exists, remaining_text if only the close button does.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.remaining_text;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, else ClassCastException.
      return new Alert7DaysBinding((FrameLayout) rootView, closeButton, remainingText);
    }
    // Appends the missing id's package:type/entry name to the decoded prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
