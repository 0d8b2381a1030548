package canvassync

import app.canvas.sync.CanvasSyncRequest
import app.canvas2.CanvasRepositoryImpl
import app.store.ResultMessage
import app.util2.Inspector
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Deletes canvases from the cloud, one request per (project id, canvas id) pair; a failure is
 * logged with its error. enqueue's callback hears the canvas id whatever the outcome.
 */
class CanvasSyncManager(
    private val liveData: ConnectionLiveData,
    private val remote: CanvasRepositoryImpl,
    private val notifResponse: SyncListener?,
    private val inspector: Inspector?
) {
    fun enqueue(request: Pair<String, String>, callback: ResultCallback<String>) {
        delete(request.first, request.second)
        callback.onResult(request.second)
    }

    /** Deletes the requested canvas; the callback hears whether the delete succeeded. */
    operator fun invoke(request: CanvasSyncRequest, callback: ResultCallback<Boolean>) {
        callback.onResult(delete(request.projectId, request.data))
    }

    private fun delete(projectId: String, canvasId: String): Boolean {
        val result = ResultMessage<Boolean>(CanvasSyncManager::class.java.simpleName)
        // The caller is blocked until the call finishes, as the other cloud steps do.
        runBlocking(Dispatchers.IO) {
            try {
                val response = remote.api.deleteRecursiveCanvas(projectId, canvasId)
                if (response.isSuccessful) result.shown = true else CloudError.processError(result, HttpException(response))
            } catch (e: Exception) {
                CloudError.processError(result, e)
            }
        }
        if (!result.shown) {
            inspector?.inspect(result.tag, "delete " + canvasId + ": " + result.error?.getErrorMessage())
        }
        return result.shown
    }
}
