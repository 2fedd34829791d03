/*
 * Binds the mibezo_ad_dialog layout and exposes its FrameLayout root plus nine child views, among
 * them an ad image, a CountTextView counter, a price label, a skip control and an ad container.
 * inflate builds the view tree and hands it to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only when all nine are present. The binding just holds
 * references, so the views live as long as the root a caller keeps from getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.widget.CountTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView adView;

  @NonNull
  public final CountTextView counter;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Stores the references as given. bind is the path that finds every argument in the same tree,
   * so a caller building one directly must supply views that belong together.
   */
  public AdDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout adLayout, @NonNull FrameLayout layout, @NonNull ImageView adView, @NonNull CountTextView counter, @NonNull TextView priceText, @NonNull ImageView pulseIcon, @NonNull TextView skipButton, @NonNull TextView tvCountdown, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.layout = layout;
    this.adView = adView;
    this.counter = counter;
    this.priceText = priceText;
    this.pulseIcon = pulseIcon;
    this.skipButton = skipButton;
    this.tvCountdown = tvCountdown;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root itself rather than the parent; the root
    // is then added by hand. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mibezo_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id naming the child that failed, and
    // later lookups never run. For example, if ad_layout and layout are found but ad_view is not,
    // id stays R.id.ad_view and the exception names it.
    missingId: {
      id = R.id.ad_layout;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ad_view;
      ImageView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.counter;
      CountTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.pulse_icon;
      ImageView pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; another root class throws
      // ClassCastException here rather than through the missing-id path.
      return new AdDialogBinding((FrameLayout) rootView, adLayout, layout, adView, counter, priceText, pulseIcon, skipButton, tvCountdown, adContainer);
    }
    // Built from the decoded prefix plus the missing child's package:type/entry name, e.g. one
    // ending in id/ad_view for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
