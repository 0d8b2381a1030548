/*
 * Declares the hook through which Dagger/Hilt injects fields into IncludeInPdfActivity.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf;

public interface IncludeInPdfActivity_GeneratedInjector {
  void injectIncludeInPdfActivity(IncludeInPdfActivity includeInPdfActivity);
}
