/*
 * Binds the sld_slider_dialog layout: a value text, a progress bar, a description text, a close
 * image and a confirm text, all under a FrameLayout root. The constructor is private, so the
 * static inflate and bind methods are the only way to get an instance, and each goes through the
 * id checks in bind.
 */
package app.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class SliderDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  private SliderDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView valueText, @NonNull ProgressBar progressBar, @NonNull TextView descriptionText, @NonNull ImageView closeButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given; attaching then happens by
    // addView, so the method returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.sld_slider_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first child not found; ids
    // found earlier are not reported.
    int id;
    missingId: {
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // TextView throws ClassCastException here rather than being reported as missing.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new SliderDialogBinding((FrameLayout) rootView, valueText, progressBar, descriptionText, closeButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the missing id is appended to the decoded prefix as the exception
    // message.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
