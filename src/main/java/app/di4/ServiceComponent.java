/*
 * Injects PdfExportService: onExport sets its preferences field from the app component's
 * encrypted-preferences provider.
 */
package app.di4;

import com.bosch.ptmt.cysano.pdf.PdfExportService;

public final class ServiceComponent extends ServiceInjectorBase {
   public final AppComponent singletonComponent;

   public ServiceComponent(AppComponent singletonComponent1) {
      this.singletonComponent = singletonComponent1;
   }

   @Override
   public void onExport(PdfExportService pdfExportService) {
      pdfExportService.preferences = this.singletonComponent.encryptedPrefs.get();
   }
}
