/*
 * On each get(), supplies the sketch's current bounding size, converted by the coordinate
 * converter. The bounds are recomputed from the sketch on every call and never cached, so the
 * result follows later edits to the sketch.
 */
package app.sketch;

import app.geometry.CoordinateConverter;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;

import java.util.function.Supplier;

public final class CanvasSizeSupplier
implements Supplier {
    public final CoordinateConverter converter;
    public final MMSketch sketch;

    public CanvasSizeSupplier(CoordinateConverter coordinateConverter, MMSketch mMSketch) {
        this.converter = coordinateConverter;
        this.sketch = mMSketch;
    }

    @Override
    public final Object get() {
        CGPointSketchBounds bounds = new CGPointSketchBounds();
        bounds.compute(this.sketch);
        CGSize size = CGSize.Make(bounds.getWidth(), bounds.getHeight());
        return this.converter.convertSize(size);
    }
}
