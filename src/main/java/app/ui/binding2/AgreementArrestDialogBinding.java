/*
 * Holds typed references to the views of one dialog layout whose root is a CardView: two text
 * buttons, an image, and title and content text. Both inflate methods end in bind, and bind can
 * also be called directly on a view that is already inflated. bind looks up the five children in a
 * fixed order and builds an instance only when every one is found, so a returned binding never
 * holds a null view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AgreementArrestDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnDisagree;

  @NonNull
  public final AppCompatImageView ivAgreement;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views without checking them; bind is the path that ensures each argument is
   * non-null.
   */
  public AgreementArrestDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnAgreementArrestDialogAgree,
      @NonNull AppCompatTextView btnAgreementArrestDialogDisagree,
      @NonNull AppCompatImageView ivAgreement,
      @NonNull AppCompatTextView tvAgreementArrestDialogContent,
      @NonNull AppCompatTextView tvAgreementArrestDialogTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgreementArrestDialogAgree;
    this.btnDisagree = btnAgreementArrestDialogDisagree;
    this.ivAgreement = ivAgreement;
    this.tvContent = tvAgreementArrestDialogContent;
    this.tvTitle = tvAgreementArrestDialogTitle;
  }

  /**
   * Returns the same object as getRoot, typed as CardView so callers need no cast.
   */
  @NonNull
  public CardView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementArrestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementArrestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.A8xAx512xxx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementArrestDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the error path; only a
    // complete set of lookups reaches the return inside it.
    missingId: {
      id = R.id.A239oAo8ooo;
      AppCompatTextView btnAgreementArrestDialogAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementArrestDialogAgree == null) {
        break missingId;
      }

      id = R.id.A2728jAjjjj;
      AppCompatTextView btnAgreementArrestDialogDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementArrestDialogDisagree == null) {
        break missingId;
      }

      id = R.id.Aj535jAjjj8;
      AppCompatImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.B230Blll7ll;
      AppCompatTextView tvAgreementArrestDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementArrestDialogContent == null) {
        break missingId;
      }

      id = R.id.B347ll7lllB;
      AppCompatTextView tvAgreementArrestDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementArrestDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new AgreementArrestDialogBinding((CardView) rootView, btnAgreementArrestDialogAgree,
          btnAgreementArrestDialogDisagree, ivAgreement, tvAgreementArrestDialogContent,
          tvAgreementArrestDialogTitle);
    }
    // Reached only when a child is missing. If the image lookup fails, id still holds
    // R.id.Aj535jAjjj8, so that resource name is appended to the message and the content and title
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
