/*
 * Runnable for one of two deferred jobs, chosen by kind, with its inputs held in untyped fields
 * that each branch casts to the types it needs. Kind 0 converts the stored point through the
 * coordinate converter and sets the result as the note's origin through the view model, with undo
 * support. Any other kind looks up the backend named by the event, lets it prepare the request,
 * and stores the prepared payload through the scheduler's guard.
 */
package app.sketch;

import app.geometry.CoordinateConverter;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.model.CGPoint;
import transport.SchedulableEvent;
import transport.TransportPayload;
import transport.TransportRequest;
import transport.backend.TransportBackend;
import transport.scheduling.EventScheduler;
import transport.tasks.StoreEventTask;

import java.util.logging.Logger;

public final class BackgroundTask
implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object owner;
    public final Object item;
    public final Object helper;

    /**
     * The last argument goes to payload, not the second, so callers must order the arguments as
     * owner, item, helper, payload.
     */
    public BackgroundTask(int n, Object object, Object object2, Object object3, Object object4) {
        this.kind = n;
        this.owner = object;
        this.item = object2;
        this.helper = object3;
        this.payload = object4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Move a note to a new origin, recording it for undo
                SketchFragment fragment = (SketchFragment) this.owner;
                NoteModel note = (NoteModel) this.item;
                CoordinateConverter converter = (CoordinateConverter) this.helper;
                CGPoint point = (CGPoint) this.payload;
                fragment.viewModel.setNoteOriginWithUndoOption(fragment.undoManager, note, converter.convertPoint(point));
                return;
            }
            default: {
                EventScheduler scheduler = (EventScheduler) this.owner;
                SchedulableEvent event = (SchedulableEvent) this.item;
                TransportRequest request = (TransportRequest) this.payload;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Exceptions from the lookup, the preparation or the guarded store are caught
                    // and only logged; the casts above sit outside this try.
                    TransportBackend backend = scheduler.backendRegistry.get(event.getBackendName());
                    // For an unregistered backend name only a warning is logged, and nothing is
                    // scheduled.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", event.getBackendName());
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        TransportPayload prepared = backend.prepareEvent(request);
                        scheduler.guard.runGuarded(new StoreEventTask(scheduler, event, prepared));
                    }
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                }
                return;
            }
        }
    }
}
