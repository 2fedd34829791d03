/*
 * Binds R.layout.qr_dialog_progress_sheet: a FrameLayout root plus a close ImageView, two
 * TextViews and a ProgressBar, each held in a public final field. inflate creates the tree and
 * delegates to bind. bind resolves the four children by id and returns a holder only when all of
 * them are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

/** The progress sheet of the check-in screen (QuanoRio.ProgressSheetDialog). */
public final class DialogProgressSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * child for null.
   */
  private DialogProgressSheetBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView confirmButton, @NonNull TextView percentText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.percentText = percentText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the root element, so
    // the root gets default layout params when it is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_dialog_progress_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so when a break leaves the block, id is
    // exactly the one that failed. For example, if percent_text is absent, close_button and
    // confirm_button pass and the exception names percent_text.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogProgressSheetBinding((FrameLayout) rootView, closeButton, confirmButton, percentText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
