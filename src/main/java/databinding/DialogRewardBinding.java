/*
 * Binds R.layout.mibezo_dialog_reward: a FrameLayout root whose seven required children are three
 * FrameLayouts, an ImageView and three TextViews. inflate builds the tree and hands it to bind.
 * bind resolves the children by id in a fixed order, throws on the first missing one, and
 * otherwise wraps them together with the root in one holder.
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

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is looked up by R.id.root_layout beneath rootView, rather than being set from the
   * root argument the way rootView is.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView glowView;

  @NonNull
  public final FrameLayout contentLayer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * The constructor is public and stores its arguments without checks. Only bind guarantees that
   * each field was really found in the layout.
   */
  public DialogRewardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView glowView, @NonNull FrameLayout contentLayer, @NonNull TextView amountText, @NonNull TextView claimButton, @NonNull TextView watchAdButton, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.glowView = glowView;
    this.contentLayer = contentLayer;
    this.amountText = amountText;
    this.claimButton = claimButton;
    this.watchAdButton = watchAdButton;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attachToRoot to false lets the root take layout params from
    // that parent while staying detached. addView runs only when attachToParent is true, and it
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mibezo_dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // For example, if claim_button is absent, the lookups from root_layout through amount_text
    // pass, the break skips watch_ad_button and banner_container, and the exception below names
    // claim_button.
    missingId: {
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.glow_view;
      ImageView glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.content_layer;
      FrameLayout contentLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentLayer == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.claim_button;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root of the tree is a FrameLayout.
      return new DialogRewardBinding((FrameLayout) rootView, rootLayout, glowView, contentLayer, amountText, claimButton, watchAdButton, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
