/*
 * Binds the acc_confirm layout, a LinearLayout root with one message text and two buttons, into
 * final fields. inflate creates the tree, and bind looks up the three children in order, throwing
 * when one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Private, so a binding can only be obtained through inflate or bind, which check every child
   * first.
   */
  private ConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the returned view stays
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.acc_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run messageText, negativeButton, positiveButton. The first null leaves the block
    // with id still naming that child, so at most one missing view is reported.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ConfirmBinding((LinearLayout) rootView, messageText, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the leftover id into its resource name and throws it as a NullPointerException.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
