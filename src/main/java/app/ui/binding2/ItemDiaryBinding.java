/*
 * Binds the item_diary layout: a LinearLayout root with three TextViews, tvDiaryContent,
 * tvDiaryTime and tvDiaryTitle. inflate passes the inflated root to bind. bind finds each child by
 * id and returns a binding only when all three exist; otherwise it throws with the resource name
 * of the first missing one.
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

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ItemDiaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDiaryContent;

  @NonNull
  public final TextView tvDiaryTime;

  @NonNull
  public final TextView tvDiaryTitle;

  public ItemDiaryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiaryContent, @NonNull TextView tvDiaryTime, @NonNull TextView tvDiaryTitle) {
    this.rootView = rootView;
    this.tvDiaryContent = tvDiaryContent;
    this.tvDiaryTime = tvDiaryTime;
    this.tvDiaryTitle = tvDiaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than the parent, which
    // bind needs, while parent still supplies the layout params. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The lookups run in the order content, time, title. findChildViewById searches only below
    // rootView, so an id carried by the root itself is not found.
    missingId: {
      id = R.id.tv_diary_content;
      TextView tvDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryContent == null) {
        break missingId;
      }

      id = R.id.tv_diary_time;
      TextView tvDiaryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTime == null) {
        break missingId;
      }

      id = R.id.tv_diary_title;
      TextView tvDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTitle == null) {
        break missingId;
      }

      return new ItemDiaryBinding((LinearLayout) rootView, tvDiaryContent, tvDiaryTime, tvDiaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
