/*
 * View binding for the fragment_settings_measure_on_labs layout: the panorama and background
 * cloud sync toggles of the labs screen, with the cloud sync heading and its explore entry.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

/**
 * The constructor is private, so instances come only from bind; the four view fields are fixed
 * once it returns.
 */
public final class FragmentSettingsMeasureOnLabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById casts to the declared type, so a view of a different class under this id
   * throws ClassCastException at the assignment in bind instead of taking the missing-view path.
   */
  @NonNull
  public final SwitchListItem layoutCloudSync;

  @NonNull
  public final ListItem layoutCloudSyncExplore;

  @NonNull
  public final SwitchListItem layoutPanorama;

  @NonNull
  public final TextView txtCloudSync;

  /**
   * layoutCloudSync and layoutPanorama share the SwitchListItem type, so swapping these two
   * arguments would compile but bind the wrong toggle.
   */
  private FragmentSettingsMeasureOnLabsBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchListItem layoutCloudSync, @NonNull ListItem layoutCloudSyncExplore,
      @NonNull SwitchListItem layoutPanorama, @NonNull TextView txtCloudSync) {
    this.rootView = rootView;
    this.layoutCloudSync = layoutCloudSync;
    this.layoutCloudSyncExplore = layoutCloudSyncExplore;
    this.layoutPanorama = layoutPanorama;
    this.txtCloudSync = txtCloudSync;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMeasureOnLabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMeasureOnLabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, which
    // bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_measure_on_labs, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMeasureOnLabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order. If layout_cloud_sync_explore were missing, the block
    // would break before layout_panorama is searched, and the message would end in
    // "<package>:id/layout_cloud_sync_explore".
    missingId: {
      id = R.id.layout_cloud_sync;
      SwitchListItem layoutCloudSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudSync == null) {
        break missingId;
      }

      id = R.id.layout_cloud_sync_explore;
      ListItem layoutCloudSyncExplore = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudSyncExplore == null) {
        break missingId;
      }

      id = R.id.layout_panorama;
      SwitchListItem layoutPanorama = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanorama == null) {
        break missingId;
      }

      id = R.id.txt_cloud_sync;
      TextView txtCloudSync = ViewBindings.findChildViewById(rootView, id);
      if (txtCloudSync == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new FragmentSettingsMeasureOnLabsBinding((FrameLayout) rootView, layoutCloudSync,
          layoutCloudSyncExplore, layoutPanorama, txtCloudSync);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
