/*
 * Load callback for a canvas: on success it unregisters itself and defers handling of the loaded
 * item to the handler's thread; on failure it installs a new empty CanvasModel in the fragment and
 * logs the error.
 */
package app.sketch;

import android.os.Handler;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;

import app.measure.MeasureUtils;

public final class NewCanvasLoadObserver implements LoadDataObserver {
    public final SketchFragment canvasFragment;
    public final GenericPersistenceLayer persistenceLayer;
    public final Handler handler;

    public NewCanvasLoadObserver(SketchFragment canvasFragment, GenericPersistenceLayer canvasPersistence, Handler handler) {
        this.canvasFragment = canvasFragment;
        this.persistenceLayer = canvasPersistence;
        this.handler = handler;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        var canvasPersistence = this.persistenceLayer;
        var handler = this.handler;
        // Unregistering first means later loads on the same layer no longer reach this observer;
        // the handling itself runs once the handler processes the posted runnable.
        canvasPersistence.removeLoadDataObserver(this);
        handler.post(new androidx.constraintlayout.motion.widget.a_2(9, this, dataItem));
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        var canvas = new CanvasModel();
        var canvasFragment = this.canvasFragment;
        // The new canvas is given the fragment's undo manager before it is installed as the
        // fragment's canvas.
        canvas.setUndoManager(canvasFragment.undoManager);
        canvasFragment.canvas = canvas;
        MeasureUtils.logImportError(th, canvasFragment.getContext(), "z");
    }
}
