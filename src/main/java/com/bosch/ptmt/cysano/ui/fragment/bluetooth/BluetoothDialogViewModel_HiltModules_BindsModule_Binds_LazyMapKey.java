/*
 * Holds the view model's fully qualified class name as the string key of the BindsModule map
 * entry, with keepFieldType referring to the class by type.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

public final class BluetoothDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BluetoothDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogViewModel";
}
