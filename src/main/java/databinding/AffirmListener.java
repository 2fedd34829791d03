/*
 * Holds typed references to eleven child views of a FrameLayout root: an overlay, a content
 * layout, coin count and hint texts, reward and close controls, a task counter row, task text, a
 * TaskProgressBar and two frames for ad and banner content. Callers get an instance from inflate,
 * which builds the tree, or from bind on an existing tree; both end in the same lookup of each id
 * in turn. bind constructs a binding only when every child was found, otherwise it throws naming
 * the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.reward.widget.TaskProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** View binding of res/layout/reward_affirm_dialog.xml. */
public final class AffirmListener implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView coinHintText;

  @NonNull
  public final LinearLayout taskNum;

  @NonNull
  public final TextView taskContentText;

  @NonNull
  public final TaskProgressBar taskBar;

  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final FrameLayout bottomBanner;

  /**
   * Public and unchecked, so views passed here need not come from one inflated tree; only bind
   * ties them to a single root.
   */
  public AffirmListener(@NonNull FrameLayout rootView, @NonNull FrameLayout overlay, @NonNull FrameLayout contentLayout, @NonNull TextView coinNum, @NonNull TextView rewardButton, @NonNull ImageView closeButton, @NonNull TextView coinHintText, @NonNull LinearLayout taskNum, @NonNull TextView taskContentText, @NonNull TaskProgressBar taskBar, @NonNull FrameLayout adPlaceholder, @NonNull FrameLayout bottomBanner) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.contentLayout = contentLayout;
    this.coinNum = coinNum;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.coinHintText = coinHintText;
    this.taskNum = taskNum;
    this.taskContentText = taskContentText;
    this.taskBar = taskBar;
    this.adPlaceholder = adPlaceholder;
    this.bottomBanner = bottomBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffirmListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffirmListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned binding
    // always wraps the inflated root. A null parent is only allowed while attachToParent is false.
    View root = inflater.inflate(R.layout.reward_affirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffirmListener bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Lookups run in field order. For example, if overlay through task_num resolve but
    // task_content_text is missing, id equals R.id.task_content_text at the break, and task_bar,
    // ad_placeholder and bottom_banner are never searched.
    missingId: {
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coin_num;
      TextView coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.reward_button;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_hint_text;
      TextView coinHintText = ViewBindings.findChildViewById(rootView, id);
      if (coinHintText == null) {
        break missingId;
      }

      id = R.id.task_num;
      LinearLayout taskNum = ViewBindings.findChildViewById(rootView, id);
      if (taskNum == null) {
        break missingId;
      }

      id = R.id.task_content_text;
      TextView taskContentText = ViewBindings.findChildViewById(rootView, id);
      if (taskContentText == null) {
        break missingId;
      }

      id = R.id.task_bar;
      // The lookup is generic, so a task_bar view of another class fails with ClassCastException
      // at this assignment rather than through the missing-id path.
      TaskProgressBar taskBar = ViewBindings.findChildViewById(rootView, id);
      if (taskBar == null) {
        break missingId;
      }

      id = R.id.ad_placeholder;
      FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      FrameLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast is the only type check on it.
      return new AffirmListener((FrameLayout) rootView, overlay, contentLayout, coinNum, rewardButton, closeButton, coinHintText, taskNum, taskContentText, taskBar, adPlaceholder, bottomBanner);
    }
    // id here always names the first child found missing, so the exception reports one view even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
