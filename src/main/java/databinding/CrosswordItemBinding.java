/*
 * Binds one crossword_item layout: a FrameLayout root with a status icon, a level-number text, a
 * reward icon and a level label. inflate builds the tree and optionally attaches it. bind then
 * looks up the four children in that order and throws a NullPointerException named after the first
 * one absent.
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

public final class CrosswordItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView levelNumber;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView levelLabel;

  /**
   * Private; only bind creates instances, and only after all four lookups succeed.
   */
  private CrosswordItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView levelNumber, @NonNull ImageView rewardIcon, @NonNull TextView levelLabel) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.levelNumber = levelNumber;
    this.rewardIcon = rewardIcon;
    this.levelLabel = levelLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params that fit that parent
   * without adding it; passing true also adds it.
   */
  @NonNull
  public static CrosswordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crossword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break id names the child that was not found. If
    // status_icon and level_number exist but reward_icon does not, id is R.id.reward_icon and
    // level_label is never searched.
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.level_number;
      TextView levelNumber = ViewBindings.findChildViewById(rootView, id);
      if (levelNumber == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.level_label;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CrosswordItemBinding((FrameLayout) rootView, statusIcon, levelNumber, rewardIcon, levelLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name of the missing id, which is appended to the decoded
    // prefix.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
