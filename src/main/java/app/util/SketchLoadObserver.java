/*
 * Handles the result of one load from the persistence layer for a sketch. On success it adds the
 * loaded MMSolneZa to the sketch model and to the canvas helper for the given drawing element; on
 * failure it logs an import error. Both paths remove this observer from the layer, so it reacts to
 * a single result.
 */
package app.util;

import android.content.Context;

import app.measure.MeasureUtils;
import app.sketch.SketchCanvasCallback;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

public final class SketchLoadObserver implements LoadDataObserver {
    public final MMSketch sketch;
    public final SketchCanvasCallback canvasCallback;
    public final SketchDrawingElement element;
    public final GenericPersistenceLayer persistenceLayer;
    public final Context context;

    public SketchLoadObserver(MMSketch mMSketch, SketchCanvasHelper sketchCanvasHelper, SketchDrawingElement sketchDrawingElement, GenericPersistenceLayer genericPersistenceLayer, Context context) {
        this.sketch = mMSketch;
        // Stored under the callback type, but the constructor only accepts a SketchCanvasHelper,
        // so the cast back in onLoadDataSuccess holds.
        this.canvasCallback = sketchCanvasHelper;
        this.element = sketchDrawingElement;
        this.persistenceLayer = genericPersistenceLayer;
        this.context = context;
    }

    @Override
    public void onLoadDataSuccess(DataItem dataItem) {
        // A null item still detaches the observer but adds nothing. Any non-null item must be an
        // MMSolneZa, or the cast throws.
        if (dataItem != null) {
            MMSolneZa mMSolneZa = (MMSolneZa) dataItem;
            // The model receives the picture before the canvas helper adds it for the element.
            this.sketch.addPictureModel(mMSolneZa);
            ((SketchCanvasHelper) this.canvasCallback).addSolneZa(mMSolneZa, this.element, false);
        }
        this.persistenceLayer.removeLoadDataObserver(this);
    }

    @Override
    public void onLoadFailure(Throwable th) {
        // Detaching comes before logging, so an exception from the logger still leaves the
        // observer removed.
        this.persistenceLayer.removeLoadDataObserver(this);
        int i = SketchCanvasHelper.NONE;
        MeasureUtils.logImportError(th, this.context, "i");
    }
}
