/*
 * Binding of the EU Data Act settings fragment layout: a ComposeView that draws the screen.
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
 * Abstract base whose generated subclass fills the fields; composeView is the single view exposed,
 * and it must be given content before anything shows.
 */
public abstract class FragmentEuDataActBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * The local field count tells ViewDataBinding how many observable fields to track; this layout
   * binds no variables, so callers pass zero.
   */
  protected FragmentEuDataActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentEuDataActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the global default component, so any DataBindingComponent set via DataBindingUtil
    // applies without the caller naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEuDataActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding in one step; with attachToRoot
    // true the view is added to root as part of inflation.
    return ViewDataBinding.<FragmentEuDataActBinding>inflateInternal(inflater, R.layout.fragment_eu_data_act, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEuDataActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEuDataActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is neither attached nor given container layout parameters.
    return ViewDataBinding.<FragmentEuDataActBinding>inflateInternal(inflater, R.layout.fragment_eu_data_act, null, false, component);
  }

  public static FragmentEuDataActBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEuDataActBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_eu_data_act for the cast to hold.
    return (FragmentEuDataActBinding)bind(component, view, R.layout.fragment_eu_data_act);
  }
}
