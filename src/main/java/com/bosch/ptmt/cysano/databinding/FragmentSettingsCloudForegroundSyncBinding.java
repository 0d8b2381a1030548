/*
 * Binding of the fragment_settings_cloud_foreground_sync layout: the views the screen reaches by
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
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncUiItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Abstract base completed by the data-binding subclass with setItem. Callers keep this type and
 * reach the eight interval buttons, the description label, the navigation bar and the radio group
 * through final fields.
 */
public abstract class FragmentSettingsCloudForegroundSyncBinding extends ViewDataBinding {
  /**
   * Fields follow the alphabetical id order, not the interval order, so brbEvery10Min comes before
   * brbEvery15Sec. Code that maps buttons to durations should go by name, not by position.
   */
  @NonNull
  public final BoschRadioButton brbEvery10Min;

  @NonNull
  public final BoschRadioButton brbEvery15Sec;

  @NonNull
  public final BoschRadioButton brbEvery1Min;

  @NonNull
  public final BoschRadioButton brbEvery30Min;

  @NonNull
  public final BoschRadioButton brbEvery30Sec;

  @NonNull
  public final BoschRadioButton brbEvery5Min;

  @NonNull
  public final BoschRadioButton brbEvery5Sec;

  @NonNull
  public final BoschRadioButton brbEvery60Min;

  @NonNull
  public final BoschLabel description;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  /**
   * getCheckedRadioButtonId on this group returns the checked child's id, or -1 when none is
   * checked.
   */
  @NonNull
  public final RadioGroup radioGroupSync;

  /**
   * Null until a value is stored; getItem returns it unchanged.
   */
  @Bindable
  protected CloudSettingsForegroundSyncUiItem mItem;

  /**
   * Arguments are positional and eight of them share one type. Passing them out of this order
   * would compile yet store, for example, the 5-second button in brbEvery5Min.
   */
  protected FragmentSettingsCloudForegroundSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschRadioButton brbEvery10Min,
      BoschRadioButton brbEvery15Sec,
      BoschRadioButton brbEvery1Min,
      BoschRadioButton brbEvery30Min,
      BoschRadioButton brbEvery30Sec,
      BoschRadioButton brbEvery5Min,
      BoschRadioButton brbEvery5Sec,
      BoschRadioButton brbEvery60Min,
      BoschLabel description,
      MeonNavigationBar meonNavigationBar,
      RadioGroup radioGroupSync) {
    // Must come first; ViewDataBinding sizes its observed-field table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.brbEvery10Min = brbEvery10Min;
    this.brbEvery15Sec = brbEvery15Sec;
    this.brbEvery1Min = brbEvery1Min;
    this.brbEvery30Min = brbEvery30Min;
    this.brbEvery30Sec = brbEvery30Sec;
    this.brbEvery5Min = brbEvery5Min;
    this.brbEvery5Sec = brbEvery5Sec;
    this.brbEvery60Min = brbEvery60Min;
    this.description = description;
    this.meonNavigationBar = meonNavigationBar;
    this.radioGroupSync = radioGroupSync;
  }

  /**
   * Abstract, so the concrete binding decides how a new item is stored and applied.
   */
  public abstract void setItem(@Nullable CloudSettingsForegroundSyncUiItem item);

  @Nullable
  public CloudSettingsForegroundSyncUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentSettingsCloudForegroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsCloudForegroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every overload inflates fragment_settings_cloud_foreground_sync
    // and casts the result to this type. root supplies layout parameters and, when attachToRoot is
    // true, also receives the view.
    return ViewDataBinding.<FragmentSettingsCloudForegroundSyncBinding>inflateInternal(inflater, R.layout.fragment_settings_cloud_foreground_sync, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsCloudForegroundSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsCloudForegroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned view has no parent until the caller adds it.
    return ViewDataBinding.<FragmentSettingsCloudForegroundSyncBinding>inflateInternal(inflater, R.layout.fragment_settings_cloud_foreground_sync, null, false, component);
  }

  public static FragmentSettingsCloudForegroundSyncBinding bind(@NonNull View view) {
    // Reuses an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsCloudForegroundSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_settings_cloud_foreground_sync for the cast to hold.
    return (FragmentSettingsCloudForegroundSyncBinding)bind(component, view, R.layout.fragment_settings_cloud_foreground_sync);
  }
}
