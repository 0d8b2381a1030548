/*
 * View binding of the fragment_volume_unit_settings layout (the volume unit settings screen): the LinearLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Finds the navigation bar and the export_volume_unit_list RecyclerView inside an inflated
 * fragment_volume_unit_settings layout and keeps them with the LinearLayout root. Both inflate
 * overloads finish through bind. bind throws a NullPointerException naming the first view it
 * cannot find, so any binding that exists has every field set.
 */
public final class FragmentVolumeUnitSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final RecyclerView exportVolumeUnitList;

  /**
   * Private, so instances come only from bind, after both views were found.
   */
  private FragmentVolumeUnitSettingsBinding(@NonNull LinearLayout rootView, @NonNull MeonNavigationBar meonNavigationBar, @NonNull RecyclerView exportVolumeUnitList) {
    this.rootView = rootView;
    this.meonNavigationBar = meonNavigationBar;
    this.exportVolumeUnitList = exportVolumeUnitList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolumeUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not applied from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolumeUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_volume_unit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolumeUnitSettingsBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // The labelled block runs the lookups in order, and a break skips the constructor while id
    // still holds the lookup that failed. Example: if the bar is found but the list is not, id is
    // R.id.export_volume_unit_list and the message ends with a name of the form
    // package:id/export_volume_unit_list.
    missingId: {
      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }

      id = R.id.export_volume_unit_list;
      RecyclerView exportVolumeUnitList = ViewBindings.findChildViewById(rootView, id);
      if (exportVolumeUnitList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, because the lookups
      // never check the root's type.
      return new FragmentVolumeUnitSettingsBinding((LinearLayout) rootView, meonNavigationBar, exportVolumeUnitList);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
