/*
 * Holds typed references to the twelve child views of the reward_coin_dialog layout and to its
 * root, so callers read fields instead of looking views up. Either inflate overload builds the
 * view tree and hands it to bind. bind finds every child by id in a fixed order and builds the
 * binding only when all of them are present. The first missing child stops the search and is
 * reported as a NullPointerException naming that child's resource. All fields are final and set
 * once in the constructor, so a binding keeps pointing at the views it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** View binding of res/layout/reward_coin_dialog.xml. */
public final class CoinRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatTextView coinCount;

  /**
   * The constructor is public, so a binding can also be built from views obtained elsewhere. No id
   * check runs on that path, and the caller must supply views of the declared types.
   */
  public CoinRewardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout layer, @NonNull ImageView coinIcon, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView coinText, @NonNull ImageView doneIcon, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer, @NonNull FrameLayout frame, @NonNull TextView infoText, @NonNull AppCompatTextView coinCount) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.layer = layer;
    this.coinIcon = coinIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.coinText = coinText;
    this.doneIcon = doneIcon;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.frame = frame;
    this.infoText = infoText;
    this.coinCount = coinCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind; every child field lives inside it, and the
    // caller attaches this view to a window or container.
    return rootView;
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it only uses parent to create matching layout
    // params. The root is added by hand below, which lets bind receive the layout's own root
    // rather than the parent that inflate returns when it attaches the view itself.
    View root = inflater.inflate(R.layout.reward_coin_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // A break skips every lookup after the failed one. For example, if coin_icon is absent,
    // root_layout and layer are found, id becomes R.id.coin_icon, and the break skips left_icon
    // through coin_count.
    missingId: {
      id = R.id.root_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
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

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.coin_count;
      AppCompatTextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout with another root type fails here with
      // ClassCastException even after every child was found.
      return new CoinRewardBinding((FrameLayout) rootView, rootLayout, layer, coinIcon, leftIcon, rightIcon, coinText, doneIcon, closeButton, adContainer, frame, infoText, coinCount);
    }
    // Reached only through a break; getResourceName turns the id into its full name, which ends in
    // id/coin_icon in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the decoded prefix and thrown, so a missing view fails the
    // bind instead of leaving a null field.
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
