/*
 * Predicate that keeps non-null items, with kind only choosing the type the item is cast to before
 * the null check.
 */
package pdfexport;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullFilter implements Predicate {
    public final int kind;
    public NonNullFilter(int kind) {
        this.kind = kind;
    }
    @Override
    public final boolean test(Object o) {
        int kind = this.kind;
        Object item = o;
        // Casting null never fails, so every kind returns false for null, while a non-null item of
        // the wrong type throws ClassCastException. Kinds other than 0 and 1 take the default
        // cast.
        switch (kind) {
            case 0: {
                CanvasModel canvasModel = (CanvasModel) item;
                return Objects.nonNull(canvasModel);
            }
            case 1: {
                Persistable persistable = (Persistable) item;
                return Objects.nonNull(persistable);
            }
            default: {
                MMSketch sketch = (MMSketch) item;
                return Objects.nonNull(sketch);
            }
        }
    }
}
