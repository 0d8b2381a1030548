/*
 * Receives a loaded canvas for NoteAttachableActivity and stores it on the activity; when a note
 * reference id was given, it also attaches that id. Attaching adds the id to the canvas's note
 * references and registers a NoteSaveErrorObserver on the activity's canvasLayer. It then passes
 * the model and layer to addReferenceIDToCanvas and updates the parent's modified date from the
 * activity's project and canvas ids. Load failures are logged.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

import app.measure.MeasureUtils;

public final class NoteLoadObserver implements LoadDataObserver {
    public final NoteAttachableActivity activity;
    public final String referenceId;

    public NoteLoadObserver(
            NoteAttachableActivity activity,
            String referenceId
    ) {
        this.activity = activity;
        this.referenceId = referenceId;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        CanvasModel canvasModel;
        NoteAttachableActivity noteAttachableActivity = this.activity;
        // The loaded item must be a CanvasModel, or the cast throws. It is stored before any
        // reference work, so the activity holds it even when referenceId is null.
        noteAttachableActivity.canvasModel = canvasModel = (CanvasModel) dataItem;
        canvasModel.addAttachableElements();
        String string = this.referenceId;
        if (string != null) {
            noteAttachableActivity.getClass();
            if (string != null) {
                canvasModel.getNoteReferences().add(string);
            }
            NoteSaveErrorObserver noteSaveErrorObserver = new NoteSaveErrorObserver(noteAttachableActivity);
            // The error observer is added before the layer is used below, so any save failure it
            // reports afterwards gets logged.
            GenericPersistenceLayer<CanvasModel> canvasLayer = noteAttachableActivity.canvasLayer;
            canvasLayer.addSaveDataObserver(noteSaveErrorObserver);
            canvasModel.addReferenceIDToCanvas(canvasModel, canvasLayer);
            CanvasModel.updateParentModifiedDate(noteAttachableActivity.projectUuid, noteAttachableActivity.canvasUuid);
        }
    }

    @Override
    public final void onLoadFailure(Throwable throwable) {
        android.content.Context applicationContext = this.activity.getApplicationContext();
        MeasureUtils.logImportError(throwable, applicationContext, "NoteAttachableActivity");
    }
}
