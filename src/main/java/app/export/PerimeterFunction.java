/*
 * Maps a sketch holder to its sketch's perimeter for summing over holders; a holder without a
 * sketch contributes NaN, not zero.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.function.ToDoubleFunction;

public final class PerimeterFunction implements ToDoubleFunction {
    public PerimeterFunction() {
    }

    @Override
    public final double applyAsDouble(Object obj) {
        MMSketch sketch = ((SketchHolder) obj).sketch;
        if (sketch == null) {
            return Float.NaN;
        }
        return MMSketch.calculatePerimeter(sketch);
    }
}
