/*
 * Holds the view model's fully qualified class name as the string key for the BindsModule map
 * entry.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings;

/**
 * Do not reference this class directly. This class is only its name for use
 * as a key (of type String) in a @LazyClassKey. It is unique per @LazyClassKey.
 */
public final class PdfExportSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Has to equal the view model's fully qualified name to match its class.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsViewModel";

  static PdfExportSettingsViewModel keepFieldType;
}
