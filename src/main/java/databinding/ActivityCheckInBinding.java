/*
 * Inflates layout qr_activity_check_in and binds eleven children under its FrameLayout root, from
 * the scroll view to the text flipper. bind looks them up one after another and builds the binding
 * only when all eleven are found. The first absent id is turned into its resource name and
 * appended to a decoded message in a NullPointerException. getRoot hands back the same root view
 * that was passed to the constructor, and callers reach the children through the public final
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ScrollView;
import app.widget.TextFlipperView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The check-in screen (QuanoRio.CheckInActivity): the views the code uses. */
public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final TextFlipperView flipper;

  private ActivityCheckInBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView daysText, @NonNull TextView remainingText, @NonNull TextView countdownText, @NonNull TextView rewardText, @NonNull ProgressBar progressBar, @NonNull RecyclerView dayList, @NonNull TextView signButton, @NonNull TextFlipperView flipper) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.daysText = daysText;
    this.remainingText = remainingText;
    this.countdownText = countdownText;
    this.rewardText = rewardText;
    this.progressBar = progressBar;
    this.dayList = dayList;
    this.signButton = signButton;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root element are not applied by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; parent is used only for layout params, and the
    // explicit addView below is what attaches the view.
    View root = inflater.inflate(R.layout.qr_activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order; for example, with rewardText and flipper both absent,
    // id is left at reward_text and only that name is reported.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.remaining_text;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.sign_button;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.flipper;
      // The lookup's generic result is cast to TextFlipperView at this assignment, so a view of
      // another class under this id fails with ClassCastException rather than a null.
      TextFlipperView flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Reached only after every check has passed, so no constructor argument is null; the root
      // cast assumes the layout's top view is a FrameLayout.
      return new ActivityCheckInBinding((FrameLayout) rootView, scrollView, backButton, closeButton, daysText, remainingText, countdownText, rewardText, progressBar, dayList, signButton, flipper);
    }
    // Resolves the numeric id to its full package:type/name form; for the day list, the name ends
    // in id/day_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
