/*
 * Forwards each sync event to a ServiceResultReceiver as a numeric result code plus a Bundle.
 * Event arguments go under fixed string keys, and events without arguments send an empty bundle.
 * Several events share a code: completed and finished both send 201, and both conflict kinds send
 * 205. A receiver can therefore tell these events apart only by the bundle's contents, or not at
 * all.
 */
package canvas.sync;

import android.os.Bundle;

import com.bosch.ptmt.cloudconnectionhandler.connection.ServiceResultReceiver;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;

public final class ServiceSyncListener implements SyncListener {
    public final ServiceResultReceiver receiver;

    public ServiceSyncListener(ServiceResultReceiver broadcastReceiver) {
        this.receiver = broadcastReceiver;
    }

    @Override
    public final void onSyncCompleted(boolean status) {
        Bundle bundle = new Bundle();
        // This key is the only thing that separates a completion from onSyncFinished, which also
        // sends 201.
        bundle.putBoolean("sync_completed_status", status);
        this.receiver.send(201, bundle);
    }

    /**
     * Finished and started events carry an empty bundle, so only the code identifies them. A
     * finished run is sent as completed (201), like onSyncCompleted.
     */
    @Override
    public final void onSyncFinished() {
        Bundle bundle = new Bundle();
        this.receiver.send(201, bundle);
    }

    @Override
    public final void onSyncStarted() {
        Bundle bundle = new Bundle();
        this.receiver.send(206, bundle);
    }

    @Override
    public final void onCanvasReady(String projectId, String canvasId) {
        Bundle bundle = new Bundle();
        // "project_id" is the same key that onProjectReady uses, so a receiver can read it the
        // same way for codes 200 and 203.
        bundle.putString("project_id", projectId);
        bundle.putString("canvas_id", canvasId);
        this.receiver.send(203, bundle);
    }

    @Override
    public final void onProjectReady(String projectId) {
        Bundle bundle = new Bundle();
        bundle.putString("project_id", projectId);
        this.receiver.send(200, bundle);
    }

    @Override
    public final void onErrorMessage(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("show_message", errorMessage);
        this.receiver.send(125, bundle);
    }

    @Override
    public final void onUnauthorized() {
        Bundle bundle = new Bundle();
        this.receiver.send(126, bundle);
    }

    @Override
    public final void onSyncStatus(String projectId, CanvasSyncStatusType status) {
        Bundle bundle = new Bundle();
        // The repository passes any uid here, project or canvas, and it is always stored under
        // "uuid". The status is stored as a Serializable, so it must be read back with
        // getSerializable and cast.
        bundle.putString("uuid", projectId);
        bundle.putSerializable("sync_type", status);
        this.receiver.send(209, bundle);
    }

    /**
     * Conflicts are sent as code 205, which the scheduler broadcasts as a sync conflict.
     */
    @Override
    public final void onWorkspaceConflict() {
        this.receiver.send(205, new Bundle());
    }

    @Override
    public final void onProjectConflict() {
        // The bundle is empty and the code matches onWorkspaceConflict, so a receiver cannot tell
        // a project conflict from a workspace conflict.
        this.receiver.send(205, new Bundle());
    }
}
