/*
 * Binds the crossword layout under a FrameLayout root. Its children are title, progress and points
 * texts, a hint button, a Lottie reward animation, two RecyclerViews, a CrossWordView and two more
 * texts. inflate produces the tree, and bind resolves ten children by id in a fixed order before
 * building the binding. Unlike the children, rootLayout is not looked up; it is the root view
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dorvara.mobile.ui.crossword.CrossWordView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class CrosswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ImageView hintButton;

  @NonNull
  public final LottieAnimationView rewardAnimation;

  @NonNull
  public final RecyclerView hintList;

  @NonNull
  public final CrossWordView crossWord;

  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final TextView doneView;

  @NonNull
  public final TextView tipButton;

  /**
   * Private, so bindings come only from bind, with every child checked.
   */
  private CrosswordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull TextView titleText, @NonNull TextView progressText, @NonNull TextView pointsText, @NonNull ImageView hintButton, @NonNull LottieAnimationView rewardAnimation, @NonNull RecyclerView hintList, @NonNull CrossWordView crossWord, @NonNull RecyclerView wordList, @NonNull TextView doneView, @NonNull TextView tipButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.progressText = progressText;
    this.pointsText = pointsText;
    this.hintButton = hintButton;
    this.rewardAnimation = rewardAnimation;
    this.hintList = hintList;
    this.crossWord = crossWord;
    this.wordList = wordList;
    this.doneView = doneView;
    this.tipButton = tipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.crossword, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordBinding bind(@NonNull View rootView) {
    int id;
    // Searches run from title_text to tip_button. A null result breaks out with id set to that
    // child, and the remaining ids are skipped; a layout lacking both hint_list and word_list
    // reports only hint_list.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.reward_animation;
      LottieAnimationView rewardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rewardAnimation == null) {
        break missingId;
      }

      id = R.id.hint_list;
      RecyclerView hintList = ViewBindings.findChildViewById(rootView, id);
      if (hintList == null) {
        break missingId;
      }

      id = R.id.cross_word;
      // The generic lookup is cast to CrossWordView on assignment, so a view of another class
      // under cross_word throws ClassCastException here rather than yielding null.
      CrossWordView crossWord = ViewBindings.findChildViewById(rootView, id);
      if (crossWord == null) {
        break missingId;
      }

      id = R.id.word_list;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.tip_button;
      TextView tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for rootLayout, so both fields share
      // one FrameLayout and no root_layout id is searched.
      return new CrosswordBinding((FrameLayout) rootView, (FrameLayout) rootView, titleText, progressText, pointsText, hintButton, rewardAnimation, hintList, crossWord, wordList, doneView, tipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child by resource name as a NullPointerException.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
