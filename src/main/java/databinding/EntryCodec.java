/*
 * Binds R.layout.exit_ad_activity, whose root is a ConstraintLayout rather than a FrameLayout,
 * together with six required children: a StatusBarView, four TextViews and a FrameLayout. inflate
 * builds the tree and passes it to bind. bind finds the children by id in order and returns a
 * holder only when all six exist; otherwise it throws, naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.widget.StatusBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class EntryCodec implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The constructor is public and assigns its arguments without checks, so only holders made by
   * bind are sure to hold views from this layout.
   */
  public EntryCodec(@NonNull ConstraintLayout rootView, @NonNull StatusBarView statusBar, @NonNull TextView closeButton, @NonNull TextView shareButton, @NonNull TextView continueButton, @NonNull TextView settingsButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.continueButton = continueButton;
    this.settingsButton = settingsButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryCodec inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryCodec inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attachToRoot to false lets the root take layout params from
    // that parent while staying detached. The explicit addView then attaches it only when
    // attachToParent is true, and that call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.exit_ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryCodec bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.status_bar;
      // findChildViewById is generic, so this assignment casts the view under status_bar to
      // StatusBarView. A view of another type throws ClassCastException here instead of reaching
      // the missing-id path.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new EntryCodec((ConstraintLayout) rootView, statusBar, closeButton, shareButton, continueButton, settingsButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
