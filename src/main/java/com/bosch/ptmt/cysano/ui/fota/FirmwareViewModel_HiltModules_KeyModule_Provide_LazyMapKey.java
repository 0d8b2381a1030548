/*
 * Keeps the FirmwareViewModel class name as a string key for KeyModule's lazy map entry.
 */
package com.bosch.ptmt.cysano.ui.fota;

/**
 * A class to hold @Provides @LazyClassKey fields.
 */
public final class FirmwareViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FirmwareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel";
}
