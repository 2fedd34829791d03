/*
 * Binds the wt3_guide_coin layout: a FrameLayout root and one TextView, title, found by id.
 * inflate inflates without attaching and adds the root to parent only on request, then calls bind.
 * bind builds the binding only when title is found; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package app.wallet.databinding;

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

/** View binding of the tier withdraw screen's withdraw-button guide text (app.wallet.WithdrawActivity.CoinRowItem). */
public final class CoinConfig implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private CoinConfig(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinConfig inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinConfig inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root instead of parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.wt3_guide_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinConfig bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so breaking out of this block leaves id holding the view that
    // was not found.
    missingId: {
      id = R.id.title;
      // findChildViewById searches below rootView, not rootView itself. A view with this id that
      // is not a TextView throws ClassCastException on assignment rather than breaking out.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when title was found; the root is cast to FrameLayout.
      return new CoinConfig((FrameLayout) rootView, title);
    }
    // getResourceName turns the missing id into its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is StringDecoder's result with that name appended.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
