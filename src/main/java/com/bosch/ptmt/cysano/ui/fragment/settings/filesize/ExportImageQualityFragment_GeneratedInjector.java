/*
 * Declares the member-injection entry point that fills an ExportImageQualityFragment's
 * dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.filesize;

public interface ExportImageQualityFragment_GeneratedInjector {
  void injectExportImageQualityFragment(ExportImageQualityFragment exportImageQualityFragment);
}
