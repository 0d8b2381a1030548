package app.util;

import app.geometry.CoordinateConverter;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;

import java.util.function.Function;

/**
 * Kind 0 takes a CoordinateConverter as target and turns an MMSketch into its frame, with the
 * computed bounds converted to UC size. Any other kind takes a NoteRepository and looks up a local
 * note by String id.
 */
public final class SketchFrameFunction implements Function {
    public final int kind;
    public final Object target;

    public SketchFrameFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                CoordinateConverter coordinateConverter = (CoordinateConverter) this.target;
                MMSketch mMSketch = (MMSketch) obj;
                CGPointSketchBounds cGPointSketchBounds = new CGPointSketchBounds();
                cGPointSketchBounds.computeBounds(mMSketch);
                UCSize uCSize = coordinateConverter.toUCSize(CGSize.Make(cGPointSketchBounds.getWidth(), cGPointSketchBounds.getHeight()));
                return UCRect.Make(mMSketch.getOrigin(), uCSize);
            default:
                return ((NoteRepository) this.target).getLocalNote((String) obj);
        }
    }
}
