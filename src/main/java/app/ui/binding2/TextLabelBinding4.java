/*
 * Exposes the LinearLayout root of a small layout and its single TextView child through final
 * fields. Inflation in either overload hands the new tree to bind, which finds the child by a
 * fixed id. bind throws with the id's name when the child is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import app.strings.Strings;

public final class TextLabelBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView;

  public TextLabelBinding4(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TextLabelBinding4 bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block, and a present one returns immediately. The cast
    // means the root passed in must be a LinearLayout.
    missingId: {
      id = R.id.Er2222rErrr;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextLabelBinding4((LinearLayout) rootView, textView);
    }
    // The resource name of the looked-up id is appended to the message, so the
    // NullPointerException identifies which child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static TextLabelBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLabelBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached. addView does the
    // attaching afterwards, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.EhhE8842hhh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
