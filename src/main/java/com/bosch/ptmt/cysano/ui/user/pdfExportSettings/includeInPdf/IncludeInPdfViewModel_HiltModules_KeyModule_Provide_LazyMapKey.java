/*
 * Holds the class-name string used as the lazy map key for KeyModule's boolean entry for
 * IncludeInPdfViewModel.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf;

public final class IncludeInPdfViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Fully qualified class name of {@link IncludeInPdfViewModel}, used as the lazy class key.
   */
  public static String lazyClassKeyName =
      "com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfViewModel";

  /**
   * Never assigned here; it only ties this class to the IncludeInPdfViewModel type.
   */
  static IncludeInPdfViewModel keepFieldType;
}
