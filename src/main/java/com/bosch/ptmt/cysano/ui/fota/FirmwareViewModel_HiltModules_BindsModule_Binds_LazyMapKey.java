/*
 * Keeps the FirmwareViewModel class name as a string key for BindsModule's lazy map entry.
 */
package com.bosch.ptmt.cysano.ui.fota;

/**
 * A class to hold @Binds @LazyClassKey fields.
 */
public final class FirmwareViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FirmwareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel";
}
