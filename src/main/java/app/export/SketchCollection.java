/*
 * Loads each sketch a canvas references, in reference order, wraps each in a holder, and sums a
 * per-holder measure across them.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.ArrayList;
import java.util.function.ToDoubleFunction;

public final class SketchCollection {
    public final ArrayList sketchHolders = new ArrayList();

    public SketchCollection(CanvasModel canvasModel) {
        for (String sketchRef : canvasModel.getSketchReferences()) {
            sketchHolders.add(new SketchHolder(MMSketch.load(sketchRef)));
        }
    }

    public final float sumOf(ToDoubleFunction<SketchHolder> toDoubleFunction) {
        // The sum runs in double and is narrowed to float; one NaN holder makes the whole sum NaN.
        return (float) sketchHolders.stream().mapToDouble(toDoubleFunction).sum();
    }
}
