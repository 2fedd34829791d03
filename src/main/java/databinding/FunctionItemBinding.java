/*
 * Wraps the acc_function_item layout in typed view references: inflate builds the view tree, bind
 * finds the icon and label children by id and fails fast if either is absent, and the constructor
 * stores them. The root LinearLayout fills both rootView and container, so those two fields name
 * one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class FunctionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private FunctionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, so the view gets parent's layout params without being
    // attached; the separate addView call then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.acc_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FunctionItemBinding((LinearLayout) rootView, icon, label);
    }
    // Reached only through a break, when id still holds the failed lookup; for example, a missing
    // label yields a NullPointerException naming the label resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
