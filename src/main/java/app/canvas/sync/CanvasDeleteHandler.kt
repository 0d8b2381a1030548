/*
 * Deletes a project's canvases from the local cloud database and queues each deletion for remote
 * sync through a privately built CanvasSyncManager, then reports one status string to the caller.
 */
package app.canvas.sync

import app.canvas2.CanvasRepositoryImpl
import app.util2.Inspector
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import canvassync.CanvasSyncManager
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import network.CanvasRecursiveApi

class CanvasDeleteHandler(
    liveData: ConnectionLiveData,
    canvasApi: CanvasRecursiveApi,
    notification: SyncListener,
    inspector: Inspector,
    private val database: CloudDatabase
) {

    /**
     * Built once per handler from the constructor arguments, so every delete call on this handler
     * shares the same sync manager.
     */
    private val canvasSync = CanvasSyncManager(
        liveData = liveData,
        remote = CanvasRepositoryImpl(canvasApi),
        notifResponse = notification,
        inspector = inspector
    )

    fun deleteCanvases(callback: ResultCallback<in String>, projectUUID: String, canvasUUIDs: List<String>) {
        // An empty list reports completion at once, without touching the database or the sync
        // queue.
        if (canvasUUIDs.isEmpty()) {
            callback.onResult("Canvas delete complete")
            return
        }

        try {
            for (canvasUUID in canvasUUIDs) {
                database.projectDeleteDao().deleteCanvasById(canvasUUID, projectUUID)

                // Each canvas's sync result goes to an empty callback, so the completion message
                // only means the local deletes and enqueue calls returned, not that the remote
                // deletes finished.
                canvasSync.enqueue(
                    Pair(projectUUID, canvasUUID),
                    ResultCallback<String> { }
                )
            }
            callback.onResult("Canvas delete complete")

        } catch (ex: Exception) {
            // An exception ends the loop: canvases already handled stay deleted and queued, and
            // later ones are left alone. The callback gets a failure message instead.
            callback.onResult("Canvas delete failed: ${ex.message}")
        }
    }
}
