/*
 * Injects an ExportPdfBaseActivity once, when its context becomes available, by calling inject on
 * the activity's generated component.
 */
package app.cysano.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity;

public final class ExportPdfContextListener implements OnContextAvailableListener {
    public final ExportPdfBaseActivity activity;

    public ExportPdfContextListener(ExportPdfBaseActivity exportPdfBaseActivity) {
        this.activity = exportPdfBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ExportPdfBaseActivity exportPdfBaseActivity = this.activity;
        // injected is set before inject runs, so a later dispatch on the same activity skips
        // injection even if the first attempt threw.
        if (!exportPdfBaseActivity.injected) {
            exportPdfBaseActivity.injected = true;
            // generatedComponent() must implement ExportPdfSettingsInjector, or this cast throws
            // ClassCastException.
            ExportPdfSettingsInjector injector = (ExportPdfSettingsInjector) exportPdfBaseActivity.generatedComponent();
            ExportPDFSettingsActivity exportPDFSettingsActivity = (ExportPDFSettingsActivity) exportPdfBaseActivity;
            injector.inject();
        }
    }
}
