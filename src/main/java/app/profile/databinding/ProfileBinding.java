/*
 * Binds the profile tab's layout acc_profile to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up eleven child views by id. bind either builds the binding
 * or throws, naming the first id it could not find. The layout root must be a ScrollView, and it
 * is stored twice, as rootView and as scrollView. All fields are final, so a binding keeps
 * referring to the one view tree it was built from.
 */
package app.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView rewardCountText;

  @NonNull
  public final LinearLayout coinArea;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView appSettingsRow;

  @NonNull
  public final TextView membershipText;

  /**
   * Private, so a binding comes only from bind or inflate, which have already found every child.
   * scrollView gets the same object as rootView because the root itself is the scroll container.
   */
  private ProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView rewardCountText, @NonNull LinearLayout coinArea, @NonNull TextView profileNameText, @NonNull TextView coinCountText, @NonNull EditText feedbackInput, @NonNull Button loginButton, @NonNull TextView agreementText, @NonNull TextView appSettingsRow, @NonNull TextView membershipText) {
    this.rootView = rootView;
    this.scrollView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.rewardCountText = rewardCountText;
    this.coinArea = coinArea;
    this.profileNameText = profileNameText;
    this.coinCountText = coinCountText;
    this.feedbackInput = feedbackInput;
    this.loginButton = loginButton;
    this.agreementText = agreementText;
    this.appSettingsRow = appSettingsRow;
    this.membershipText = membershipText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the root view, not the parent, comes back and
    // reaches bind; a given parent still supplies layout params. With attachToParent true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.acc_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the child that failed and the code
    // after the block can name it. Lookups stop at the first miss: with nicknameText absent, the
    // error names nicknameText even if later ids are missing too.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById searches the root's descendants only, never the root itself.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.rewardCountText;
      TextView rewardCountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountText == null) {
        break missingId;
      }

      id = R.id.coinArea;
      LinearLayout coinArea = ViewBindings.findChildViewById(rootView, id);
      if (coinArea == null) {
        break missingId;
      }

      id = R.id.profileNameText;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.appSettingsRow;
      TextView appSettingsRow = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsRow == null) {
        break missingId;
      }

      id = R.id.membershipText;
      TextView membershipText = ViewBindings.findChildViewById(rootView, id);
      if (membershipText == null) {
        break missingId;
      }

      // Reached only when every child was found. The cast needs the layout root to be a ScrollView
      // and throws ClassCastException otherwise.
      return new ProfileBinding((ScrollView) rootView, avatarImage, nicknameText, rewardCountText, coinArea, profileNameText, coinCountText, feedbackInput, loginButton, agreementText, appSettingsRow, membershipText);
    }
    // Reached only through a break. The exception text ends with the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
