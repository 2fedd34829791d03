/*
 * Binds a tip layout whose root is a ConstraintLayout to an image, a primary and a secondary text,
 * and a NoviceTipView. The inflate methods produce the root view and pass it to bind, which finds
 * the four children in order and builds the binding only when all four exist. A missing child ends
 * in a NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import app.widget.NoviceTipView;
import neo.android.ctscroge.tjb.R;

public final class NoviceTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoviceTip;

  @NonNull
  public final AppCompatTextView tvTipPrimary;

  /**
   * Unlike the other text fields, this one is the custom NoviceTipView type, so the view under
   * this id must be that class.
   */
  @NonNull
  public final NoviceTipView tvTipExtra;

  @NonNull
  public final AppCompatTextView tvTipSecondary;

  public NoviceTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNoviceTip,
      @NonNull AppCompatTextView tvTipPrimary, @NonNull NoviceTipView tvTipExtra,
      @NonNull AppCompatTextView tvTipSecondary) {
    this.rootView = rootView;
    this.ivNoviceTip = ivNoviceTip;
    this.tvTipPrimary = tvTipPrimary;
    this.tvTipExtra = tvTipExtra;
    this.tvTipSecondary = tvTipSecondary;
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
  public static NoviceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflated root is what reaches bind; a true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.A8y780yyAyy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceTipBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // A break from any lookup jumps past the constructor to the error path, leaving id at the
    // first id that was not found.
    missingId: {
      id = R.id.AppAp875p8p;
      AppCompatImageView ivNoviceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceTip == null) {
        break missingId;
      }

      id = R.id.BBrrrr7715r;
      AppCompatTextView tvTipPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPrimary == null) {
        break missingId;
      }

      id = R.id.BBzzz8167zz;
      // The lookup result is assigned straight to NoviceTipView, so a different view class under
      // this id fails with ClassCastException here rather than in the null check.
      NoviceTipView tvTipExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvTipExtra == null) {
        break missingId;
      }

      id = R.id.Bc2087ccccB;
      AppCompatTextView tvTipSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSecondary == null) {
        break missingId;
      }

      return new NoviceTipBinding((ConstraintLayout) rootView, ivNoviceTip, tvTipPrimary, tvTipExtra,
          tvTipSecondary);
    }
    // For example, if the secondary text is missing, the first three lookups succeed and
    // R.id.Bc2087ccccB is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
