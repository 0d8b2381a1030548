/*
 * Fetches one canvas from the remote repository on the IO dispatcher. A successful body goes to
 * CanvasSyncController.downloadCanvasContent. An Err is turned into a ResultMessage and reported.
 */
package app.canvas.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.store.ResultMessage
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import retrofit2.Response

class DownloadCanvasesCoroutine(
    private val projectId: String,
    private val canvasId: String,
    private val controller: CanvasSyncController
) {
    public suspend fun run() {
        // The caller suspends here while the fetch runs on the IO dispatcher; in the controller
        // that caller is a runBlocking block.
        withContext(Dispatchers.IO) {
            DownloadCanvasCoroutine(projectId, canvasId, controller).run()
        }
    }

    class DownloadCanvasCoroutine(
        private val projectId: String,
        private val canvasId: String,
        private val controller: CanvasSyncController
    ) {
        public suspend fun run() {
            val canvasArg = Pair(projectId, canvasId)
            val result = ResultMessage<Any>(controller.tag)
            // Only Ok and Err are handled.
            val resultOrNull = controller.remoteCanvasRepository.getCanvasById(canvasId, projectId)

            // An Ok whose response is unsuccessful, or whose body is null, changes nothing and
            // reports nothing.
            when (resultOrNull) {
                is Ok -> {
                    val apiResult = resultOrNull.value as Response<*>
                    if (apiResult.isSuccessful) {
                        // The message is marked shown as soon as the response succeeds, before the
                        // body is checked.
                        result.shown = true
                        val canvasObject = apiResult.body() as CloudCanvasRecursiveModel?
                        if (canvasObject != null) {
                            // The empty observer drops the projectId that saveCanvas passes on.
                            controller.downloadCanvasContent(canvasArg, canvasObject) { }
                        }
                    }
                }
                is Err -> {
                    // The error fills the ResultMessage, which then goes to the controller's
                    // reportError.
                    CloudError.processError(result, resultOrNull.error)
                    controller.reportError(result)
                }
            }
        }
    }
}
