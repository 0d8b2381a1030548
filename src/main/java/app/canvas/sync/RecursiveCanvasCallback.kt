/*
 * Last link of the canvas download chain. The incoming result string is ignored, and the canvas
 * from the recursive model is saved, with the caller's callback passed on.
 */
package app.canvas.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel

class RecursiveCanvasCallback(
    private val recursiveSync: CanvasSyncController,
    private val syncRequest: Pair<String, String>,
    private val recursiveModel: CloudCanvasRecursiveModel,
    private val callback: ResultCallback<String>
) : ResultCallback<String> {
    override fun onResult(t: String) {
        recursiveSync.saveCanvas(syncRequest, recursiveModel, true, callback)
    }
}
