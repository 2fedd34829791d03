/*
 * Binds the settings layout's LinearLayout root and three TextViews. Only the three-argument
 * inflate exists, so callers pass a parent, or null with attachToParent false. bind fetches all
 * three children before checking any of them.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;

/** Binding of layout {@code settings}: the settings page's three rows (AboutFragment). */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView versionButton;

  @NonNull
  public final TextView shareButton;

  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView feedbackButton,
      @NonNull TextView versionButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.versionButton = versionButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    TextView feedbackButton = ViewBindings.findChildViewById(rootView, R.id.feedbackButton);
    TextView versionButton = ViewBindings.findChildViewById(rootView, R.id.versionButton);
    TextView shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
    // One combined check covers all three views, so the message names no id. A root that is not a
    // LinearLayout fails at the cast below instead.
    if (feedbackButton == null || versionButton == null || shareButton == null) {
      throw new NullPointerException("Missing required view in layout settings");
    }
    return new SettingsBinding((LinearLayout) rootView, feedbackButton, versionButton, shareButton);
  }
}
