/*
 * Load observer used by RenameDialogFragment to rename a canvas. Once the canvas loads, it renames
 * the canvas if needed, replaces the dialog's persistence layer with a new one and saves the
 * canvas through it. A save observer on the new layer reports the rename to the dialog's listener
 * and then removes itself, so each save reports once. A failed load is only logged.
 */
package app.ui;

import android.content.Context;

import app.measure.MeasureUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;

import listeners.MMItemHandler;

public final class LoadCanvasObserver implements LoadDataObserver {
    public final RenameDialogFragment owner;
    public final String projectName;

    public LoadCanvasObserver(RenameDialogFragment owner, String projectName) {
        this.owner = owner;
        this.projectName = projectName;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        final CanvasModel canvasModel = (CanvasModel) dataItem;
        canvasModel.addAttachableElements();
        // The name and modified date change only when the name differs, but an unchanged name
        // still goes through the save and the rename callback.
        boolean equals = canvasModel.getName().equals(this.projectName);
        if (!equals) {
            canvasModel.setName(projectName);
            canvasModel.setModifiedDate(DateUtils.getCurrentDateTime());
        }
        final RenameDialogFragment renameDialogFragment = owner;
        // Removes this observer from the old layer before replacing it, so that layer no longer
        // notifies it.
        renameDialogFragment.persistenceLayer.removeLoadDataObserver(this);
        // Later code, including the save callback, reads owner.persistenceLayer and therefore gets
        // this new layer.
        renameDialogFragment.persistenceLayer = new GenericPersistenceLayer<>(CanvasModel.class);
        renameDialogFragment.persistenceLayer.addSaveDataObserver(new SaveDataObserverAdapter() {
            @Override
            public final void onSaveSuccess(String str) {
                LoadCanvasObserver outer = LoadCanvasObserver.this;
                RenameDialogFragment dialog = outer.owner;
                MMItemHandler handler = dialog.listener;
                String projectName = outer.projectName;
                int persistableType = dialog.getPersistableType();
                handler.onItemRenamed(canvasModel, projectName, persistableType);
                // Removes itself from the layer the dialog holds when the callback runs, which is
                // the layer it was added to unless the dialog replaced it in between.
                outer.owner.persistenceLayer.removeSaveDataObserver(this);
            }
        });
        canvasModel.saveCanvas(renameDialogFragment.persistenceLayer, true, renameDialogFragment.sourceTag, false);
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        Context context = owner.getContext();
        // Only logs the failure; the listener is not told of a rename.
        MeasureUtils.logImportError(th, context, "b4.t1");
    }
}
