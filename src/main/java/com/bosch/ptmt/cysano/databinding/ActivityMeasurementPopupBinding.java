/*
 * Declares the binding type for the measurement popup layout and exposes its root ConstraintLayout
 * and a ComposeView. Every inflate and bind overload ends in the data-binding library with the
 * activity_measurement_popup layout. The overloads either use the default component from
 * DataBindingUtil or one passed in by the caller.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public abstract class ActivityMeasurementPopupBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The two view fields are set once from the constructor arguments. The subclass supplies them
   * from its mapped binding array, and _localFieldCount tells the base class how many observables
   * to track.
   */
  protected ActivityMeasurementPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.main = main;
  }

  @NonNull
  public static ActivityMeasurementPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding it creates for it; the generic
    // argument only fixes the return type.
    return ViewDataBinding.<ActivityMeasurementPopupBinding>inflateInternal(inflater, R.layout.activity_measurement_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeasurementPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here: the view is inflated unattached, the same as passing a null root
    // with attachToRoot set to false.
    return ViewDataBinding.<ActivityMeasurementPopupBinding>inflateInternal(inflater, R.layout.activity_measurement_popup, null, false, component);
  }

  public static ActivityMeasurementPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeasurementPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so the view must come from the
    // activity_measurement_popup layout.
    return (ActivityMeasurementPopupBinding)bind(component, view, R.layout.activity_measurement_popup);
  }
}
