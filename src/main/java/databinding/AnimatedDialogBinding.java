/*
 * Binds gv_animated_dialog: a FrameLayout root with a LinearLayout content area, a badge image, a
 * ProgressBar with count and max labels, a text close control and an image cancel control. Unlike
 * most bindings here, the root field is private, so the root is reachable only through getRoot.
 * inflate builds the tree and passes it to bind. bind resolves all seven children in order and
 * constructs the binding only when none is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class AnimatedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView cancelButton;

  private AnimatedDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull ImageView badge, @NonNull ProgressBar progress, @NonNull TextView countText, @NonNull TextView maxText, @NonNull TextView closeButton, @NonNull ImageView cancelButton) {
    this.rootView = rootView;
    this.content = content;
    this.badge = badge;
    this.progress = progress;
    this.countText = countText;
    this.maxText = maxText;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is always the new root, which addView
    // attaches afterwards on request. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gv_animated_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. With close_button and cancel_button both absent, the break
    // happens at close_button, so only that name is reported.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      // close_button is fetched as a TextView while cancel_button is an ImageView. A view of
      // another class under either id throws ClassCastException at the assignment instead of
      // taking the missing-id path.
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, matching the private rootView field's type.
      return new AnimatedDialogBinding((FrameLayout) rootView, content, badge, progress, countText, maxText, closeButton, cancelButton);
    }
    // Combines the decoded prefix with the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
