package app.util;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.Objects;
import java.util.function.Function;

/**
 * Mode 0 maps a String to a loaded MMSketch. Any other mode maps an MMSolneZa to its bounding
 * rect from origin and size.
 */
public final class ElementRectFunction implements Function {
    public final int mode;

    public ElementRectFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            case 0:
                return MMSketch.load((String) input);
            default:
                MMSolneZa solneZa = (MMSolneZa) input;
                Objects.requireNonNull(solneZa);
                return UCRect.Make(solneZa.getOrigin(), solneZa.getAttachableProperties().getSizeUCSize());
        }
    }
}
