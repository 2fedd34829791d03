/*
 * Binds the fragment_tab layout, whose root FrameLayout is the only view kept. There are no
 * children to look up, so bind only checks the view and casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentTabBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException carrying the decoded message. A non-null
    // view that is not a FrameLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decrypt("",
                ""));
    }

    return new FragmentTabBinding((FrameLayout) rootView);
  }
}
