/*
 * Maps a sketch holder to the room volume of its sketch for summing over holders; a holder without
 * a sketch yields NaN.
 */
package app.export;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.function.ToDoubleFunction;

public final class RoomVolumeFunction implements ToDoubleFunction {
    public RoomVolumeFunction() {
    }

    @Override
    public final double applyAsDouble(Object obj) {
        MMSketch sketch = ((SketchHolder) obj).sketch;
        if (sketch == null) {
            return Float.NaN;
        }
        return MMSketch.calculateVolumeOfRoom(sketch);
    }
}
