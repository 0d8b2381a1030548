/*
 * View binding for the fragment_settings_about layout: the app variant, version, rating,
 * acknowledgement and copyright entries of the About screen.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.ListItem;

/**
 * The constructor is private, so instances exist only through bind, and each ListItem field stays
 * fixed for the binding's lifetime.
 */
public final class FragmentSettingsAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are public final, so screens read them directly but cannot replace them.
   */
  @NonNull
  public final ListItem layoutAcknowledgement;

  @NonNull
  public final ListItem layoutAppRating;

  @NonNull
  public final ListItem layoutAppVariant;

  @NonNull
  public final ListItem layoutAppVersion;

  @NonNull
  public final ListItem layoutCopyright;

  /**
   * All five entries share the ListItem type, so a reordered argument would compile and bind the
   * wrong entry; the order matches the alphabetical id order used in bind.
   */
  private FragmentSettingsAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ListItem layoutAcknowledgement, @NonNull ListItem layoutAppRating,
      @NonNull ListItem layoutAppVariant, @NonNull ListItem layoutAppVersion,
      @NonNull ListItem layoutCopyright) {
    this.rootView = rootView;
    this.layoutAcknowledgement = layoutAcknowledgement;
    this.layoutAppRating = layoutAppRating;
    this.layoutAppVariant = layoutAppVariant;
    this.layoutAppVersion = layoutAppVersion;
    this.layoutCopyright = layoutCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, which is
    // what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_about, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order and stop at the first missing one. If layout_app_rating
    // were absent, layout_app_variant and the ids after it would never be searched, and the
    // exception would name layout_app_rating.
    missingId: {
      id = R.id.layout_acknowledgement;
      ListItem layoutAcknowledgement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcknowledgement == null) {
        break missingId;
      }

      id = R.id.layout_app_rating;
      ListItem layoutAppRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppRating == null) {
        break missingId;
      }

      id = R.id.layout_app_variant;
      ListItem layoutAppVariant = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppVariant == null) {
        break missingId;
      }

      id = R.id.layout_app_version;
      ListItem layoutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppVersion == null) {
        break missingId;
      }

      id = R.id.layout_copyright;
      ListItem layoutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyright == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentSettingsAboutBinding((LinearLayout) rootView, layoutAcknowledgement,
          layoutAppRating, layoutAppVariant, layoutAppVersion, layoutCopyright);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
