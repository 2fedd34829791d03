/*
 * Binds the confirm layout: inflate creates a FrameLayout-rooted tree, and bind finds five
 * children (a content LinearLayout, a message text, an ImageView dismiss button, and confirm and
 * cancel Buttons), then stores them with the root. Lookups stop at the first missing id, so bind
 * either returns a fully set binding or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Public constructor that stores the six views without checks; bind is what confirms each one
   * exists.
   */
  public ConfirmBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView, @NonNull TextView messageText, @NonNull ImageView dismissButton, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.messageText = messageText;
    this.dismissButton = dismissButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below, so the view is added at most once; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.content_view;
      // The content view is cast to LinearLayout; another view type under content_view throws
      // ClassCastException, not the missing-id error.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // cancel_button is looked up last, so it is only checked once the four views before it
      // exist.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new ConfirmBinding((FrameLayout) rootView, contentView, messageText, dismissButton, confirmButton, cancelButton);
    }
    // Example: if content_view and message_text are found but dismiss_button is missing, id is
    // R.id.dismiss_button and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
