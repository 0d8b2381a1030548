/*
 * Records DevicePageViewModel's fully qualified class name as a string, beside a static field of
 * that type.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

public final class DevicePageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageViewModel";

  static DevicePageViewModel keepFieldType;
}
