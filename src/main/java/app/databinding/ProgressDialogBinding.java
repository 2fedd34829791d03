/*
 * Inflates and binds the progress_dialog layout, whose root is a LinearLayout. bind requires a
 * RecyclerView, a percent TextView and a spinner ImageView, and stops at the first one missing.
 * The ProgressBar is the one optional child: it is looked up but may be absent. The same
 * RecyclerView is exposed under two field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This may be null, because bind stores whatever the lookup returns for R.id.progressBar without
   * checking it.
   */
  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /** The status-steps dialog (app.progress.StatusProgressDialog) names the list so, with its percent and spinner. */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ImageView spinner;

  public ProgressDialogBinding(@NonNull LinearLayout rootView, @Nullable ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView percent, @NonNull ImageView spinner) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    // list and recyclerView are the same object, so any adapter or layout manager set through one
    // is seen through the other.
    this.list = recyclerView;
    this.percent = percent;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // This id is passed directly rather than through id, and the result is never checked. A
      // missing progressBar leaves the field null instead of breaking out, and a later missing
      // child still reports its own id.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);

      // From here on, each required child is checked in the order recyclerView, percent, spinner.
      // The first null leaves its id for the message below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not FrameLayout, so this binding only fits a layout with
      // a LinearLayout root.
      return new ProgressDialogBinding((LinearLayout) rootView, progressBar, recyclerView, percent, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
