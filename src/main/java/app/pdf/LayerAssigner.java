/*
 * Consumer that walks a tree of reports through registeredReports and, on reaching the report it
 * was built with, stores the project settings there.
 */
package app.pdf;

import com.bosch.ptmt.cysano.pdf.PdfExportParams;

import java.util.function.Consumer;

import persistence.ProjectArgs;

public final class LayerAssigner implements Consumer<MeasurementPdfReport> {
    public final MeasurementPdfReport report;
    public final ProjectArgs settings;

    public LayerAssigner(ProjectArgs settings, MeasurementPdfReport report) {
        this.report = report;
        this.settings = settings;
    }

    @Override
    public void accept(MeasurementPdfReport target) {
        final MeasurementPdfReport report = this.report;
        final ProjectArgs settings = this.settings;
        if (target == report) {
            report.settings = settings;
            // Keeps the page manager's image quality in step with the new settings' export
            // parameters.
            report.pageManager.imageQuality = new PdfExportParams(settings.args).getImageQuality();
        } else {
            target.registeredReports.forEach(new LayerAssigner(settings, target));
        }
    }
}
