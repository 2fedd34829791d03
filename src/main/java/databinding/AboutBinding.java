/*
 * Binds the views of layout acc_about: inflate creates the layout, and bind then finds seven
 * children by id in a fixed order, wrapping them with the root in an AboutBinding only if every
 * one is present. The first missing id stops the lookups and is reported by resource name in a
 * NullPointerException, so a returned binding always holds non-null views. The fields are final
 * and set once by the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import app.webview.TitleBar;
import neo.android.ctscroge.tjb.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView copyright;

  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar header, @NonNull ImageView icon, @NonNull TextView version, @NonNull TextView title, @NonNull TextView privacyLink, @NonNull TextView termsLink, @NonNull TextView copyright) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.version = version;
    this.title = title;
    this.privacyLink = privacyLink;
    this.termsLink = termsLink;
    this.copyright = copyright;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for that
    // parent, while the view is added, if at all, just below; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.acc_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view;
    // for example, if both icon and title are absent, the checks stop at icon and the message
    // names icon.
    missingId: {
      id = R.id.header;
      TitleBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.termsLink;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AboutBinding((ConstraintLayout) rootView, header, icon, version, title, privacyLink, termsLink, copyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
