/*
 * Binds nov_award_task, a ConstraintLayout root with ten children: top and bottom line views, a
 * day marker image, task name, a progress bar with its text, reward text, action and status
 * images, and a divider. inflate builds the tree and hands it to bind. bind looks the children up
 * by id in field order and builds the binding only if all ten exist. Three of the children are
 * typed as plain View, so callers can only use View members on them without casting.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class BackgroundExempt implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView dayMarker;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View divider;

  /**
   * Public, so a caller can assemble the binding from views it already holds; nothing checks that
   * they share one tree.
   */
  public BackgroundExempt(@NonNull ConstraintLayout rootView, @NonNull View topLine, @NonNull View bottomLine, @NonNull ImageView dayMarker, @NonNull TextView taskName, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull ImageView actionButton, @NonNull ImageView statusIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.dayMarker = dayMarker;
    this.taskName = taskName;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardText = rewardText;
    this.actionButton = actionButton;
    this.statusIcon = statusIcon;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundExempt inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundExempt inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is the new root; addView then
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nov_award_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundExempt bind(@NonNull View rootView) {
    // id is set before every search, so a break leaves the failed one. For example, if topLine
    // through progressBar are found but progressText is not, id is R.id.progressText and the last
    // four lookups are skipped.
    int id;
    missingId: {
      id = R.id.topLine;
      // topLine, bottomLine and divider are requested as plain View, so any view class with those
      // ids passes; only the typed lookups can fail by class.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dayMarker;
      ImageView dayMarker = ViewBindings.findChildViewById(rootView, id);
      if (dayMarker == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, not a FrameLayout as in most bindings here; another
      // class throws ClassCastException.
      return new BackgroundExempt((ConstraintLayout) rootView, topLine, bottomLine, dayMarker, taskName, progressBar, progressText, rewardText, actionButton, statusIcon, divider);
    }
    // Combines the decoded prefix with the missing child's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
