/*
 * Inflates and binds the nov_activity layout. bind looks up nine children of mixed types: two
 * ImageViews, two TextViews, two RecyclerViews, a TextFlipperView, a ProgressBar and a
 * FrameLayout. It wraps them with the FrameLayout root. The lookups run in a fixed order and stop
 * at the first absent child, whose resource name goes into the exception message. inflate always
 * ends in bind, so a partial layout cannot produce an instance through these factories.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.TextFlipperView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final TextFlipperView vfTips;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final FrameLayout clAdContainer;

  /**
   * This constructor is public and unchecked, so a caller building an instance directly must
   * supply all ten views itself. bind does that only after every lookup succeeds.
   */
  public NoviceAwardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvNickname, @NonNull ImageView btnBack, @NonNull RecyclerView rvHeader, @NonNull TextFlipperView vfTips, @NonNull TextView tvCount, @NonNull ProgressBar pbProgress, @NonNull RecyclerView rvAward, @NonNull FrameLayout clAdContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvNickname = tvNickname;
    this.btnBack = btnBack;
    this.rvHeader = rvHeader;
    this.vfTips = vfTips;
    this.tvCount = tvCount;
    this.pbProgress = pbProgress;
    this.rvAward = rvAward;
    this.clAdContainer = clAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.nov_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    // The check order is ivBack, tvNickname, btnBack, rvHeader, vfTips, tvCount, pbProgress,
    // rvAward, clAdContainer. If both rvHeader and rvAward are missing, id is R.id.rvHeader when
    // the block is left and only that name is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvHeader;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.vfTips;
      // The lookup result is assigned as a TextFlipperView. A plain view of another class under
      // vfTips fails with ClassCastException here rather than with the missing-id exception.
      TextFlipperView vfTips = ViewBindings.findChildViewById(rootView, id);
      if (vfTips == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvAward;
      RecyclerView rvAward = ViewBindings.findChildViewById(rootView, id);
      if (rvAward == null) {
        break missingId;
      }

      id = R.id.clAdContainer;
      // clAdContainer must be a FrameLayout in the layout; another ViewGroup type under this id
      // throws ClassCastException.
      FrameLayout clAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAdContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Every other argument is already known to be non-null.
      return new NoviceAwardBinding((FrameLayout) rootView, ivBack, tvNickname, btnBack, rvHeader, vfTips, tvCount, pbProgress, rvAward, clAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the last id tried into its full name, of the form package:id/entry,
    // and appends it to what StringDecoder.decrypt returns.
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
