/*
 * Holds the views of the diary_add layout in typed fields so callers need no lookups of their own.
 * Both inflate overloads end in bind, which finds each required child by id in field order and
 * builds the binding only when all seven are present; otherwise it throws with the resource name
 * of the first missing one. The layout's root must be a ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class DiaryAddBinding implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final TextView btnKeepDiary;
  
  @NonNull
  public final EditText etAddDiary;
  
  @NonNull
  public final EditText etAddDiaryTitle;
  
  @NonNull
  public final ImageView ivBack;
  
  @NonNull
  public final RelativeLayout relativeLayout2;
  
  @NonNull
  public final TextView tvAddDiaryTime;
  
  @NonNull
  public final TextView tvAddDiaryTitle;
  
  public DiaryAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnKeepDiary,
      @NonNull EditText etAddDiary, @NonNull EditText etAddDiaryTitle, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView tvAddDiaryTime,
      @NonNull TextView tvAddDiaryTitle) {
    this.rootView = rootView;
    this.btnKeepDiary = btnKeepDiary;
    this.etAddDiary = etAddDiary;
    this.etAddDiaryTitle = etAddDiaryTitle;
    this.ivBack = ivBack;
    this.relativeLayout2 = relativeLayout2;
    this.tvAddDiaryTime = tvAddDiaryTime;
    this.tvAddDiaryTitle = tvAddDiaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attachToRoot
    // stays false and attaching is done by hand below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.diary_add, parent, false);
    // When attachToParent is true, parent must be non-null or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup first stores its id so that, on a break, id names the missing view; e.g. if
    // et_add_diary_title is absent, btn_keep_diary and et_add_diary pass and id holds
    // et_add_diary_title.
    missingId: {
      id = R.id.btn_keep_diary;
      TextView btnKeepDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepDiary == null) {
        break missingId;
      }

      id = R.id.et_add_diary;
      EditText etAddDiary = ViewBindings.findChildViewById(rootView, id);
      if (etAddDiary == null) {
        break missingId;
      }

      id = R.id.et_add_diary_title;
      EditText etAddDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAddDiaryTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_add_diary_time;
      TextView tvAddDiaryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDiaryTime == null) {
        break missingId;
      }

      id = R.id.tv_add_diary_title;
      TextView tvAddDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDiaryTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new DiaryAddBinding((ConstraintLayout) rootView, btnKeepDiary, etAddDiary,
          etAddDiaryTitle, ivBack, relativeLayout2, tvAddDiaryTime, tvAddDiaryTitle);
    }
    // The message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
                "").concat(missingId));
  }
}
