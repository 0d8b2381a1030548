/*
 * Load callback for a photo markup attached to a sketch element: it hands the loaded markup and
 * that element to the fragment's addSolneZaView, and unregisters from solneZaLoader whether the
 * load succeeds or fails, logging failures.
 */
package app.sketch;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

import app.measure.MeasureUtils;

/**
 * Shows a loaded photo markup attached to sketchElement. Unlike SolneZaAddObserver, it does
 * not add the markup to the canvas model.
 */
public final class SketchAttachObserver implements LoadDataObserver {
    public final SketchFragment canvasFragment;
    public final SketchDrawingElement sketchElement;

    public SketchAttachObserver(SketchFragment canvasFragment, SketchDrawingElement sketchElement) {
        this.canvasFragment = canvasFragment;
        this.sketchElement = sketchElement;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        var canvasFragment = this.canvasFragment;
        // A null item is skipped, but the observer still unregisters below so later loads do not
        // reach it.
        if (dataItem != null) {
            // Any non-null item must be an MMSolneZa, otherwise the cast throws.
            var markup = (MMSolneZa) dataItem;
            canvasFragment.addSolneZaView(markup, sketchElement, true, true);
        }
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
