/*
 * Binding of the fragment_export_image_quality layout: the views the screen reaches by field and
 * the variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;

/**
 * Abstract base whose generated subclass supplies the six views and implements the two setters,
 * which store their argument and schedule a rebind of the layout's expressions. The fields let the
 * fragment reach the radio buttons and group without searching the view tree.
 */
public abstract class FragmentExportImageQualityBinding extends ViewDataBinding {
  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final BoschRadioButton radioHigh;

  @NonNull
  public final BoschRadioButton radioLow;

  @NonNull
  public final BoschRadioButton radioMedium;

  @NonNull
  public final TextView titleImageQuality;

  /**
   * Protected so the subclass setter can write it; the getter returns the last value set and stays
   * null until setExportViewModel is called.
   */
  @Bindable
  protected ExportImageQualityViewModel mExportViewModel;

  /**
   * Second layout variable, handled the same way: null until setConstantUtils stores a value.
   */
  @Bindable
  protected ConstantsUtils mConstantUtils;

  protected FragmentExportImageQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MeonNavigationBar meonNavigationBar,
      RadioGroup radioGroup,
      BoschRadioButton radioHigh,
      BoschRadioButton radioLow,
      BoschRadioButton radioMedium,
      TextView titleImageQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meonNavigationBar = meonNavigationBar;
    this.radioGroup = radioGroup;
    this.radioHigh = radioHigh;
    this.radioLow = radioLow;
    this.radioMedium = radioMedium;
    this.titleImageQuality = titleImageQuality;
  }

  /**
   * Abstract because only the generated subclass knows which expressions depend on this variable
   * and must be marked dirty.
   */
  public abstract void setExportViewModel(@Nullable ExportImageQualityViewModel exportViewModel);

  @Nullable
  public ExportImageQualityViewModel getExportViewModel() {
    // Reads the stored field only; it does not reflect whether the pending rebind has run yet.
    return mExportViewModel;
  }

  public abstract void setConstantUtils(@Nullable ConstantsUtils constantUtils);

  @Nullable
  public ConstantsUtils getConstantUtils() {
    return mConstantUtils;
  }

  @NonNull
  public static FragmentExportImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, so callers get any DataBindingComponent set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the concrete binding together; with attachToRoot true the
    // view also joins root.
    return ViewDataBinding.<FragmentExportImageQualityBinding>inflateInternal(inflater, R.layout.fragment_export_image_quality, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExportImageQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the view is neither attached nor given container layout parameters.
    return ViewDataBinding.<FragmentExportImageQualityBinding>inflateInternal(inflater, R.layout.fragment_export_image_quality, null, false, component);
  }

  public static FragmentExportImageQualityBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; variables still start null and must be set before expressions
    // that use them show data.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportImageQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_export_image_quality for the cast to hold.
    return (FragmentExportImageQualityBinding)bind(component, view, R.layout.fragment_export_image_quality);
  }
}
