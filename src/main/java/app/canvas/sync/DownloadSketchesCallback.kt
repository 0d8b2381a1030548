/*
 * Starts the photo-markup step of a canvas download. When the pictures are done, a mode-0
 * ChainedDownloadCallback fetches the sketches and, through RecursiveCanvasCallback, saves the
 * canvas.
 */
package app.canvas.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel

/**
 * Continues a canvas download: downloads the photo markups, then the sketches,
 * then saves the canvas.
 */
class DownloadSketchesCallback(
    private val recursiveSync: CanvasSyncController,
    private val syncRequest: Pair<String, String>, private val recursiveModel: CloudCanvasRecursiveModel,
    private val callback: ResultCallback<String>
) :
    ResultCallback<String?> {
    /**
     * Passes the project id from the request pair and the canvas uuid, with a null third argument.
     * The request, model and final callback are forwarded unchanged, so they reach saveCanvas.
     */
    override fun onResult(o: String?) {
        // Step: Download photos for markups
        recursiveSync.downloadPictures(
            syncRequest.first,
            recursiveModel.content.uuid, null,
            (recursiveModel!!.referencedObjects as CanvasReferencedObjects).referencedPhotoMarkups,
            ChainedDownloadCallback(
                recursiveSync,
                syncRequest,
                recursiveModel,
                callback,
                0
            )
        )
    }
}
