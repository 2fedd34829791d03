/*
 * Binds the qr_video_count_dialog layout: a FrameLayout root holding an AssetLottieView, a count
 * label, a pulse frame, confirm and later text buttons and a close image. inflate builds the tree
 * and calls bind, which resolves six children in a fixed order and throws at the first one absent,
 * naming its resource. The constructor is private, so every instance comes from bind with all six
 * views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.widget.AssetLottieView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The videos-left-today prompt (dialog.VideoCountDialog). */
public final class VideoCountDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AssetLottieView animationView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout pulseView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final ImageView closeButton;

  private VideoCountDialogBinding(@NonNull FrameLayout rootView, @NonNull AssetLottieView animationView, @NonNull TextView countText, @NonNull FrameLayout pulseView, @NonNull TextView confirmButton, @NonNull TextView laterButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.countText = countText;
    this.pulseView = pulseView;
    this.confirmButton = confirmButton;
    this.laterButton = laterButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, so the returned root is this layout's own; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.qr_video_count_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCountDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it names the missing child.
    int id;
    missingId: {
      id = R.id.animation_view;
      // A view of a class other than AssetLottieView under animation_view throws
      // ClassCastException here.
      AssetLottieView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      FrameLayout pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, else a ClassCastException is thrown.
      return new VideoCountDialogBinding((FrameLayout) rootView, animationView, countText, pulseView, confirmButton, laterButton, closeButton);
    }
    // For example, with close_button the only view missing, all five earlier lookups succeed and
    // the message ends with the resource name of close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
