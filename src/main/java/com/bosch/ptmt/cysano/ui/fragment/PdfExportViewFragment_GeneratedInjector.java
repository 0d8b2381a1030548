/*
 * Declares the hook through which PdfExportViewFragment receives its injected dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment;

public interface PdfExportViewFragment_GeneratedInjector {
  void injectPdfExportViewFragment(PdfExportViewFragment pdfExportViewFragment);
}
