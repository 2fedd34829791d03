/*
 * Gives typed access to the views of the promo_dialog layout. inflate creates the layout and hands
 * its root to bind, which finds the five required children by id in a fixed order and wraps them,
 * with the root, in one holder of final fields. A caller may skip inflate and pass a root it
 * inflated elsewhere straight to bind. bind fails fast: the first child it cannot find ends the
 * search with an exception naming that view's resource, so bind never returns a half-filled
 * binding.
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

public final class PromoDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout iconLayer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout adContainer;

  public PromoDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout iconLayer, @NonNull ImageView iconView, @NonNull TextView countdownText, @NonNull TextView actionButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.iconLayer = iconLayer;
    this.iconView = iconView;
    this.countdownText = countdownText;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed but attaching is always false, so parent only supplies layout params for
    // the root. Attaching is done below by addView, so bind always gets this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.icon_layer;
      // findChildViewById searches only below rootView and returns the view as the declared type,
      // so a child with this id but another widget class fails with a ClassCastException rather
      // than a null.
      FrameLayout iconLayer = ViewBindings.findChildViewById(rootView, id);
      if (iconLayer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; any other root type throws ClassCastException here.
      return new PromoDialogBinding((FrameLayout) rootView, iconLayer, iconView, countdownText, actionButton, adContainer);
    }
    // Reached only by a break, so id is the first missing view. For example, if icon_layer exists
    // but icon_view does not, id is R.id.icon_view and its full resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
