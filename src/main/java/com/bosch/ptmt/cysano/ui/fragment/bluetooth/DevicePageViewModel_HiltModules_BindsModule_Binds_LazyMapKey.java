/*
 * Stores DevicePageViewModel's fully qualified name as a string key and keeps a field of its type.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

public final class DevicePageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageViewModel";

  static DevicePageViewModel keepFieldType;
}
