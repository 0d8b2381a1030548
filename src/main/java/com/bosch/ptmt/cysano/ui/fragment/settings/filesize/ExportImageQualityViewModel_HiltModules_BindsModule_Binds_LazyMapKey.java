/*
 * Supplies ExportImageQualityViewModel's fully qualified class name as a string map key; moving or
 * renaming that class means this string must change too.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.filesize;

public final class ExportImageQualityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so the class-name key below stays valid.
  static ExportImageQualityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel";
}
