package app.export;

import com.bosch.ptmt.measron.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.measron.model.export.ExportModel;

/**
 * Formats a single sketch; the holder allows that sketch to be null.
 */
public final class SketchExportFormatter extends ExportFormatter {
    public final SketchHolder sketch;

    public SketchExportFormatter(MMSketch mMSketch, ExportModel exportModel) {
        super(exportModel);
        this.sketch = new SketchHolder(mMSketch);
    }
}
