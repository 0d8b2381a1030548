/*
 * Deletes a canvas through the handler's repository API on the IO dispatcher. It then hands the
 * shared result to the handler's action, whether the call succeeded or failed. The outer run only
 * switches threads, and the nested step makes the call, reports errors and logs them.
 */
package app.canvas.delete

import app.canvas.sync.CanvasSyncRequest
import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCanvasCoroutine(
    private val handler: DeleteCanvasHandler,
    private val message: CanvasSyncRequest,
    private val result: ResultMessage<Boolean>
) {

    suspend fun run() = withContext(Dispatchers.IO) {
        DeleteCanvasStep(handler, message, result).run()
    }

    private class DeleteCanvasStep(
        private val handler: DeleteCanvasHandler,
        private val message: CanvasSyncRequest,
        private val result: ResultMessage<Boolean>,
    ) {

        suspend fun run() {

            try {
                // The !! operators throw if projectId or data is null, and the catch below then
                // reports that like any API failure.
                handler.canvasRepository.api.deleteCanvas(
                    message.projectId!!,
                    message.data!!
                )
                result.shown = true
            } catch (e: Exception) {
                ErrorReporter.reportError(result, e)
                handler.inspector.inspect(
                    handler.tag, "onError: %s".format(e.message)
                )
            }

            // This runs after both the success and the error path, so the action always receives
            // the result.
            handler.action.handleResponse(result)
        }
    }

}
