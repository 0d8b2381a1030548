/*
 * Formatter for a whole canvas that keeps the export settings in the base class and holds every
 * referenced sketch for summing measures.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.export.ExportModel;

public final class CanvasExportFormatter extends ExportFormatter {
    public final SketchCollection sketches;

    public CanvasExportFormatter(CanvasModel canvasModel, ExportModel exportModel) {
        super(exportModel);
        this.sketches = new SketchCollection(canvasModel);
    }
}
