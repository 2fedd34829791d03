/*
 * Binds the web_page layout: a ConstraintLayout root with a TitleBar, a FrameLayout fragment
 * container and an AdPageView. inflate builds the root detached, attaches it on request and calls
 * bind, which finds the three children in that order. If any one is missing, bind throws a
 * NullPointerException whose message is the literal prefix followed by the missing resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.webview.TitleBar;
import app.widget.AdPageView;
import neo.android.ctscroge.tjb.R;

public final class WebPageBinding implements ViewBinding {
  /**
   * Unlike the other fields, rootView is private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AdPageView adWidget;

  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull FrameLayout fragmentContainer, @NonNull AdPageView adWidget) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.fragmentContainer = fragmentContainer;
    this.adWidget = adWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup, so a break leaves it on the failing child. If title_bar is found but
    // Brr8397rrBr is not, the message names Brr8397rrBr and ad_widget is not checked.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The fragment container is looked up under the id Brr8397rrBr, so the layout must use that
      // id for this lookup to succeed.
      id = R.id.Brr8397rrBr;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ad_widget;
      AdPageView adWidget = ViewBindings.findChildViewById(rootView, id);
      if (adWidget == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new WebPageBinding((ConstraintLayout) rootView, titleBar, fragmentContainer, adWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
