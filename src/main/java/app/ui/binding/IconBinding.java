/*
 * Connects the icon layout to a typed image field. inflate builds the layout unattached, adds it
 * to the parent only when asked, then passes it to bind. bind requires an AppCompatImageView with
 * id iconView under the root and casts the root to ConstraintLayout.
 */
package app.ui.binding;

import app.strings.Strings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravorio.mobile.ui.flop.R;

public final class IconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  public IconBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only provides layout params here; adding to the parent happens on the next lines,
    // so bind always receives the new root.
    final View root = inflater.inflate(R.layout.icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconBinding bind(@NonNull final View rootView) {
    // The lookup uses iconView while the field is named iconImage, so renaming either one means
    // changing both the layout and this line.
    final int id = R.id.iconView;
    final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
    if (iconImage == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      // The message ends with the missing id's resource name, taken from the root's resources.
      throw new NullPointerException(Strings.decrypt("", "") + missingId);
    }

    // The cast happens only after the child is found, so a missing child is reported before a
    // wrong root type would be.
    return new IconBinding((ConstraintLayout) rootView, iconImage);
  }
}
