/*
 * Acts as a function whose job is chosen by kind: kind 0 turns an MMSketch into its frame rect,
 * using target as a CoordinateConverter, and any other kind looks up a local note by its string
 * id, using target as a NoteRepository.
 */
package app.util;

import app.geometry.CoordinateConverter;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;

import java.util.function.Function;

public final class SketchFrameFunction implements Function {
    public final int kind;
    public final Object target;

    public SketchFrameFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // A target of the wrong type for the kind throws ClassCastException.
                CoordinateConverter converter = (CoordinateConverter) this.target;
                MMSketch sketch = (MMSketch) input;
                CGPointSketchBounds bounds = new CGPointSketchBounds();
                bounds.computeBounds(sketch);
                UCSize size = converter.toUCSize(CGSize.Make(bounds.getWidth(), bounds.getHeight()));
                // The rect's origin is the sketch's own origin; only the size comes from the
                // computed bounds, converted by the converter.
                return UCRect.Make(sketch.getOrigin(), size);
            default:
                return ((NoteRepository) this.target).getLocalNote((String) input);
        }
    }
}
