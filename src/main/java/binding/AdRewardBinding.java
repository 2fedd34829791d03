/*
 * Binds the web_ad_reward layout: a ConstraintLayout root with a close image, a coin text, an
 * action text, a progress bar and two FrameLayout containers. inflate loads the layout and hands
 * it to bind, which looks up each child in order and builds the binding only when all six are
 * present. The first lookup that returns null ends the search and raises an exception that names
 * that view's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/**
 * Every child field is non-null once built, since bind never constructs the binding with a missing
 * view.
 */
public final class AdRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  private AdRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView coinText, @NonNull TextView actionButton, @NonNull ProgressBar loadingView, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coinText = coinText;
    this.actionButton = actionButton;
    this.loadingView = loadingView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because adding is deferred; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.web_ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out leaves id on the view that was
    // missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new AdRewardBinding((ConstraintLayout) rootView, closeButton, coinText, actionButton, loadingView, adContainer, bannerContainer);
    }
    // getResourceName gives the full package:type/entry form, so a missing close_button reports
    // that entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
