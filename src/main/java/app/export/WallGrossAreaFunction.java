/*
 * Maps a sketch holder to its sketch's gross wall area, computed with the first wall's measured
 * height; a holder without a sketch gives NaN.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.function.ToDoubleFunction;

public final class WallGrossAreaFunction implements ToDoubleFunction {
    public WallGrossAreaFunction() {
    }

    @Override
    public final double applyAsDouble(Object obj) {
        SketchHolder sketchHolder = (SketchHolder) obj;
        MMSketch sketch = sketchHolder.sketch;
        if (sketch == null) {
            return Float.NaN;
        }
        return MMSketch.calculateWallGrossArea(sketch, sketchHolder.getFirstWallHeight());
    }
}
