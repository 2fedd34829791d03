/*
 * Inflates and binds the wal5_item_withdrawal_record layout. bind requires three TextViews
 * (amount, time and status) below the root and wraps them with the FrameLayout root. inflate
 * always routes through bind, so a layout lacking any of the three fails at creation rather than
 * when a field is first used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class ItemWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView status;

  private ItemWithdrawalRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView amount, @NonNull TextView time, @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.time = time;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wal5_item_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order amount, time, status, and the first null ends the search. A
    // layout lacking both time and status therefore reports only time.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemWithdrawalRecordBinding((FrameLayout) rootView, amount, time, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break. getResourceName turns id into the full resource name,
    // of the form package:id/entry, which is appended to what StringDecoder.decrypt returns.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
