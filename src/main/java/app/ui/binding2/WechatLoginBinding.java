/*
 * Binds a layout whose only required child is the AppCompatImageView btnWechatLogin, under a
 * ConstraintLayout root. bind looks that single child up and returns the binding, or throws with
 * its resource name if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class WechatLoginBinding implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final AppCompatImageView btnWechatLogin;
  
  public WechatLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnWechatLogin) {
    this.rootView = rootView;
    this.btnWechatLogin = btnWechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below rather than inside inflate, so bind gets the inflated root; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_wechat_login;
      AppCompatImageView btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WechatLoginBinding((ConstraintLayout) rootView, btnWechatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, a failure here always names btn_wechat_login.
    throw new NullPointerException(StringDecoder.decrypt("",
                "").concat(missingId));
  }
}
