/*
 * Binds the wdlg_dialog_cash_out layout, a FrameLayout root with a glow image, an amount text and
 * a TextView held in the cashOutButton field. bind finds those three in that order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The cash-out dialog (app.wallet.CashOutDialog). */
public final class DialogCashOutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView glowView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView cashOutButton;

  /**
   * Public, so a binding can be created without the lookups in bind; every argument must then be
   * non-null, as the annotations require.
   */
  public DialogCashOutBinding(@NonNull FrameLayout rootView, @NonNull ImageView glowView, @NonNull TextView amountText, @NonNull TextView cashOutButton) {
    this.rootView = rootView;
    this.glowView = glowView;
    this.amountText = amountText;
    this.cashOutButton = cashOutButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the layout root; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.wdlg_dialog_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashOutBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // If amount_text is missing, glow_view has already been found, id becomes R.id.amount_text,
    // and cash_out_button is never searched.
    missingId: {
      id = R.id.glow_view;
      ImageView glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.cash_out_button;
      TextView cashOutButton = ViewBindings.findChildViewById(rootView, id);
      if (cashOutButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new DialogCashOutBinding((FrameLayout) rootView, glowView, amountText, cashOutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the decoded prefix followed by the missing view's full resource name.
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
