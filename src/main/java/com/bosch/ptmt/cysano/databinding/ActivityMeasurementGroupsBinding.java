/*
 * Binding of the measurement groups layout: a ComposeView that draws the screen.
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
 * Abstract base for the measurement groups screen. ActivityMeasurementGroupsBindingImpl maps the
 * root LinearLayout into slot 0 and composeView into slot 1, and passes only slot 1 up to this
 * constructor.
 */
public abstract class ActivityMeasurementGroupsBinding extends ViewDataBinding {
  /**
   * The screen's only mapped child. All drawing happens inside it, so binding passes never change
   * the view tree.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Called with a local field count of 0, because the layout observes no fields. The view arrives
   * already cast from the mapped view array.
   */
  protected ActivityMeasurementGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityMeasurementGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil.getDefaultComponent(), which is null unless one has been set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated activity_measurement_groups root to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityMeasurementGroupsBinding>inflateInternal(inflater, R.layout.activity_measurement_groups, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeasurementGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeasurementGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root detached, so the caller must attach it, for example
    // with setContentView.
    return ViewDataBinding.<ActivityMeasurementGroupsBinding>inflateInternal(inflater, R.layout.activity_measurement_groups, null, false, component);
  }

  public static ActivityMeasurementGroupsBinding bind(@NonNull View view) {
    // Looks up a binding for an inflated activity_measurement_groups root with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeasurementGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_measurement_groups for the cast to hold.
    return (ActivityMeasurementGroupsBinding)bind(component, view, R.layout.activity_measurement_groups);
  }
}
