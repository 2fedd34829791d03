/*
 * Inflates the cost_summary layout and keeps typed references to its LinearLayout root and seven
 * children: four ImageViews (icon1 to icon4), a RecyclerView, an ImageView sheetButton and a
 * TextView totalText. Callers either use inflate, which ends in bind, or call bind on a view they
 * already inflated. bind checks the children one by one and either returns a binding with every
 * field non-null or throws, so the fields need no null checks afterwards.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class CostSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sheetButton;

  @NonNull
  public final TextView totalText;

  public CostSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull RecyclerView recyclerView, @NonNull ImageView sheetButton, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.recyclerView = recyclerView;
    this.sheetButton = sheetButton;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not applied. With attachToParent
    // false, the null parent is never touched, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout root rather than the parent, so bind
    // gets the view it expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cost_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostSummaryBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The seven lookups run in field order. For example, if icon3 and total_text are both absent,
    // id is left at R.id.icon3 and only that name ends up in the message.
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sheet_button;
      ImageView sheetButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetButton == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new CostSummaryBinding((LinearLayout) rootView, icon1, icon2, icon3, icon4, recyclerView, sheetButton, totalText);
    }
    // getResourceName turns the numeric id into its package:type/name form. That name is appended
    // to the decoded message prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
