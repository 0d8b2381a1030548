/*
 * View binding of the fragment_length_unit_settings layout (the length unit settings screen): the LinearLayout root and its views with ids.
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
 * Holds the settings screen's views as fields set once by the private constructor; it has two
 * MeonNavigationBar fields drawn from the separate ids meon_navigation_bar and navigationBar, and
 * both must be present.
 */
public final class FragmentLengthUnitSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView measurementUnitList;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final MeonNavigationBar navigationBar;

  /**
   * Private so only bind creates instances, after all three lookups succeeded; no field is ever
   * null.
   */
  private FragmentLengthUnitSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView measurementUnitList, @NonNull MeonNavigationBar meonNavigationBar, @NonNull MeonNavigationBar navigationBar) {
    this.rootView = rootView;
    this.measurementUnitList = measurementUnitList;
    this.meonNavigationBar = meonNavigationBar;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by bind, the layout itself rather than any parent it was attached
    // to.
    return rootView;
  }

  @NonNull
  public static FragmentLengthUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLengthUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_length_unit_settings, parent, false);
    // Attached here and not through inflate, since inflate with attach set would return the parent
    // instead of the layout root that bind needs; a null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    // All views are checked by bind, so a layout without one of the three ids fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentLengthUnitSettingsBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Each failed lookup breaks out with id still holding the failing id; the first missing one in
    // the order list, bar, bar is reported.
    missingId: {
      id = R.id.measurement_unit_list;
      RecyclerView measurementUnitList = ViewBindings.findChildViewById(rootView, id);
      if (measurementUnitList == null) {
        break missingId;
      }

      // Both bars are required; a layout with only navigationBar still fails at this lookup.
      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      MeonNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentLengthUnitSettingsBinding((LinearLayout) rootView, measurementUnitList, meonNavigationBar, navigationBar);
    }
    // Converts the numeric id into its package:type/entry name so the error names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
