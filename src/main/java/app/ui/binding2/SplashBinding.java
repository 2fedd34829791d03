/*
 * Binds the splash layout to typed fields. bind treats the root itself as clLaunchBg, then finds
 * the seven other children by id in field order. The first absent child stops the search and is
 * reported by resource name, so a binding exists only when every child is found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import app.widget.StripedProgressView;

import neo.android.ctscroge.tjb.R;

public final class SplashBinding implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final ConstraintLayout clLaunchBg;
  
  @NonNull
  public final FrameLayout flExtraLaunchAd;
  
  @NonNull
  public final FrameLayout flLaunchAd;
  
  @NonNull
  public final ConstraintLayout flLauncher;
  
  @NonNull
  public final AppCompatImageView ivLauncherSBg;
  
  @NonNull
  public final ImageView ivLauncherSBgBottom;
  
  @NonNull
  public final StripedProgressView pbLaunch;
  
  @NonNull
  public final TextView tvLaunchProgress;
  
  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLaunchBg,
      @NonNull FrameLayout flExtraLaunchAd, @NonNull FrameLayout flLaunchAd,
      @NonNull ConstraintLayout flLauncher, @NonNull AppCompatImageView ivLauncherSBg,
      @NonNull ImageView ivLauncherSBgBottom, @NonNull StripedProgressView pbLaunch,
      @NonNull TextView tvLaunchProgress) {
    this.rootView = rootView;
    this.clLaunchBg = clLaunchBg;
    this.flExtraLaunchAd = flExtraLaunchAd;
    this.flLaunchAd = flLaunchAd;
    this.flLauncher = flLauncher;
    this.ivLauncherSBg = ivLauncherSBg;
    this.ivLauncherSBgBottom = ivLauncherSBgBottom;
    this.pbLaunch = pbLaunch;
    this.tvLaunchProgress = tvLaunchProgress;
  }

  // SplashAdActivity's ad half reads the ad container and the loading view under these names
  @NonNull public FrameLayout getAdContainer() { return flLaunchAd; }
  @NonNull public StripedProgressView getLoadingView() { return pbLaunch; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Not looked up by id: clLaunchBg is the root itself, so it can never be the missing view,
      // and rootView and clLaunchBg end up as the same object. The cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      ConstraintLayout clLaunchBg = (ConstraintLayout) rootView;

      // id is set before each lookup so a break leaves it naming the view that failed; e.g. with
      // fl_launcher and pb_launch both missing, fl_extra_launch_ad and fl_launch_ad pass, the
      // search stops at fl_launcher and pb_launch is never checked.
      id = R.id.fl_extra_launch_ad;
      FrameLayout flExtraLaunchAd = ViewBindings.findChildViewById(rootView, id);
      if (flExtraLaunchAd == null) {
        break missingId;
      }

      id = R.id.fl_launch_ad;
      FrameLayout flLaunchAd = ViewBindings.findChildViewById(rootView, id);
      if (flLaunchAd == null) {
        break missingId;
      }

      id = R.id.fl_launcher;
      ConstraintLayout flLauncher = ViewBindings.findChildViewById(rootView, id);
      if (flLauncher == null) {
        break missingId;
      }

      id = R.id.iv_launcher_s_bg;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException rather than counting as missing.
      AppCompatImageView ivLauncherSBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncherSBg == null) {
        break missingId;
      }

      id = R.id.iv_launcher_s_bg_bottom;
      ImageView ivLauncherSBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncherSBgBottom == null) {
        break missingId;
      }

      id = R.id.pb_launch;
      StripedProgressView pbLaunch = ViewBindings.findChildViewById(rootView, id);
      if (pbLaunch == null) {
        break missingId;
      }

      id = R.id.tv_launch_progress;
      TextView tvLaunchProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchProgress == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, clLaunchBg, flExtraLaunchAd,
          flLaunchAd, flLauncher, ivLauncherSBg, ivLauncherSBgBottom, pbLaunch, tvLaunchProgress);
    }
    // The exception message ends with the full resource name of whichever id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
                "").concat(missingId));
  }
}
