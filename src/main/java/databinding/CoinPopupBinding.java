/*
 * Binds coin_popup, a layout with no id-bound children, so the binding holds only its FrameLayout
 * root. inflate builds the view and bind wraps it. Since bind does no lookup, it has no
 * missing-view path.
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

/** The popup com.task.mobile.ui.core.CoinTaskUi lays over the window for a few seconds (layout coin_popup). */
public final class CoinPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CoinPopupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.coin_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPopupBinding bind(@NonNull View rootView) {
    // Never throws NullPointerException for missing children. The cast alone requires the root to
    // be a FrameLayout, otherwise ClassCastException.
    return new CoinPopupBinding((FrameLayout) rootView);
  }
}
