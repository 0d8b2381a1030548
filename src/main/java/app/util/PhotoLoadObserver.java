/*
 * Receives the result of one photo load from the persistence layer and places it on the canvas. On
 * success the item is cast to MMSolneZa, given a random photo id, added to the canvas model and
 * passed to the shape listener; on failure the error is logged. Both callbacks unregister the
 * observer, so it handles a single load.
 */
package app.util;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

import java.util.Random;

import app.canvas.CanvasEventListener;
import app.measure.MeasureUtils;

/**
 * Observer for photo loading.
 * See {@link #onLoadDataSuccess(DataItem)}/{@link #onLoadFailure(Throwable)}
 */
public final class PhotoLoadObserver implements LoadDataObserver {
    public final CanvasModel canvasModel;
    public final CanvasEventListener shapeListener;
    public final GenericPersistenceLayer persistence;

    public PhotoLoadObserver(CanvasModel canvasModel, CanvasEventListener shapeListener, GenericPersistenceLayer persistence) {
        this.canvasModel = canvasModel;
        this.shapeListener = shapeListener;
        this.persistence = persistence;
    }

    @Override
    public void onLoadDataSuccess(final DataItem dataItem) {
        // A null item adds nothing but still unregisters. The casts throw ClassCastException if
        // the item or the listener is of another type.
        if (dataItem != null) {
            MMSolneZa solneZa = (MMSolneZa) dataItem;
            solneZa.addShapeObjects(solneZa);
            solneZa.setPhotoId(new Random().nextInt());
            canvasModel.addPictureModel(solneZa);
            ((CanvasEventHandler) shapeListener).addSolneZa(solneZa, null, true);
        }
        persistence.removeLoadDataObserver(this);
    }

    @Override
    public void onLoadFailure(Throwable throwable) {
        persistence.removeLoadDataObserver(this);
        MeasureUtils.logImportError(throwable, Measr.instance, "i");
    }
}
