/*
 * Binds the raf_reward_fragment layout: a FrameLayout root and three children found by id,
 * close_button, skip_button and ad_container. Both inflate overloads end in bind, which checks the
 * children in that order. bind either builds the binding or throws a NullPointerException naming
 * the first missing id. The constructor is private, so instances come only from inflate or bind.
 */
package app.databinding;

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

import neo.android.ctscroge.tjb.R;

/** The countdown prompt (app.wallet.RewardAdFragment), layout raf_reward_fragment. */
public final class RewardFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final FrameLayout adContainer;

  private RewardFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView skipButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root itself; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.raf_reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the child that failed. With
    // close_button present and skip_button missing, the message names skip_button and ad_container
    // is never looked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout and throws ClassCastException
      // otherwise.
      return new RewardFragmentBinding((FrameLayout) rootView, closeButton, skipButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
