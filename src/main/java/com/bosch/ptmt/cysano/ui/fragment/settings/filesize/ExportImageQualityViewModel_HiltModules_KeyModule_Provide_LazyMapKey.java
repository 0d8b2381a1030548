/*
 * Holds the same fully qualified class-name string as the binds-module key class, for the key
 * module's provide binding; renaming or moving the view model requires updating it.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.filesize;

public final class ExportImageQualityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced so the class-name key below stays valid.
  static ExportImageQualityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel";
}
