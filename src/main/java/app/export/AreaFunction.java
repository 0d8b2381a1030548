/*
 * Maps a sketch holder to the area of its sketch, so areas can be summed over holders; a holder
 * without a sketch gives NaN.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.function.ToDoubleFunction;

public final class AreaFunction implements ToDoubleFunction {
    public AreaFunction() {
    }

    @Override
    public final double applyAsDouble(Object obj) {
        MMSketch sketch = ((SketchHolder) obj).sketch;
        if (sketch == null) {
            return Float.NaN;
        }
        return MMSketch.calculateArea(sketch);
    }
}
