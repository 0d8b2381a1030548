/*
 * Formatter for a single sketch, wrapped in a possibly null holder so the per-holder measure
 * functions apply.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.export.ExportModel;

public final class SketchExportFormatter extends ExportFormatter {
    public final SketchHolder sketch;

    public SketchExportFormatter(MMSketch sketch, ExportModel exportModel) {
        super(exportModel);
        this.sketch = new SketchHolder(sketch);
    }
}
