/*
 * Holds typed views of the task dialog layout: the root FrameLayout, a scale layer, a click area
 * and the countdown text. inflate always inflates without attaching, adds the root to parent
 * itself when asked, and passes the root to bind. bind builds the binding only when all three
 * children are found; otherwise it throws, naming the first missing id.
 */
package adscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class TaskDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final TextView clickArea;

  @NonNull
  public final TextView countdownText;

  public TaskDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout scaleLayer, @NonNull TextView clickArea, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.scaleLayer = scaleLayer;
    this.clickArea = clickArea;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.adscreen_task_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves the missing view's id; if click_area
    // is absent, id is R.id.click_area.
    missingId: {
      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.click_area;
      TextView clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new TaskDialogBinding((FrameLayout) rootView, scaleLayer, clickArea, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
