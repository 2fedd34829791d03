/*
 * Connects the item row layout to nine typed child views plus the ConstraintLayout root. inflate
 * builds the layout unattached, attaches it on request, then delegates to bind. bind looks up each
 * child in a fixed order. It builds the binding only if every lookup succeeds. Otherwise it throws
 * naming the first id that was not found.
 */
package app.ui.binding;

import widget.CustomView;

import app.strings.Strings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravorio.mobile.ui.flop.R;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomView customView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View dividerView;

  public ItemRowBinding(@NonNull final ConstraintLayout rootView, @NonNull final Barrier barrier,
      @NonNull final AppCompatCheckBox checkBox, @NonNull final FrameLayout frameLayout,
      @NonNull final AppCompatImageView iconImage, @NonNull final RecyclerView recyclerView,
      @NonNull final CustomView customView, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView subtitleText, @NonNull final View dividerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.customView = customView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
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
  public static ItemRowBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated without attaching so that bind gets the row's own root. When
    // attachToParent is true, a null parent makes the next line throw.
    final View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull final View rootView) {
    // id always holds the id of the lookup in progress. After a break it therefore names the child
    // that was not found. For example, if barrier and checkBox are found but frameLayout is not,
    // id is R.id.frameLayout when the exception is built.
    int id;
    // The labeled block acts as a single failure exit. Each break skips the remaining lookups and
    // goes straight to the throw after the block.
    missingId: {
      id = R.id.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        // Lookups stop at the first missing view, so at most one id is reported even when several
        // children are absent.
        break missingId;
      }

      id = R.id.checkBox;
      final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // customView has to be an instance of the project's CustomView class;
      // ViewBindings.findChildViewById casts to the declared type, so a view of another class at
      // this id fails the cast rather than the null check.
      id = R.id.customView;
      final CustomView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.titleText;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException.
      return new ItemRowBinding((ConstraintLayout) rootView, barrier, checkBox, frameLayout, iconImage, recyclerView, customView, titleText, subtitleText, dividerView);
    }
    // Only reachable through a break. The resource name of the last tried id is appended to the
    // decoded message text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.decrypt("", "") + missingId);
  }
}
