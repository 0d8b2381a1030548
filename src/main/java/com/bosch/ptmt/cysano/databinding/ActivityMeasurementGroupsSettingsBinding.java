/*
 * Binding of the measurement group settings layout: a ComposeView that draws the screen.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

/**
 * Abstract base for the measurement group settings screen. Its concrete subclass,
 * ActivityMeasurementGroupsSettingsBindingImpl, maps two slots: the root LinearLayout at 0 and
 * composeView at 1. That subclass accepts every variable id in setVariable without storing
 * anything.
 */
public abstract class ActivityMeasurementGroupsSettingsBinding extends ViewDataBinding {
  /**
   * Host for the Compose UI. The binding neither reads from it nor writes to it after
   * construction.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * The subclass supplies 0 as the local field count and the view cast from slot 1. An id on the
   * wrong view type fails with a ClassCastException before this runs.
   */
  protected ActivityMeasurementGroupsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityMeasurementGroupsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app registered one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementGroupsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_measurement_groups_settings under root and attaches it there only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMeasurementGroupsSettingsBinding>inflateInternal(inflater, R.layout.activity_measurement_groups_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeasurementGroupsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementGroupsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is neither attached nor given parent layout params, so the caller decides where it
    // goes.
    return ViewDataBinding.<ActivityMeasurementGroupsSettingsBinding>inflateInternal(inflater, R.layout.activity_measurement_groups_settings, null, false, component);
  }

  public static ActivityMeasurementGroupsSettingsBinding bind(@NonNull View view) {
    // Binds to an existing activity_measurement_groups_settings root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeasurementGroupsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_measurement_groups_settings for the cast to hold.
    return (ActivityMeasurementGroupsSettingsBinding)bind(component, view, R.layout.activity_measurement_groups_settings);
  }
}
