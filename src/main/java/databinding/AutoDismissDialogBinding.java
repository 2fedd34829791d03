/*
 * Binds qr_auto_dismiss_dialog, a FrameLayout root holding two AssetLottieView children,
 * icon_animation and content_animation. The constructor is private, so bind is the only way to
 * build one; inflate just inflates the layout and delegates to it. The binding only hands out the
 * views, and starting or stopping the animations is left to callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.widget.AssetLottieView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The new-user grant popup (dialog.AutoDismissDialog). */
public final class AutoDismissDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AssetLottieView iconAnimation;

  @NonNull
  public final AssetLottieView contentAnimation;

  private AutoDismissDialogBinding(@NonNull FrameLayout rootView, @NonNull AssetLottieView iconAnimation, @NonNull AssetLottieView contentAnimation) {
    this.rootView = rootView;
    this.iconAnimation = iconAnimation;
    this.contentAnimation = contentAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDismissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDismissDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the result is always the new root. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.qr_auto_dismiss_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDismissDialogBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so a break reports icon_animation if it is missing, and
    // content_animation only when the icon animation was found.
    int id;
    missingId: {
      id = R.id.icon_animation;
      AssetLottieView iconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      id = R.id.content_animation;
      AssetLottieView contentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimation == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown
      // here.
      return new AutoDismissDialogBinding((FrameLayout) rootView, iconAnimation, contentAnimation);
    }
    // The message is the decoded prefix followed by the missing animation view's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
