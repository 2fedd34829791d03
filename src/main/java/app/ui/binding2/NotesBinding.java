/*
 * Binds the notes layout: a FrameLayout root with an ImageView addButton and a RecyclerView.
 * Inflation creates the views detached and attaches them by hand only when asked. bind fetches
 * both children by id and either returns a binding with non-null fields or throws with the name of
 * the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class NotesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final RecyclerView recyclerView;

  public NotesBinding(@NonNull FrameLayout rootView, @NonNull ImageView addButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NotesBinding((FrameLayout) rootView, addButton, recyclerView);
    }
    // The only way to reach this line is a break, so id is always add_button or recycler_view.
    // getResourceName renders it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
