/*
 * Binds a LinearLayout root and its one TextView child into a single object. The inflate overloads
 * create the views and delegate to bind. bind resolves the child by a fixed id, so a view tree
 * from any source can be wrapped if it has that child.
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

public final class TextCardBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView;

  public TextCardBinding3(@NonNull LinearLayout rootView, @NonNull TextView textView) {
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
  public static TextCardBinding3 bind(@NonNull View rootView) {
    int id;
    // The label turns a null lookup into a jump past the return. Only a found child reaches the
    // constructor, and the rootView cast requires a LinearLayout root.
    missingId: {
      id = R.id.IdId9785ddd;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextCardBinding3((LinearLayout) rootView, textView);
    }
    // The id stays assigned after the block, so its resource name can be added to the
    // NullPointerException message for the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static TextCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attach is false here, so the view is added only
    // through the explicit addView. That call requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.Edd2d405Edd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
