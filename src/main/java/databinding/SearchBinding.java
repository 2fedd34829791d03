/*
 * Binds the line_detail layout to sixteen typed fields: a LinearLayout root, back and refresh
 * images, a RecyclerView, eleven text labels and an AdPageView. inflate builds that layout and
 * gives its root to bind, which resolves fifteen children by id in a fixed order. The first absent
 * child stops the lookups and raises an exception carrying its resource name, so bind never
 * returns a binding with a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import app.widget.AdPageView;

import neo.android.ctscroge.tjb.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  /**
   * The labels come in two pairs, count1/time1 and count2/time2, each looked up by its own id;
   * swapping their ids in the layout swaps them here with no error.
   */
  @NonNull
  public final TextView count1Text;

  @NonNull
  public final TextView time1Text;

  @NonNull
  public final TextView count2Text;

  @NonNull
  public final TextView time2Text;

  /**
   * The view under R.id.page must be an AdPageView, or bind throws ClassCastException.
   */
  @NonNull
  public final AdPageView page;

  /**
   * Public and takes all sixteen views; building a binding directly bypasses every lookup and type
   * check in bind.
   */
  public SearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView, @NonNull ImageView refreshButton, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView infoText, @NonNull TextView extraText, @NonNull TextView routeText, @NonNull TextView priceText, @NonNull TextView descText, @NonNull TextView count1Text, @NonNull TextView time1Text, @NonNull TextView count2Text, @NonNull TextView time2Text, @NonNull AdPageView page) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.nameText = nameText;
    this.addressText = addressText;
    this.infoText = infoText;
    this.extraText = extraText;
    this.routeText = routeText;
    this.priceText = priceText;
    this.descText = descText;
    this.count1Text = count1Text;
    this.time1Text = time1Text;
    this.count2Text = count2Text;
    this.time2Text = time2Text;
    this.page = page;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates line_detail with attaching off, so the call returns that layout's root and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.line_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Lookups run from back_button to page in this order; a break at any step jumps past the
    // return with id still set to that step's child.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // findChildViewById searches only under rootView, so this finds the list inside this tree
      // even though other layouts use the same id name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.route_text;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.count1_text;
      TextView count1Text = ViewBindings.findChildViewById(rootView, id);
      if (count1Text == null) {
        break missingId;
      }

      id = R.id.time1_text;
      TextView time1Text = ViewBindings.findChildViewById(rootView, id);
      if (time1Text == null) {
        break missingId;
      }

      id = R.id.count2_text;
      TextView count2Text = ViewBindings.findChildViewById(rootView, id);
      if (count2Text == null) {
        break missingId;
      }

      id = R.id.time2_text;
      TextView time2Text = ViewBindings.findChildViewById(rootView, id);
      if (time2Text == null) {
        break missingId;
      }

      id = R.id.page;
      AdPageView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new SearchBinding((LinearLayout) rootView, backButton, recyclerView, refreshButton, nameText, addressText, infoText, extraText, routeText, priceText, descText, count1Text, time1Text, count2Text, time2Text, page);
    }
    // For example, with all views through price_text present and desc_text absent, id is
    // R.id.desc_text and the message ends with its resource name; the ids after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
