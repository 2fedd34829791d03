/*
 * Binds the host layout: a ConstraintLayout root with a FrameLayout container and a close image.
 * inflate creates the layout and passes its root to bind, which finds containerView and then
 * closeButton by id. It builds the binding only when both exist and otherwise throws a
 * NullPointerException naming the first absent id. The constructor is public, so code can also
 * wrap views it already has without the lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class HostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView closeButton;

  public HostBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // If both children are absent, the message names containerView, since it is looked up first.
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HostBinding((ConstraintLayout) rootView, containerView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
