/*
 * Consumer that hands a canvas to reports: the report it was built with gets the canvas stored
 * directly, while any other report is told through notifyCanvasChanged.
 */
package app.pdf;

import com.bosch.ptmt.cysano.model.canvas.CanvasModel;

import java.util.function.Consumer;

public final class CanvasAssigner implements Consumer<MeasurementPdfReport> {
    public final MeasurementPdfReport report;
    public final CanvasModel canvas;

    public CanvasAssigner(CanvasModel canvas, MeasurementPdfReport report) {
        this.report = report;
        this.canvas = canvas;
    }

    @Override
    public void accept(MeasurementPdfReport child) {
        final MeasurementPdfReport report = this.report;
        final CanvasModel canvas = this.canvas;
        // Identity comparison, not equals.
        if (child == report) {
            report.canvas = canvas;
        } else {
            child.notifyCanvasChanged(canvas);
        }
    }
}
