/*
 * Typed access to six views of the line_search_favourite layout under a LinearLayout root: a back
 * button, search input, clear button, results list, results container and empty view. inflate and
 * bind go through the same lookup chain, which throws on the first id not found. The constructor
 * is public, so a binding can also be assembled from views built in code without any lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ActivitySearchBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final FrameLayout resultsContainer;

  @NonNull
  public final TextView emptyView;

  /**
   * Does no lookups of its own; bind calls it only after all six views are found.
   */
  public ActivitySearchBinding2(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull RecyclerView resultsList, @NonNull FrameLayout resultsContainer, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.resultsList = resultsList;
    this.resultsContainer = resultsContainer;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The root is added below when attachToParent is set, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.line_search_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding2 bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups go back_button, search_input, clear_button, results_list, results_container,
      // empty_view. For example, a layout lacking empty_view passes the first five checks and
      // fails on the last, so the message names empty_view.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.results_container;
      FrameLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySearchBinding2((LinearLayout) rootView, backButton, searchInput, clearButton, resultsList, resultsContainer, emptyView);
    }
    // Reached only after a break. The full resource name of the failed id is appended to the text
    // StringDecoder.decrypt returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
