/*
 * Wraps a possibly null sketch and reads the measured height of its first wall, which the gross
 * wall area uses.
 */
package app.export;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.util.List;

public final class SketchHolder {
    @Nullable
    public final MMSketch sketch;

    public SketchHolder(@Nullable MMSketch sketch) {
        this.sketch = sketch;
    }

    public final float getFirstWallHeight() {
        MMSketch sketch = this.sketch;
        if (sketch == null) {
            return Float.NaN;
        }
        List<WallModel> allWalls = sketch.getAllWalls();
        // NaN marks both a missing sketch and a sketch with no walls; only the first wall's height
        // is read.
        if (allWalls.isEmpty()) {
            return Float.NaN;
        }
        return (float) allWalls.get(0).getMeasuredHeight();
    }
}
