/*
 * Holds only the root FrameLayout, because the layout has no child views looked up by id. inflate
 * never lets the inflater attach the view; it adds the root to parent itself when asked, and bind
 * only checks and casts.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The guide bubble below the first grid cells of the reward coin screen (app.wallet.BubbleLayoutBottom), layout rca_bubble_layout_bottom. */
public final class BubbleLayoutBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private BubbleLayoutBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLayoutBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs. A given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.rca_bubble_layout_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLayoutBottomBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decrypt("", ""));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new BubbleLayoutBottomBinding((FrameLayout) rootView);
  }
}
