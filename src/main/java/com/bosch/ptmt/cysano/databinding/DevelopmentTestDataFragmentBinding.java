/*
 * Binds a screen whose root LinearLayout contains eleven ListItem rows, four TextViews and a
 * navigation bar, so a fragment can reach each control through a typed field. Both inflate
 * overloads end in bind, which looks up the children in a fixed order and either returns a fully
 * populated instance or throws, naming the first missing id. Nothing is cached between calls:
 * every bind walks the view tree again and yields a new, independent object.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class DevelopmentTestDataFragmentBinding implements ViewBinding {
  /**
   * Kept separately from llContentWrapper, although bind fills both from the same root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListItem layoutAddP2pSample;

  @NonNull
  public final ListItem layoutAddWallAngleSample;

  @NonNull
  public final ListItem layoutCreateDemoProject;

  @NonNull
  public final ListItem layoutDeleteAllProjects;

  @NonNull
  public final ListItem layoutEmptyDataSet;

  @NonNull
  public final ListItem layoutExtendedDataSet;

  @NonNull
  public final ListItem layoutMeasurementGroupsTestData;

  @NonNull
  public final ListItem layoutMeasurements;

  @NonNull
  public final ListItem layoutProject;

  @NonNull
  public final ListItem layoutRegularDataSet;

  @NonNull
  public final ListItem layoutWorkspace;

  /**
   * Not a child view: bind fills it with the root cast to LinearLayout, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDestructive;

  @NonNull
  public final TextView tvMeasurement;

  @NonNull
  public final TextView tvPredefined;

  /**
   * Private, so only bind can create an instance, and it does so only after every lookup has
   * succeeded; every argument is therefore non-null.
   */
  private DevelopmentTestDataFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListItem layoutAddP2pSample, @NonNull ListItem layoutAddWallAngleSample,
      @NonNull ListItem layoutCreateDemoProject, @NonNull ListItem layoutDeleteAllProjects,
      @NonNull ListItem layoutEmptyDataSet, @NonNull ListItem layoutExtendedDataSet,
      @NonNull ListItem layoutMeasurementGroupsTestData, @NonNull ListItem layoutMeasurements,
      @NonNull ListItem layoutProject, @NonNull ListItem layoutRegularDataSet,
      @NonNull ListItem layoutWorkspace, @NonNull LinearLayout llContentWrapper,
      @NonNull MeonNavigationBar meonNavigationBar, @NonNull TextView tvCustom,
      @NonNull TextView tvDestructive, @NonNull TextView tvMeasurement,
      @NonNull TextView tvPredefined) {
    this.rootView = rootView;
    this.layoutAddP2pSample = layoutAddP2pSample;
    this.layoutAddWallAngleSample = layoutAddWallAngleSample;
    this.layoutCreateDemoProject = layoutCreateDemoProject;
    this.layoutDeleteAllProjects = layoutDeleteAllProjects;
    this.layoutEmptyDataSet = layoutEmptyDataSet;
    this.layoutExtendedDataSet = layoutExtendedDataSet;
    this.layoutMeasurementGroupsTestData = layoutMeasurementGroupsTestData;
    this.layoutMeasurements = layoutMeasurements;
    this.layoutProject = layoutProject;
    this.layoutRegularDataSet = layoutRegularDataSet;
    this.layoutWorkspace = layoutWorkspace;
    this.llContentWrapper = llContentWrapper;
    this.meonNavigationBar = meonNavigationBar;
    this.tvCustom = tvCustom;
    this.tvDestructive = tvDestructive;
    this.tvMeasurement = tvMeasurement;
    this.tvPredefined = tvPredefined;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopmentTestDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopmentTestDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always ignores attachToParent, so bind sees a root that has not been added yet;
    // the addView call that follows then needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.development_test_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopmentTestDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces a chain of nested ifs. Any failed lookup breaks out to the
    // single throw below, and id keeps the last value assigned, which is the view that was not
    // found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in sequence is
      // reported; for example, if both layout_project and tv_custom are absent, the message names
      // layout_project.
      id = R.id.layout_add_p2p_sample;
      // findChildViewById searches below the root, so a row need not be a direct child; the
      // assignment to ListItem relies on the view with this id being a ListItem.
      ListItem layoutAddP2pSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddP2pSample == null) {
        break missingId;
      }

      id = R.id.layout_add_wall_angle_sample;
      ListItem layoutAddWallAngleSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddWallAngleSample == null) {
        break missingId;
      }

      id = R.id.layout_create_demo_project;
      ListItem layoutCreateDemoProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateDemoProject == null) {
        break missingId;
      }

      id = R.id.layout_delete_all_projects;
      ListItem layoutDeleteAllProjects = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAllProjects == null) {
        break missingId;
      }

      id = R.id.layout_empty_data_set;
      ListItem layoutEmptyDataSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDataSet == null) {
        break missingId;
      }

      id = R.id.layout_extended_data_set;
      ListItem layoutExtendedDataSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtendedDataSet == null) {
        break missingId;
      }

      id = R.id.layout_measurement_groups_test_data;
      ListItem layoutMeasurementGroupsTestData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurementGroupsTestData == null) {
        break missingId;
      }

      id = R.id.layout_measurements;
      ListItem layoutMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurements == null) {
        break missingId;
      }

      id = R.id.layout_project;
      ListItem layoutProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutProject == null) {
        break missingId;
      }

      id = R.id.layout_regular_data_set;
      ListItem layoutRegularDataSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegularDataSet == null) {
        break missingId;
      }

      id = R.id.layout_workspace;
      ListItem layoutWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkspace == null) {
        break missingId;
      }

      // The wrapper is cast rather than looked up because it is the root; a root of another type
      // fails here with ClassCastException before the remaining lookups run.
      LinearLayout ll_contentWrapper = (LinearLayout) rootView;

      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_destructive;
      TextView tvDestructive = ViewBindings.findChildViewById(rootView, id);
      if (tvDestructive == null) {
        break missingId;
      }

      id = R.id.tv_measurement;
      TextView tvMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurement == null) {
        break missingId;
      }

      id = R.id.tv_predefined;
      TextView tvPredefined = ViewBindings.findChildViewById(rootView, id);
      if (tvPredefined == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null, which is what makes the
      // constructor's @NonNull annotations hold.
      return new DevelopmentTestDataFragmentBinding((LinearLayout) rootView, layoutAddP2pSample,
          layoutAddWallAngleSample, layoutCreateDemoProject, layoutDeleteAllProjects,
          layoutEmptyDataSet, layoutExtendedDataSet, layoutMeasurementGroupsTestData,
          layoutMeasurements, layoutProject, layoutRegularDataSet, layoutWorkspace,
          ll_contentWrapper, meonNavigationBar, tvCustom, tvDestructive, tvMeasurement,
          tvPredefined);
    }
    // Reached only through a break; getResourceName converts the id left by the last assignment
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; it tells callers that
    // the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
