/*
 * Turns a nullable picture-download result into a call to saveSolneZaAndContinue. It carries the
 * markup list and the next index so the controller can move on to the following markup model. A
 * null result is passed on as false, so a missing result counts as pictures not downloaded.
 */
package app.canvas.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel

class SolneZaCallback(
    private val syncController: CanvasSyncController,
    private val projectUuid: String, private val canvasUuid: String,
    private val markupUuid: String?,
    private val recursiveModel: CloudRecursivePhotoMarkupModel,
    private val markupRecursiveModels: List<CloudRecursivePhotoMarkupModel>,
    private val nextIndex: Int,
    private val callback: ResultCallback<Boolean>
) : ResultCallback<Boolean?> {
    override fun onResult(picturesDownloaded: Boolean?) {
        syncController.saveSolneZaAndContinue(
            projectUuid,
            canvasUuid, markupUuid,
            recursiveModel, picturesDownloaded ?: false, markupRecursiveModels,
            nextIndex,
            callback
        )
    }
}
