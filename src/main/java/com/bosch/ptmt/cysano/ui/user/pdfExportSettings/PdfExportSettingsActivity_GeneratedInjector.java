/*
 * Declares the hook through which a PdfExportSettingsActivity receives its injected dependencies.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings;

public interface PdfExportSettingsActivity_GeneratedInjector {
  void injectPdfExportSettingsActivity(PdfExportSettingsActivity pdfExportSettingsActivity);
}
