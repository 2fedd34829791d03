/*
 * View binding for the reward dialog layout. The inflate calls inflate drf_reward_dialog and hand
 * the root to bind, which looks up six child views by id and keeps them, with the root, in final
 * fields. bind checks the ids in a fixed order and stops at the first one it can't find. It then
 * throws a NullPointerException whose message ends with that view's resource name. getRoot returns
 * the outer FrameLayout that was passed to bind.
 */
package dialog.databinding;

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
import com.robinhood.ticker.TickerView;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout rewardPanel;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TickerView amountView;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final TextView confirmButton;

  private RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout rewardPanel, @NonNull LinearLayout contentView, @NonNull TickerView amountView, @NonNull ImageView pulseIcon, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rewardPanel = rewardPanel;
    this.contentView = contentView;
    this.amountView = amountView;
    this.pulseIcon = pulseIcon;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's own root; inflating
    // with true would return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.drf_reward_dialog, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // below.
    missingId: {
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.reward_panel;
      FrameLayout rewardPanel = ViewBindings.findChildViewById(rootView, id);
      if (rewardPanel == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TickerView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.pulse_icon;
      ImageView pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast needs the passed view to be a FrameLayout; any other view type throws
      // ClassCastException even when all six children were found.
      return new RewardDialogBinding((FrameLayout) rootView, rootLayout, rewardPanel, contentView, amountView, pulseIcon, confirmButton);
    }
    // getResourceName returns the "package:type/entry" form, for example
    // "neo.android.ctscroge.tjb:id/amount_view" when the amount view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
