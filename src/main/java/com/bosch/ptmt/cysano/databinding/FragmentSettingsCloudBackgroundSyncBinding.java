/*
 * Binding of the fragment_settings_cloud_background_sync layout: the views the screen reaches by
 * field and the variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncUiItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Abstract base: the data-binding subclass supplies setItem. This class keeps the view fields, the
 * item field and the static factories that callers use.
 */
public abstract class FragmentSettingsCloudBackgroundSyncBinding extends ViewDataBinding {
  /**
   * The four radio buttons are separate fields, and nothing in this class ties them to
   * radioGroupSync.
   */
  @NonNull
  public final BoschRadioButton brbNever;

  @NonNull
  public final BoschRadioButton brbOccasionally;

  @NonNull
  public final BoschRadioButton brbOften;

  @NonNull
  public final BoschRadioButton brbRarely;

  @NonNull
  public final BoschLabel description;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  /**
   * RadioGroup.getCheckedRadioButtonId gives the id of the checked RadioButton child, or -1 if
   * none is checked.
   */
  @NonNull
  public final RadioGroup radioGroupSync;

  /**
   * Null until a value is stored; getItem returns it unchanged.
   */
  @Bindable
  protected CloudSettingsBackgroundSyncUiItem mItem;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
   * it. The views are stored by position, so the four radio-button arguments must keep this order.
   */
  protected FragmentSettingsCloudBackgroundSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschRadioButton brbNever,
      BoschRadioButton brbOccasionally,
      BoschRadioButton brbOften,
      BoschRadioButton brbRarely,
      BoschLabel description,
      MeonNavigationBar meonNavigationBar,
      RadioGroup radioGroupSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brbNever = brbNever;
    this.brbOccasionally = brbOccasionally;
    this.brbOften = brbOften;
    this.brbRarely = brbRarely;
    this.description = description;
    this.meonNavigationBar = meonNavigationBar;
    this.radioGroupSync = radioGroupSync;
  }

  /**
   * Abstract, so the concrete binding decides how a new item is stored and applied.
   */
  public abstract void setItem(@Nullable CloudSettingsBackgroundSyncUiItem item);

  @Nullable
  public CloudSettingsBackgroundSyncUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentSettingsCloudBackgroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsCloudBackgroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every overload inflates fragment_settings_cloud_background_sync;
    // the result is cast to this type.
    return ViewDataBinding.<FragmentSettingsCloudBackgroundSyncBinding>inflateInternal(inflater, R.layout.fragment_settings_cloud_background_sync, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsCloudBackgroundSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsCloudBackgroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view has no parent, and its root layout_ attributes take
    // effect only once it is added to a container.
    return ViewDataBinding.<FragmentSettingsCloudBackgroundSyncBinding>inflateInternal(inflater, R.layout.fragment_settings_cloud_background_sync, null, false, component);
  }

  public static FragmentSettingsCloudBackgroundSyncBinding bind(@NonNull View view) {
    // Reuses an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsCloudBackgroundSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_settings_cloud_background_sync for the cast to hold.
    return (FragmentSettingsCloudBackgroundSyncBinding)bind(component, view, R.layout.fragment_settings_cloud_background_sync);
  }
}
