/*
 * Binds R.layout.fragment_search: a LinearLayout root and seven required children, namely a
 * FrameLayout, three TextViews, an ImageView, an AdPageView and a RecyclerView. inflate builds the
 * tree and hands it to bind. bind resolves the children by id in declaration order and throws at
 * the first one it cannot find; otherwise it returns a holder whose public final fields give
 * callers direct access to the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.widget.AdPageView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;

import neo.android.ctscroge.tjb.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView currentCityText;

  @NonNull
  public final ImageView historyView;

  @NonNull
  public final TextView locationSettingsView;

  /**
   * This field is typed as AdPageView and looked up by R.id.musicPlayer; bind casts whatever view
   * carries that id to this type.
   */
  @NonNull
  public final AdPageView musicPlayer;

  @NonNull
  public final RecyclerView resultList;

  /**
   * The constructor is public and does no checks, so only bind guarantees that every field came
   * from this layout.
   */
  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView cityView, @NonNull TextView currentCityText, @NonNull ImageView historyView, @NonNull TextView locationSettingsView, @NonNull AdPageView musicPlayer, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cityView = cityView;
    this.currentCityText = currentCityText;
    this.historyView = historyView;
    this.locationSettingsView = locationSettingsView;
    this.musicPlayer = musicPlayer;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attachToRoot to false gives the root layout params from that
    // parent without attaching it. addView runs only for attachToParent, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // For example, if historyView is absent, adContainer, cityView and currentCityText pass, the
    // break skips locationSettingsView, musicPlayer and resultList, and the exception names
    // historyView.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.currentCityText;
      TextView currentCityText = ViewBindings.findChildViewById(rootView, id);
      if (currentCityText == null) {
        break missingId;
      }

      id = R.id.historyView;
      ImageView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.locationSettingsView;
      TextView locationSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsView == null) {
        break missingId;
      }

      id = R.id.musicPlayer;
      AdPageView musicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayer == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Here the root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSearchBinding((LinearLayout) rootView, adContainer, cityView, currentCityText, historyView, locationSettingsView, musicPlayer, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("",
        "").concat(missingId));
  }
}
