/*
 * Binds one crd3_reward_level_item row: a FrameLayout root with an indicator image and level and
 * rate texts. inflate builds the row and hands it to bind; a caller that already holds an inflated
 * row view can call bind directly. bind looks up the three children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;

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

/** One reward tier row of app.wallet.RewardLevelAdapter (layout crd3_reward_level_item). */
public final class RewardLevelItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView rateText;

  private RewardLevelItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView indicator, @NonNull TextView levelText, @NonNull TextView rateText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.levelText = levelText;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a list parent at inflation; the
    // three-argument form with attachToParent false lets the parent supply them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardLevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crd3_reward_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardLevelItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the failed lookup, so with indicator found but
    // level_text missing the message names level_text and rate_text is not tried.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast needs a FrameLayout root.
      return new RewardLevelItemBinding((FrameLayout) rootView, indicator, levelText, rateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
