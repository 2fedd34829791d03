/*
 * Binds R.layout.gv_fragment_withdraw: a FrameLayout root and seven child views, namely three
 * plain Views, a LinearLayout, two ImageViews and a TextView, all resolved by id in bind. inflate
 * builds the tree and delegates to bind. rootLayout is not looked up; bind stores the root itself
 * in it, so rootLayout and the private rootView refer to the same FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is always the same object as rootView, because the constructor is private and bind passes
   * the root for both arguments; no id is searched for it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View glowView;

  @NonNull
  public final View ringView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final LinearLayout pulseView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * The constructor is private, so every instance comes from bind after all seven lookups have
   * succeeded.
   */
  private FragmentWithdrawBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull View glowView, @NonNull View ringView, @NonNull View shadowView, @NonNull LinearLayout pulseView, @NonNull ImageView iconView, @NonNull TextView withdrawButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.glowView = glowView;
    this.ringView = ringView;
    this.shadowView = shadowView;
    this.pulseView = pulseView;
    this.iconView = iconView;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attachToRoot to false lets the parent supply layout params for
    // the root without adding it. addView runs only when attachToParent is true, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.gv_fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // For example, if pulse_view is missing, glow_view, ring_view and shadow_view pass, the break
    // skips icon_view, withdraw_button and close_button, and the exception names pulse_view.
    missingId: {
      id = R.id.glow_view;
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.ring_view;
      View ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      LinearLayout pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Both casts apply to the same root, so a root that is not a FrameLayout throws
      // ClassCastException at the first one.
      return new FragmentWithdrawBinding((FrameLayout) rootView, (FrameLayout) rootView, glowView, ringView, shadowView, pulseView, iconView, withdrawButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
