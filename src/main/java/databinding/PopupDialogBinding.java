/*
 * Binds the popup_dialog layout, a FrameLayout root with three ImageViews, two plain Views, a
 * StartableProgressBar and a FrameLayout ad container. inflate creates the tree and passes it to
 * bind, which looks up the seven children in field order; a complete set goes to the public
 * constructor, while the first missing one stops the search and is named in a
 * NullPointerException. inflate always takes a parent and an attach flag, so callers without a
 * parent pass null and false.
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
import app.widget.StartableProgressBar;

import neo.android.ctscroge.tjb.R;

/** Binding of MibeZo.PopupDialog (layout popup_dialog). */
public final class PopupDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView headerView;

  @NonNull
  public final ImageView pullView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView extraView;

  @NonNull
  public final StartableProgressBar animationController;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Public, so callers can assemble a binding from views they already hold, without any id check.
   */
  public PopupDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerView, @NonNull ImageView pullView,
      @NonNull View alphaView, @NonNull View bottomView, @NonNull ImageView extraView,
      @NonNull StartableProgressBar animationController, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.pullView = pullView;
    this.alphaView = alphaView;
    this.bottomView = bottomView;
    this.extraView = extraView;
    this.animationController = animationController;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it next, so parent
    // must then be non-null, and with a null parent the flag must be false.
    View root = inflater.inflate(R.layout.popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.header_view;
      ImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.pull_view;
      ImageView pullView = ViewBindings.findChildViewById(rootView, id);
      if (pullView == null) {
        break missingId;
      }

      // alpha_view and bottom_view are fetched as plain View, so their classes are not checked;
      // the typed lookups throw ClassCastException on a mismatch.
      id = R.id.alpha_view;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.extra_view;
      ImageView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.animation_controller;
      StartableProgressBar animationController = ViewBindings.findChildViewById(rootView, id);
      if (animationController == null) {
        break missingId;
      }

      // ad_container is the last lookup, so its absence is reported only after the six other views
      // were found.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned views; the root cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new PopupDialogBinding((FrameLayout) rootView, headerView, pullView, alphaView, bottomView, extraView,
          animationController, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
