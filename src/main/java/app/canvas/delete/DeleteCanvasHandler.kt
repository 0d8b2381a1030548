/*
 * Handles canvas delete requests as a FileCache handler, giving each request a fresh result tagged
 * with the handler's tag. It blocks the calling thread until the delete coroutine has finished and
 * passed that result on.
 */
package app.canvas.delete

import app.canvas.sync.CanvasSyncRequest
import app.canvas2.CanvasRepositoryImpl
import app.store.DeviceTypes
import app.store.FileCache
import app.store.ResultMessage
import app.util2.Inspector
import canvas.sync.BaseCloudOperation
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import kotlinx.coroutines.runBlocking

class DeleteCanvasHandler(
    val action: BaseCloudOperation,
    val canvasRepository: CanvasRepositoryImpl,
    inspector: Inspector,
) : FileCache<CloudCanvasModel, CanvasSyncRequest>(
    DeleteCanvasHandler::class.java.simpleName,
    null,
    inspector
), DeviceTypes {

    override fun handle(message: CanvasSyncRequest) {
        val res = ResultMessage<Boolean>(tag)

        // runBlocking makes handle return only after the IO work and handleResponse are done.
        runBlocking { DeleteCanvasCoroutine(this@DeleteCanvasHandler, message, res).run() }
    }
}
