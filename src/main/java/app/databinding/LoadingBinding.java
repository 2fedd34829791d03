/*
 * Inflates and binds the wallet_loading layout. bind looks up six children by id: five ImageViews
 * (spinner, three rings, dot) and one ProgressBar. It wraps them with the FrameLayout root. If any
 * child is absent, binding stops at the first one missing and throws with that child's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final ImageView ring1;

  @NonNull
  public final ImageView ring2;

  @NonNull
  public final ImageView ring3;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so instances exist only after all six lookups in bind succeed.
   */
  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView spinner, @NonNull ImageView ring1, @NonNull ImageView ring2, @NonNull ImageView ring3, @NonNull ImageView dot, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.ring1 = ring1;
    this.ring2 = ring2;
    this.ring3 = ring3;
    this.dot = dot;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks is spinner, ring_1, ring_2, ring_3, dot, progress_bar. A layout
      // lacking both ring_2 and dot reports ring_2, because the search stops at the first null.
      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.ring_1;
      ImageView ring1 = ViewBindings.findChildViewById(rootView, id);
      if (ring1 == null) {
        break missingId;
      }

      id = R.id.ring_2;
      ImageView ring2 = ViewBindings.findChildViewById(rootView, id);
      if (ring2 == null) {
        break missingId;
      }

      id = R.id.ring_3;
      ImageView ring3 = ViewBindings.findChildViewById(rootView, id);
      if (ring3 == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The view under progress_bar is assigned as a ProgressBar. A view of another class under
      // that id fails with ClassCastException here rather than reaching the break.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All six views are known to be non-null here; only the root cast to FrameLayout can still
      // fail.
      return new LoadingBinding((FrameLayout) rootView, spinner, ring1, ring2, ring3, dot, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
