package canvas.sync;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;

/**
 * Receives sync progress, results and errors from repositories and cloud operations.
 */
public interface SyncListener {
    void onSyncCompleted(boolean success);

    void onSyncFinished();

    void onSyncStarted();

    void onCanvasReady(String projectUid, String canvasUid);

    void onProjectReady(String projectUid);

    void onErrorMessage(String msg);

    void onUnauthorized();

    void onSyncStatus(String uid, CanvasSyncStatusType status);

    /**
     * The home workspace was changed both locally and in the cloud since the last sync.
     */
    void onWorkspaceConflict();

    /**
     * A project was changed both locally and in the cloud since the last sync.
     */
    void onProjectConflict();
}
