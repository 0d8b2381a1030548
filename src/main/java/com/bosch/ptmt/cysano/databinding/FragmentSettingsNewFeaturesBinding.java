/*
 * View binding for the fragment_settings_new_features layout: the release version, date and
 * description, the list of new features and the button that closes the screen.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;

/**
 * The constructor is private, so instances come only from bind; all five view fields are final and
 * non-null once bind returns.
 */
public final class FragmentSettingsNewFeaturesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoschButton btnGotIt;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set, and this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView newFeatureList;

  @NonNull
  public final TextView textViewReleaseDate;

  @NonNull
  public final TextView textViewReleaseDescription;

  @NonNull
  public final TextView textViewReleaseVersion;

  /**
   * Parameters follow the alphabetical id order used in bind. The three TextViews share one type,
   * so swapping any two would compile and mix up version, date and description.
   */
  private FragmentSettingsNewFeaturesBinding(@NonNull FrameLayout rootView,
      @NonNull BoschButton btnGotIt, @NonNull RecyclerView newFeatureList,
      @NonNull TextView textViewReleaseDate, @NonNull TextView textViewReleaseDescription,
      @NonNull TextView textViewReleaseVersion) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.newFeatureList = newFeatureList;
    this.textViewReleaseDate = textViewReleaseDate;
    this.textViewReleaseDescription = textViewReleaseDescription;
    this.textViewReleaseVersion = textViewReleaseVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, which
    // bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_new_features, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNewFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first missing id ends the search. For example, if btn_got_it is found but
    // new_feature_list is not, none of the three text views are looked up, and the exception names
    // new_feature_list.
    missingId: {
      id = R.id.btn_got_it;
      BoschButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.new_feature_list;
      RecyclerView newFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureList == null) {
        break missingId;
      }

      id = R.id.text_view_release_date;
      TextView textViewReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewReleaseDate == null) {
        break missingId;
      }

      id = R.id.text_view_release_description;
      TextView textViewReleaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewReleaseDescription == null) {
        break missingId;
      }

      id = R.id.text_view_release_version;
      TextView textViewReleaseVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewReleaseVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new FragmentSettingsNewFeaturesBinding((FrameLayout) rootView, btnGotIt,
          newFeatureList, textViewReleaseDate, textViewReleaseDescription, textViewReleaseVersion);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
