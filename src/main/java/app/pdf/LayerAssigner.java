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
    public void accept(MeasurementPdfReport report) {
        final var parent = report;
        final MeasurementPdfReport __this__ = this.report;
        final ProjectArgs settings = this.settings;
        if (parent == __this__) {
            __this__.settings = settings;
            __this__.pageManager.imageQuality = new PdfExportParams(settings.args).getImageQuality();
        } else {
            parent.registeredReports.forEach(new LayerAssigner(settings, report));
        }
    }
}
