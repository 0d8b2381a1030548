/*
 * Load callback that adds a loaded photo markup to the given canvas model and shows it,
 * unregistering from solneZaLoader after success and before logging a failure.
 */
package app.sketch;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

import java.util.Random;

import app.measure.MeasureUtils;

public final class SolneZaAddObserver implements LoadDataObserver {
    public final SketchFragment canvasFragment;
    public final CanvasModel canvasModel;

    public SolneZaAddObserver(SketchFragment canvasFragment, CanvasModel canvasModel) {
        this.canvasFragment = canvasFragment;
        this.canvasModel = canvasModel;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        SketchFragment canvasFragment = this.canvasFragment;
        if (dataItem != null) {
            var markup = (MMSolneZa) dataItem;
            // Random.nextInt() can return any int, negative values included.
            markup.setPhotoId(new Random().nextInt());
            canvasModel.addPictureModel(markup);
            // The model is updated and the fragment notified before the view is added;
            // addSolneZaView gets null where SketchAttachObserver passes a sketch element.
            canvasFragment.onCanvasChanged();
            canvasFragment.addSolneZaView(markup, null, true, true);
        }
        // Runs for null items too, so the observer handles only one load.
        canvasFragment.solneZaLoader.removeLoadDataObserver(this);
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        var canvasFragment = this.canvasFragment;
        canvasFragment.solneZaLoader.removeLoadDataObserver(this);
        Context context = canvasFragment.getContext();
        MeasureUtils.logImportError(th, context, "z");
    }
}
