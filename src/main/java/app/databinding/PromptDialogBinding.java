/*
 * Inflates and binds the rd2_prompt_dialog layout. bind looks up four children (two generic views,
 * skip_button and close_button, an ImageView and a FrameLayout). It wraps them with the
 * FrameLayout root. The lookup stops at the first missing child and throws with that child's
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class PromptDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This and closeButton are typed as plain View, so any view class under these ids is accepted.
   * Only click and visibility handling is possible without a cast.
   */
  @NonNull
  public final View skipButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout iconLayer;

  /**
   * The constructor is private, so instances are created only by bind after all four lookups
   * succeed.
   */
  private PromptDialogBinding(@NonNull FrameLayout rootView, @NonNull View skipButton, @NonNull View closeButton, @NonNull ImageView iconImage, @NonNull FrameLayout iconLayer) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.iconLayer = iconLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used for layout params only; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rd2_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks is skip_button, close_button, icon_image, icon_layer. A layout
    // lacking both buttons reports only skip_button.
    missingId: {
      id = R.id.skip_button;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_layer;
      FrameLayout iconLayer = ViewBindings.findChildViewById(rootView, id);
      if (iconLayer == null) {
        break missingId;
      }

      // The root cast to FrameLayout is the only remaining way to fail here.
      return new PromptDialogBinding((FrameLayout) rootView, skipButton, closeButton, iconImage, iconLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
