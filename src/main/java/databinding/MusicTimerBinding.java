/*
 * Binds the music_timer layout, whose ConstraintLayout root holds an ActionView, cover and
 * play-button images, a title and a ProgressBar. inflate builds the tree and defers to bind, which
 * looks up the five children in declaration order and passes them to the private constructor, so a
 * MusicTimerBinding can only come from a view that has all five. A missing child instead raises a
 * NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import app.widget.ActionView;

import neo.android.ctscroge.tjb.R;

public final class MusicTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionView actionView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progress;

  private MusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull ActionView actionView, @NonNull ImageView cover, @NonNull TextView titleView, @NonNull ImageView playButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.cover = cover;
    this.titleView = titleView;
    this.playButton = playButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout's own view, and the
    // attach step below is done by hand, requiring a non-null parent.
    View root = inflater.inflate(R.layout.music_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so each result takes the type of the variable it is assigned
      // to; a view of another class under this id fails with ClassCastException.
      id = R.id.action_view;
      ActionView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new MusicTimerBinding((ConstraintLayout) rootView, actionView, cover, titleView, playButton, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
