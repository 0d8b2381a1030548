/*
 * View binding of the list_item_onboarding_with_image layout (an onboarding page with a still image): the LinearLayout root and its views with ids.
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

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;

/**
 * Binds five required children under a LinearLayout root. The fields are final and set only by the
 * private constructor, which bind calls once every lookup succeeds.
 */
public final class ListItemOnboardingWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoschLabel blTitle;

  @NonNull
  public final BoschImageView ivVerticalAsset;

  /**
   * A second BoschImageView, separate from ivVerticalAsset and bound from iv_white_triangle; both
   * are required.
   */
  @NonNull
  public final BoschImageView ivWhiteTriangle;

  @NonNull
  public final BoschLabel blVerticalDescription;

  /**
   * Label bound from bl_watch_video, the last ID checked by bind.
   */
  @NonNull
  public final BoschLabel blWatchVideo;

  /**
   * Private, so bind is the only way to build an instance; it passes the views in the same order
   * as the fields.
   */
  private ListItemOnboardingWithImageBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel blTitle, @NonNull BoschImageView ivVerticalAsset, @NonNull BoschImageView ivWhiteTriangle, @NonNull BoschLabel blVerticalDescription, @NonNull BoschLabel blWatchVideo) {
    this.rootView = rootView;
    this.blTitle = blTitle;
    this.ivVerticalAsset = ivVerticalAsset;
    this.ivWhiteTriangle = ivWhiteTriangle;
    this.blVerticalDescription = blVerticalDescription;
    this.blWatchVideo = blWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_onboarding_with_image, parent, false);
    if (attachToParent) {
      // Added before bind, so a missing child throws NullPointerException after the root is
      // already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingWithImageBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Lookups follow declaration order. If bl_title and iv_vertical_asset are found but
    // iv_white_triangle is not, the break leaves id at iv_white_triangle. The message then names
    // it, and the two labels after it are never searched.
    missingId: {
      id = R.id.bl_title;
      BoschLabel blTitle = ViewBindings.findChildViewById(rootView, id);
      if (blTitle == null) {
        break missingId;
      }

      id = R.id.iv_vertical_asset;
      BoschImageView ivVerticalAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalAsset == null) {
        break missingId;
      }

      id = R.id.iv_white_triangle;
      BoschImageView ivWhiteTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteTriangle == null) {
        break missingId;
      }

      id = R.id.bl_vertical_description;
      BoschLabel blVerticalDescription = ViewBindings.findChildViewById(rootView, id);
      if (blVerticalDescription == null) {
        break missingId;
      }

      id = R.id.bl_watch_video;
      BoschLabel blWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (blWatchVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ListItemOnboardingWithImageBinding((LinearLayout) rootView, blTitle, ivVerticalAsset, ivWhiteTriangle, blVerticalDescription, blWatchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
