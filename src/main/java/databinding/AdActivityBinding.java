/*
 * Binds layout mibezo_ad_activity: under a FrameLayout root, it finds the interstitial layout,
 * back and close buttons, a price text, a StartableProgressBar and a banner container. bind checks
 * the six ids in order and constructs the binding only when all are present; otherwise the first
 * missing id's resource name goes into a NullPointerException. The public constructor also lets
 * code assemble a binding from views it already holds, bypassing those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.widget.StartableProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class AdActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout interstitialLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final StartableProgressBar progressView;

  @NonNull
  public final FrameLayout bannerContainer;

  public AdActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout interstitialLayout, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView priceText, @NonNull StartableProgressBar progressView, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.interstitialLayout = interstitialLayout;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.priceText = priceText;
    this.progressView = progressView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are dropped and addView is
    // never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the return value equal to the inflated root, which
    // bind needs as rootView.
    View root = inflater.inflate(R.layout.mibezo_ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // If price_text and banner_container are both absent, the three earlier lookups succeed and id
    // stays at price_text for the message.
    missingId: {
      id = R.id.interstitial_layout;
      FrameLayout interstitialLayout = ViewBindings.findChildViewById(rootView, id);
      if (interstitialLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The lookup's generic result is cast to StartableProgressBar at this assignment, so a view
      // of another class under progress_view throws ClassCastException, not the missing-id error.
      StartableProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Reached only when all six views are non-null; the root must be a FrameLayout for the cast
      // to succeed.
      return new AdActivityBinding((FrameLayout) rootView, interstitialLayout, backButton, closeButton, priceText, progressView, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
