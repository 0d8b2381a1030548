package app.cysano.listeners;

import kotlin.Unit;

import android.content.Context;

import com.github.michaelbull.result.Result;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

import util.io.CommonUtils;

/**
 * Callback that is executed after a database merge or update operation completes.
 * <p>
 * The callback can operate in two distinct contexts controlled by the {@code mode} field:
 * <ul>
 *   <li>{@code 0} – updates the home screen with the merged entity.</li>
 *   <li>any other value – handles a saved note: for a new note the parent canvas is
 *       loaded, otherwise the parent modification date is updated.</li>
 * </ul>
 */
public final class ModelMergeCallback implements kotlin.jvm.functions.Function1<Object, Unit> {

    /** Reference to the activity that hosts this callback. */
    public final AbstractBaseActivity activity;

    /** Payload containing the data to be processed / propagated. */
    public final Object payload;

    /** Mode selector that decides which branch of {@link #invoke(Object)} is active. */
    public final int mode;

    /**
     * Creates a new {@link ModelMergeCallback}.
     *
     * @param activity the host activity that will receive UI updates.
     * @param payload  data object associated with the operation (a context for mode 0, a string otherwise).
     * @param mode     mode selector (0 for home‑screen handling, otherwise notes handling).
     */
    public ModelMergeCallback(AbstractBaseActivity activity, Object payload, int mode) {
        // The payload type depends on the mode: a Context for mode 0 and a String otherwise. It is
        // cast only when invoke runs.
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Dispatches to the appropriate branch depending on {@link #mode}.
     *
     * @param obj the result of the asynchronous operation.
     * @return {@code null} – this callback does not return a value.
     */
    @Override
    public Unit invoke(Object obj) {
        switch (this.mode) {
            case 0:
                CanvasListActivity homeScreenActivity = (CanvasListActivity) this.activity;
                // A payload other than a Context in mode 0 throws a ClassCastException here.
                Context context = (Context) this.payload;
                Result asyncResultPersistable = (Result) obj;

                // Update home screen UI with merged entity.
                if (asyncResultPersistable.component1() != null) {
                    homeScreenActivity.updateHomeAdapterOnMerge((Persistable) asyncResultPersistable.component1());
                }

                // Log any error that occurred during the merge.
                if (asyncResultPersistable.component2() != null) {
                    CommonUtils.logWrappedError((Throwable) asyncResultPersistable.component2(), context, "CanvasListActivity");
                }
                return Unit.INSTANCE;

            default:
                NoteAttachableActivity notesActivity = (NoteAttachableActivity) this.activity;
                String referenceId = (String) this.payload;
                NoteModel noteModel = (NoteModel) obj;
                // newNote decides whether the parent canvas is loaded or only the parent dates are
                // updated.
                if (notesActivity.newNote) {
                    // Newly created note – observe the load of the parent canvas.
                    String canvasUuid = notesActivity.canvasUuid;
                    NoteLoadObserver noteLoadObserver = new NoteLoadObserver(notesActivity, referenceId);
                    GenericPersistenceLayer<CanvasModel> genericPersistenceLayer = notesActivity.canvasLayer;
                    // The observer is registered before the load is triggered, so a load that
                    // completes at once is not missed.
                    genericPersistenceLayer.addLoadDataObserver(noteLoadObserver);
                    // Trigger load of the parent canvas.
                    CanvasModel.getCanvasByID(canvasUuid, genericPersistenceLayer);
                } else {
                    // Update modification date on parent models.
                    CanvasModel.updateParentModifiedDate(notesActivity.projectUuid, notesActivity.canvasUuid);
                }
                // Both branches always return null.
                return Unit.INSTANCE;
        }
    }
}
