package app.pdf;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.Hilt_PdfExportSettingsActivity;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity_GeneratedInjector;

public final class PdfExportSettingsContextListener implements OnContextAvailableListener {
  public final Hilt_PdfExportSettingsActivity activity;

  public PdfExportSettingsContextListener(Hilt_PdfExportSettingsActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_PdfExportSettingsActivity activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((PdfExportSettingsActivity_GeneratedInjector) activity.generatedComponent())
          .injectPdfExportSettingsActivity((PdfExportSettingsActivity) activity);
    }
  }
}
