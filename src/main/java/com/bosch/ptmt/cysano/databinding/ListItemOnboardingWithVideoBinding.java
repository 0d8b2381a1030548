/*
 * View binding of the list_item_onboarding_with_video layout (an onboarding page with a looping video): the LinearLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;

/**
 * Binds four required children under a LinearLayout root. Like the image page, it has bl_title and
 * bl_watch_video, but the description and asset use horizontal IDs.
 */
public final class ListItemOnboardingWithVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoschLabel blTitle;

  @NonNull
  public final BoschLabel blHorizontalDescription;

  @NonNull
  public final BoschLabel blWatchVideo;

  /**
   * A VideoView despite the iv prefix, bound from iv_horizontal_asset. If the view with that ID is
   * of another type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VideoView ivHorizontalAsset;

  /**
   * Private, so instances come only from bind, after all four lookups succeed.
   */
  private ListItemOnboardingWithVideoBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel blTitle, @NonNull BoschLabel blHorizontalDescription, @NonNull BoschLabel blWatchVideo, @NonNull VideoView ivHorizontalAsset) {
    this.rootView = rootView;
    this.blTitle = blTitle;
    this.blHorizontalDescription = blHorizontalDescription;
    this.blWatchVideo = blWatchVideo;
    this.ivHorizontalAsset = ivHorizontalAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingWithVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and the caller must
    // attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingWithVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_onboarding_with_video, parent, false);
    if (attachToParent) {
      // Done before bind, so if a child is missing, the exception comes after the root has been
      // added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingWithVideoBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Each break leaves id at the ID just tried. With iv_horizontal_asset missing, the first three
    // views are found and the message names iv_horizontal_asset.
    missingId: {
      id = R.id.bl_title;
      BoschLabel blTitle = ViewBindings.findChildViewById(rootView, id);
      if (blTitle == null) {
        break missingId;
      }

      id = R.id.bl_horizontal_description;
      BoschLabel blHorizontalDescription = ViewBindings.findChildViewById(rootView, id);
      if (blHorizontalDescription == null) {
        break missingId;
      }

      id = R.id.bl_watch_video;
      BoschLabel blWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (blWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_asset;
      VideoView ivHorizontalAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalAsset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ListItemOnboardingWithVideoBinding((LinearLayout) rootView, blTitle, blHorizontalDescription, blWatchVideo, ivHorizontalAsset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
