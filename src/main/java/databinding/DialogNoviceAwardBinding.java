/*
 * Holds typed references to the FrameLayout root of R.layout.nov_dialog_plan and its three
 * required children: a LinearLayout, a TextView and a RecyclerView. Callers either go through
 * inflate, which builds the view tree and hands it to bind, or call bind on a tree they already
 * have. bind finds each child by id in a fixed order, then either builds the holder or throws,
 * naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class DialogNoviceAwardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final RecyclerView awardList;

  public DialogNoviceAwardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView, @NonNull TextView nicknameView, @NonNull RecyclerView awardList) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.nicknameView = nicknameView;
    this.awardList = awardList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attachToRoot to false lets the parent supply layout params for
    // the root without adding it; the next line adds it only when asked. If attachToParent is true
    // and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nov_dialog_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.awardList;
      RecyclerView awardList = ViewBindings.findChildViewById(rootView, id);
      if (awardList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the tree is not a FrameLayout.
      return new DialogNoviceAwardBinding((FrameLayout) rootView, contentView, nicknameView, awardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
