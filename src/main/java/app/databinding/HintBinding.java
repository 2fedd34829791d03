/*
 * Binds the hint_dialog layout: a FrameLayout root holding one text view, hintText. Only the
 * three-argument inflate exists, so callers always supply a parent (or null with attach false) and
 * an attach flag.
 */
package app.databinding;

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

public final class HintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hintText;

  public HintBinding(@NonNull FrameLayout rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    // With one child there is no chain of lookups to break out of. A missing hintText throws at
    // once, naming its resource id, and the cast below runs only after the lookup succeeded.
    int id = R.id.hintText;
    TextView hintText = ViewBindings.findChildViewById(rootView, id);
    if (hintText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
    return new HintBinding((FrameLayout) rootView, hintText);
  }
}
