/*
 * Binds the main layout's children flHomeGuideRoot, tabMain, tvMainCustomerService, vTabMainMask
 * and vpMain to typed fields. Both inflate overloads funnel into bind, which resolves the five
 * children by id in that fixed order. It either returns a binding holding all of them or throws,
 * naming the first id that was not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.strings.StringDecoder;
import app.widget.DraggableImageView;

import neo.android.ctscroge.tjb.R;

public final class MainBinding implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final FrameLayout flHomeGuideRoot;
  
  @NonNull
  public final TabLayout tabMain;
  
  @NonNull
  public final DraggableImageView tvMainCustomerService;
  
  @NonNull
  public final View vTabMainMask;
  
  @NonNull
  public final ViewPager2 vpMain;
  
  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHomeGuideRoot,
      @NonNull TabLayout tabMain, @NonNull DraggableImageView tvMainCustomerService,
      @NonNull View vTabMainMask, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.flHomeGuideRoot = flHomeGuideRoot;
    this.tabMain = tabMain;
    this.tvMainCustomerService = tvMainCustomerService;
    this.vTabMainMask = vTabMainMask;
    this.vpMain = vpMain;
  }

  // MainActivity reads the customer-service button and the pager under these names
  @NonNull public DraggableImageView getButton() { return tvMainCustomerService; }
  @NonNull public ViewPager2 getViewPager() { return vpMain; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind gets the inflated root; addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A break leaves the block with id still set to the failed lookup; e.g. if only vp_main is
    // missing, the first four checks pass and the message names vp_main.
    missingId: {
      id = R.id.fl_home_guide_root;
      FrameLayout flHomeGuideRoot = ViewBindings.findChildViewById(rootView, id);
      if (flHomeGuideRoot == null) {
        break missingId;
      }

      id = R.id.tab_main;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tv_main_customer_service;
      DraggableImageView tvMainCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCustomerService == null) {
        break missingId;
      }

      id = R.id.v_tab_main_mask;
      // Typed as a plain View, so a view of any class with this id satisfies the check.
      View vTabMainMask = ViewBindings.findChildViewById(rootView, id);
      if (vTabMainMask == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new MainBinding((ConstraintLayout) rootView, flHomeGuideRoot, tabMain,
          tvMainCustomerService, vTabMainMask, vpMain);
    }
    // The thrown message ends with the full resource name, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
                "").concat(missingId));
  }
}
