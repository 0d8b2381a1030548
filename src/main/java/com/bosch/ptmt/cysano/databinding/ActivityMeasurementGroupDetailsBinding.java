/*
 * Binding of the activity_measurement_group_details layout: the views the screen reaches by field
 * and the variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsUiItem;

/**
 * Unlike the Compose-only bindings beside it, this one declares a layout variable, item, as well
 * as the composeView and main views. Data binding generates a BR id for item, and a concrete
 * subclass dispatches on that id in setVariable.
 */
public abstract class ActivityMeasurementGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout main;

  @Bindable
  protected MeasurementGroupDetailsUiItem mItem;

  /**
   * The two views are passed in after the subclass has cast them from its mapped view array. Wrong
   * ids or types in the layout surface as a ClassCastException during construction.
   */
  protected ActivityMeasurementGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView,
      ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.main = main;
  }

  /**
   * Abstract because storing the value and scheduling a rebind belong to the concrete subclass.
   * This base class only declares the field.
   */
  public abstract void setItem(@Nullable MeasurementGroupDetailsUiItem item);

  /**
   * Returns the field as it stands, with no rebind or notification. The result is null until a
   * subclass has stored an item, and also after null is set.
   */
  @Nullable
  public MeasurementGroupDetailsUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityMeasurementGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component through DataBindingUtil.getDefaultComponent() and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_measurement_group_details and attaches it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityMeasurementGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_measurement_group_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeasurementGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for inflating without a parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller receives a detached root to place into a window or
    // container.
    return ViewDataBinding.<ActivityMeasurementGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_measurement_group_details, null, false, component);
  }

  public static ActivityMeasurementGroupDetailsBinding bind(@NonNull View view) {
    // Wraps an existing root of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeasurementGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_measurement_group_details for the cast to hold.
    return (ActivityMeasurementGroupDetailsBinding)bind(component, view, R.layout.activity_measurement_group_details);
  }
}
