/*
 * Binds the home_fragment layout, whose root view is itself the RecyclerView exposed as funcList.
 * bind does no child lookup, so it never throws for a missing id; it only casts the given view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/** The home tab (app.fuel.ItemFragment): the function-card grid. */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView funcList;

  private HomeFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView funcList) {
    this.rootView = rootView;
    this.funcList = funcList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a RecyclerView. The same object
    // becomes both the private root and funcList.
    RecyclerView funcList = (RecyclerView) rootView;
    return new HomeFragmentBinding(funcList, funcList);
  }
}
