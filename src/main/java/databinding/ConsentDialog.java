/*
 * Wraps the fragment_host layout, whose only bound view is its FrameLayout root; bind has no
 * children to look up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class ConsentDialog implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;


  public ConsentDialog(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_host, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentDialog bind(@NonNull View rootView) {
    // Performs no id lookups, so bind can fail only through this cast, which throws
    // ClassCastException when the root is not a FrameLayout.
    return new ConsentDialog((FrameLayout) rootView);
  }
}
