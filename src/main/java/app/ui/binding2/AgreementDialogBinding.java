/*
 * Binds a dialog layout whose root is a ConstraintLayout to six typed children: agree and disagree
 * text buttons, a top image, and content, title and second title text. Callers inflate the layout
 * through either inflate method, which then calls bind, or they pass an existing view to bind.
 * bind resolves the ids one after another and stops at the first that is absent, so a binding
 * exists only when all six views were found.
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
import neo.android.ctscroge.tjb.R;

public final class AgreementDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnDisagree;

  @NonNull
  public final AppCompatImageView ivAgreementTop;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * The parameter tvAgreementDialogTitle2 is stored as tvSubtitle. Callers that build the binding
   * directly must keep the argument order, because the title and subtitle parameters share a type
   * and the compiler cannot catch a swap.
   */
  public AgreementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAgreementDialogAgree,
      @NonNull AppCompatTextView btnAgreementDialogDisagree,
      @NonNull AppCompatImageView ivAgreementTop,
      @NonNull AppCompatTextView tvAgreementDialogContent,
      @NonNull AppCompatTextView tvAgreementDialogTitle,
      @NonNull AppCompatTextView tvAgreementDialogTitle2) {
    this.rootView = rootView;
    this.btnAgree = btnAgreementDialogAgree;
    this.btnDisagree = btnAgreementDialogDisagree;
    this.ivAgreementTop = ivAgreementTop;
    this.tvContent = tvAgreementDialogContent;
    this.tvTitle = tvAgreementDialogTitle;
    this.tvSubtitle = tvAgreementDialogTitle2;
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
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the optional attach follows as a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.A8Am637mmmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Lookups run in field order. Every later lookup depends on the earlier ones having succeeded,
    // because any null breaks out at once.
    missingId: {
      id = R.id.A498yyyy8Ay;
      AppCompatTextView btnAgreementDialogAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementDialogAgree == null) {
        break missingId;
      }

      id = R.id.A604ooooo8A;
      AppCompatTextView btnAgreementDialogDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementDialogDisagree == null) {
        break missingId;
      }

      id = R.id.Aj8268jjAjj;
      AppCompatImageView ivAgreementTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementTop == null) {
        break missingId;
      }

      id = R.id.B465l7Bllll;
      AppCompatTextView tvAgreementDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementDialogContent == null) {
        break missingId;
      }

      id = R.id.B595hhhB7hh;
      AppCompatTextView tvAgreementDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementDialogTitle == null) {
        break missingId;
      }

      id = R.id.B5997uuuuuB;
      AppCompatTextView tvAgreementDialogTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementDialogTitle2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AgreementDialogBinding((ConstraintLayout) rootView, btnAgreementDialogAgree,
          btnAgreementDialogDisagree, ivAgreementTop, tvAgreementDialogContent, tvAgreementDialogTitle,
          tvAgreementDialogTitle2);
    }
    // If only the second title is missing, the five earlier lookups succeed, id ends as
    // R.id.B5997uuuuuB, and that resource's full name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
