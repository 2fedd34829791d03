/*
 * Binds a layout that has no children with ids. bind only rejects a null root and casts it to
 * ConstraintLayout, so the binding exposes nothing but the root itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class RootBinding implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout rootView;
  
  public RootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is separate and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decrypt("",
                ""));
    }

    // A root of any other type ends in ClassCastException.
    return new RootBinding((ConstraintLayout) rootView);
  }
}
