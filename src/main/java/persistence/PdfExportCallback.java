/*
 * Single-method callback that receives a PdfExportService through onExport.
 */
package persistence;

import com.bosch.ptmt.cysano.pdf.PdfExportService;

public interface PdfExportCallback {
    void onExport(PdfExportService pdfExportService);
}
