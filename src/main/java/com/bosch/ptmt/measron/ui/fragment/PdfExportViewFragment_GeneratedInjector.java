/*
 * Declares the hook through which PdfExportViewFragment receives its injected dependencies.
 */
package com.bosch.ptmt.measron.ui.fragment;

public interface PdfExportViewFragment_GeneratedInjector {
  void injectPdfExportViewFragment(PdfExportViewFragment pdfExportViewFragment);
}
