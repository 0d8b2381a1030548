/*
 * Works as a forEach callback over picture ids. Each id starts its own MMSolneZa load, and the
 * result goes to a PhotoLoadObserver bound to the canvas model and listener given at construction.
 */
package app.util;

import app.presenter.CanvasElementListener;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

import java.util.function.Consumer;

public final class SolneZaConsumer implements Consumer {
    public final SketchCanvasHelper canvasHelper;
    public final CanvasModel canvasModel;
    public final CanvasElementListener listener;

    /**
     * Both helper arguments receive a SketchCanvasHelper; the third is stored as the
     * CanvasElementListener.
     */
    public SolneZaConsumer(SketchCanvasHelper sketchCanvasHelper, CanvasModel canvasModel, SketchCanvasHelper sketchCanvasHelper2) {
        this.canvasHelper = sketchCanvasHelper;
        this.canvasModel = canvasModel;
        this.listener = sketchCanvasHelper2;
    }

    @Override
    public final void accept(Object obj) {
        // Each element must be a String, or the cast throws ClassCastException.
        String str = (String) obj;
        // A fresh layer per id means each observer sees only its own picture. The observer is
        // added before the request starts.
        GenericPersistenceLayer genericPersistenceLayer = new GenericPersistenceLayer(MMSolneZa.class);
        genericPersistenceLayer.addLoadDataObserver(new PhotoLoadObserver(this.canvasModel, this.listener, genericPersistenceLayer));
        MMSolneZa.getPictureByID(str, genericPersistenceLayer);
    }
}
