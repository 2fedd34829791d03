/*
 * Binds a mileage-record dialog whose root is a ConstraintLayout to its seven children: an
 * EditText for the mileage, a close image, a spinner and the LinearLayout that holds it, an
 * add-record text, a title, and a plain View. inflate creates the layout and hands it to bind, and
 * bind can also take a view inflated elsewhere. bind fetches each child by id in a fixed order,
 * and the binding is created only after all seven are found; otherwise the first missing id is
 * reported by name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class MileageRecordDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMileage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linSpinner;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvAddRecord;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Typed as plain View, so any widget type under this id is accepted; callers get only the View
   * API from it.
   */
  @NonNull
  public final View viewGreenTravel;

  /**
   * Each argument is stored as is; non-null values are ensured only when the object comes from
   * bind.
   */
  public MileageRecordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMileage, @NonNull ImageView ivClose, @NonNull LinearLayout linSpinner,
      @NonNull Spinner spinner, @NonNull TextView tvAddRecord, @NonNull TextView tvDialogTitle,
      @NonNull View viewGreenTravel) {
    this.rootView = rootView;
    this.etMileage = etMileage;
    this.ivClose = ivClose;
    this.linSpinner = linSpinner;
    this.spinner = spinner;
    this.tvAddRecord = tvAddRecord;
    this.tvDialogTitle = tvDialogTitle;
    this.viewGreenTravel = viewGreenTravel;
  }

  /**
   * Gives callers the ConstraintLayout type, while getRoot returns the same object as View for the
   * ViewBinding interface.
   */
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
  public static MileageRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params, for a caller that sets the root as
    // dialog content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MileageRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calls bind right after inflating, so a layout that lacks any of the seven ids fails here
    // with the exception from bind.
    View root = inflater.inflate(R.layout.A8xAxxx819x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MileageRecordDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The label lets any failed lookup skip both the remaining lookups and the constructor, with
    // id left at the one that failed.
    missingId: {
      id = R.id.AA8ssss12s;
      EditText etMileage = ViewBindings.findChildViewById(rootView, id);
      if (etMileage == null) {
        break missingId;
      }

      id = R.id.AoAooo8o297;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.AwwA231ww8w;
      LinearLayout linSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linSpinner == null) {
        break missingId;
      }

      id = R.id.Axx6308xAxx;
      // Looks up the spinner separately from linSpinner; finding its container does not guarantee
      // the spinner itself is present.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.B142Bi7iiii;
      TextView tvAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecord == null) {
        break missingId;
      }

      id = R.id.B7vvvB87vv;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.IlllI9461ll;
      View viewGreenTravel = ViewBindings.findChildViewById(rootView, id);
      if (viewGreenTravel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MileageRecordDialogBinding((ConstraintLayout) rootView, etMileage, ivClose,
          linSpinner, spinner, tvAddRecord, tvDialogTitle, viewGreenTravel);
    }
    // If, for example, the close image is missing, only the EditText lookup has run before it, id
    // holds R.id.AoAooo8o297, and getResourceName turns that id into the name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
