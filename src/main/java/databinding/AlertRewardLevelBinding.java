/*
 * Binds the crd3_alert_reward_level layout, a FrameLayout root with a close ImageView and a
 * RecyclerView. The constructor is private, so instances come only from bind. inflate creates the
 * tree, optionally adds it to a parent and delegates to bind. The binding leaves the
 * RecyclerView's adapter and layout manager unset; callers configure those.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The reward tiers of app.reward.dialog.RewardLevelDialogFragment (layout crd3_alert_reward_level). */
public final class AlertRewardLevelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private AlertRewardLevelBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRewardLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRewardLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the return is the root itself; the
    // parent, if any, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.crd3_alert_reward_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRewardLevelBinding bind(@NonNull View rootView) {
    // id is set before each search, so it names the failed lookup: with close_button present and
    // recycler_view missing, the exception reports recycler_view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a FrameLayout or this throws
      // ClassCastException.
      return new AlertRewardLevelBinding((FrameLayout) rootView, closeButton, recyclerView);
    }
    // Reached only after a break. The message pairs the decoded prefix with the missing id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
