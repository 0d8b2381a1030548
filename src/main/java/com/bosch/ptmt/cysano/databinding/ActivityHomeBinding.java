/*
 * Binding of the home screen layout (activity_home): the container of the measurement input list,
 * the loading overlay and the ComposeView that draws the screen, plus the item variable the
 * activity sets on every new result. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.home.HomeUiItem;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout containerInputMeasurementList;

  /**
   * Root of the layout; the subclass passes the view from its root slot here.
   */
  @NonNull
  public final LinearLayout homeRoot;

  @Bindable
  protected HomeUiItem mItem;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLoading, ComposeView composeView,
      ConstraintLayout containerInputMeasurementList, LinearLayout homeRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoading = clLoading;
    this.composeView = composeView;
    this.containerInputMeasurementList = containerInputMeasurementList;
    this.homeRoot = homeRoot;
  }

  public abstract void setItem(@Nullable HomeUiItem item);

  @Nullable
  public HomeUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_home for the cast to hold.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
