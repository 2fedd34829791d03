/*
 * Binds the mibezo_dialog_callback layout: a FrameLayout root with nine children, namely two
 * FrameLayouts, three ImageViews, one Lottie animation view and three TextViews. inflate builds
 * the tree, and bind resolves the children in a fixed order. It returns a binding only when every
 * child is present, and otherwise throws a NullPointerException naming the first absent resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class DialogCallback implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final TextView countdownText;

  /**
   * Public; building through it skips the id lookups, so the caller must supply every view.
   */
  public DialogCallback(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout layer, @NonNull ImageView iconView, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull LottieAnimationView animationView, @NonNull TextView priceText, @NonNull TextView adButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.layer = layer;
    this.iconView = iconView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.animationView = animationView;
    this.priceText = priceText;
    this.adButton = adButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallback inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallback inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout's own root, which is the view bind expects.
    // Until addView below runs, a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.mibezo_dialog_callback, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallback bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Because findChildViewById searches below the root, root_layout must be a descendant and not
    // the root itself. For example, with icon_view missing, root_layout and layer resolve, the
    // break fires at icon_view, and the six later lookups never run.
    missingId: {
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ad_button;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogCallback((FrameLayout) rootView, rootLayout, layer, iconView, leftIcon, rightIcon, animationView, priceText, adButton, countdownText);
    }
    // Resolves the leftover id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
