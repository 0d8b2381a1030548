/*
 * Wraps the views of the fragment_settings_debug layout as public final fields of three kinds:
 * ListItem rows, SwitchListItem toggles and plain TextViews. Callers get an instance only through
 * the static inflate or bind methods. Each method without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes one.
 * That overload hands the layout id to ViewDataBinding, which builds the concrete subclass. The
 * protected constructor stores the views the subclass passes in, so the views stay fixed for the
 * life of the binding.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

/**
 * Abstract, so the object returned by inflate or bind is always a subclass instance, but callers
 * should hold this type.
 */
public abstract class FragmentSettingsDebugBinding extends ViewDataBinding {
  @NonNull
  public final ListItem layoutCloudConfig;

  @NonNull
  public final ListItem layoutForcePromotionUpdate;

  @NonNull
  public final ListItem layoutFotaOpenScreen;

  @NonNull
  public final ListItem layoutFotaSimulateFlow;

  @NonNull
  public final ListItem layoutFotaStateCancelled;

  @NonNull
  public final ListItem layoutFotaStateComplete;

  @NonNull
  public final ListItem layoutFotaStateDownloadComplete;

  @NonNull
  public final ListItem layoutFotaStateFailed;

  @NonNull
  public final ListItem layoutFotaStateInitial;

  @NonNull
  public final ListItem layoutFotaStateInstalling;

  @NonNull
  public final ListItem layoutFotaStateUploadComplete;

  @NonNull
  public final ListItem layoutResetPromotionConfig;

  @NonNull
  public final ListItem layoutTealiumTrace;

  @NonNull
  public final ListItem resetProAdvertisement;

  /**
   * The eight toggles are typed SwitchListItem, not ListItem, so code reaching them uses that
   * class's API.
   */
  @NonNull
  public final SwitchListItem switchCloudConfigurationDev;

  @NonNull
  public final SwitchListItem switchCloudConfigurationProd;

  @NonNull
  public final SwitchListItem switchCloudConfigurationQa;

  @NonNull
  public final SwitchListItem switchDebugDrawerTrigger;

  @NonNull
  public final SwitchListItem switchForcePromotionBanner;

  @NonNull
  public final SwitchListItem switchMockBluetoothDevices;

  @NonNull
  public final SwitchListItem switchOfficeOnPromotionBanner;

  @NonNull
  public final SwitchListItem switchWallObjectPlacement;

  /**
   * Plain TextViews with no list or switch behaviour.
   */
  @NonNull
  public final TextView txtBluetoothDebug;

  @NonNull
  public final TextView txtCloud;

  @NonNull
  public final TextView txtConfiguration;

  @NonNull
  public final TextView txtFotaTesting;

  @NonNull
  public final TextView txtPromotionKit;

  @NonNull
  public final TextView txtTracking;

  @NonNull
  public final TextView txtWallObjectPlacement;

  /**
   * Parameters are positional and many share a type, so swapping two ListItem or two
   * SwitchListItem arguments still compiles but wires the wrong view to a field. _localFieldCount
   * tells the base class how many observable fields to track; the subclass passes 0.
   */
  protected FragmentSettingsDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItem layoutCloudConfig, ListItem layoutForcePromotionUpdate,
      ListItem layoutFotaOpenScreen, ListItem layoutFotaSimulateFlow,
      ListItem layoutFotaStateCancelled, ListItem layoutFotaStateComplete,
      ListItem layoutFotaStateDownloadComplete, ListItem layoutFotaStateFailed,
      ListItem layoutFotaStateInitial, ListItem layoutFotaStateInstalling,
      ListItem layoutFotaStateUploadComplete, ListItem layoutResetPromotionConfig,
      ListItem layoutTealiumTrace, ListItem resetProAdvertisement,
      SwitchListItem switchCloudConfigurationDev, SwitchListItem switchCloudConfigurationProd,
      SwitchListItem switchCloudConfigurationQa, SwitchListItem switchDebugDrawerTrigger,
      SwitchListItem switchForcePromotionBanner, SwitchListItem switchMockBluetoothDevices,
      SwitchListItem switchOfficeOnPromotionBanner, SwitchListItem switchWallObjectPlacement,
      TextView txtBluetoothDebug, TextView txtCloud, TextView txtConfiguration,
      TextView txtFotaTesting, TextView txtPromotionKit, TextView txtTracking,
      TextView txtWallObjectPlacement) {
    // Must run before the field assignments (a Java rule), and it registers the root view and
    // binding component with ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCloudConfig = layoutCloudConfig;
    this.layoutForcePromotionUpdate = layoutForcePromotionUpdate;
    this.layoutFotaOpenScreen = layoutFotaOpenScreen;
    this.layoutFotaSimulateFlow = layoutFotaSimulateFlow;
    this.layoutFotaStateCancelled = layoutFotaStateCancelled;
    this.layoutFotaStateComplete = layoutFotaStateComplete;
    this.layoutFotaStateDownloadComplete = layoutFotaStateDownloadComplete;
    this.layoutFotaStateFailed = layoutFotaStateFailed;
    this.layoutFotaStateInitial = layoutFotaStateInitial;
    this.layoutFotaStateInstalling = layoutFotaStateInstalling;
    this.layoutFotaStateUploadComplete = layoutFotaStateUploadComplete;
    this.layoutResetPromotionConfig = layoutResetPromotionConfig;
    this.layoutTealiumTrace = layoutTealiumTrace;
    this.resetProAdvertisement = resetProAdvertisement;
    this.switchCloudConfigurationDev = switchCloudConfigurationDev;
    this.switchCloudConfigurationProd = switchCloudConfigurationProd;
    this.switchCloudConfigurationQa = switchCloudConfigurationQa;
    this.switchDebugDrawerTrigger = switchDebugDrawerTrigger;
    this.switchForcePromotionBanner = switchForcePromotionBanner;
    this.switchMockBluetoothDevices = switchMockBluetoothDevices;
    this.switchOfficeOnPromotionBanner = switchOfficeOnPromotionBanner;
    this.switchWallObjectPlacement = switchWallObjectPlacement;
    this.txtBluetoothDebug = txtBluetoothDebug;
    this.txtCloud = txtCloud;
    this.txtConfiguration = txtConfiguration;
    this.txtFotaTesting = txtFotaTesting;
    this.txtPromotionKit = txtPromotionKit;
    this.txtTracking = txtTracking;
    this.txtWallObjectPlacement = txtWallObjectPlacement;
  }

  /**
   * The usual entry point from a fragment's onCreateView, with the parent container and attach
   * flag passed through unchanged.
   */
  @NonNull
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload above. This overload and the one at the end of the
   * inflate group are the only inflate paths that name R.layout.fragment_settings_debug.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsDebugBinding>inflateInternal(inflater, R.layout.fragment_settings_debug, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater cannot apply the root element's layout params until the view is
   * added to some container.
   */
  @NonNull
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false, so the returned binding's root is not attached anywhere.
    return ViewDataBinding.<FragmentSettingsDebugBinding>inflateInternal(inflater, R.layout.fragment_settings_debug, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example one passed to onViewCreated.
   */
  public static FragmentSettingsDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding; the cast holds only when view was inflated
    // from fragment_settings_debug.
    return (FragmentSettingsDebugBinding)bind(component, view, R.layout.fragment_settings_debug);
  }
}
