/*
 * Pushes each given canvas to the cloud as one recursive model, then uploads the photo markups it
 * references. Each canvas gets its own coroutine, launched in GlobalScope on the IO dispatcher, so
 * pushRecursiveCanvases returns before any request finishes. If the API call fails, the error
 * status is reported and a tracking event is sent. If it succeeds, collectReferencedPhotoMarkups
 * gathers the markups, SolneZaUploader saves and uploads each one, and the canvas is then marked
 * SYNCED. Exceptions are handed to CloudError.processError.
 */
package app.canvas.sync

import app.canvas2.CanvasRepositoryImpl
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import app.tracking.TrackingHelper
import app.util2.Inspector
import canvas.sync.BaseCanvasRepository
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudPhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.ReferencedSketchObjectsBean
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.factory.CanvasRecursiveModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudCanvasRecursivePushAction constructor(
    liveData: ConnectionLiveData,
    remoteSolneZaRepository: SolneZaRepository2,
    val canvasRepository: CanvasRepositoryImpl,
    val localCanvasRepository: LocalCanvasRepository,
    notification: SyncListener,
    inspector: Inspector,
    cloudDatabase: CloudDatabase,
    val localSolneZaRepository: SolneZaRepository,
    val noteRepository: NoteRepository,
) : BaseCanvasRepository<CanvasModel>(
    liveData,
    GenericPersistenceLayer(CanvasModel::class.java),
    notification,
    "Canvas",
    CloudCanvasRecursivePushAction::class.java.simpleName,
    inspector,
    cloudDatabase
) {

    /**
     * One uploader is built per action and reused for every markup of every canvas pushed through
     * it.
     */
    val uploader = SolneZaUploader(
        remoteSolneZaRepository,
        localSolneZaRepository,
        cloudDatabase,
        this.localCanvasRepository
    )

    /**
     * Returns the top-level markups first, then those nested in each referenced sketch. Duplicates
     * are kept: 2 top-level markups plus a sketch holding 3 gives 5 entries. Null input gives an
     * empty list.
     */
    private fun collectReferencedPhotoMarkups(objects: CanvasReferencedObjects?): List<CloudPhotoMarkupModel> {
        objects ?: return emptyList() // early return á la Kotlin :)

        val list = mutableListOf<CloudPhotoMarkupModel>()

        // top level photomarkups
        list.addAll(objects.referencedPhotoMarkups.map { it.content })

        // sketch objects
        objects.referencedSketches?.forEach {
            // The cast is unchecked. A sketch whose referencedObjects is not a
            // ReferencedSketchObjectsBean throws here, and that exception lands in the catch of
            // pushRecursiveCanvases.
            val referenced = it.referencedObjects as ReferencedSketchObjectsBean
            // A sketch with no markup list adds nothing.
            referenced.referencedPhotoMarkups?.let { list.addAll(it.map { o -> o.content }) }
        }

        return list
    }

    /**
     * Canvases are handled independently, so a failure on one does not stop the others. Their
     * requests may finish in any order.
     */
    fun pushRecursiveCanvases(projectUUID: String, canvasUUIDs: List<String>) {
        for (canvasUUID in canvasUUIDs) {
            // The model is built on the caller's thread before the launch. The model is sent with
            // isOfflineOnly cleared.
            val canvasRecursiveModel = CanvasRecursiveModelFactory.create(
                canvasUUID,
                noteRepository
            )
                .apply { content.isOfflineOnly = false }
            // Holds this canvas's error so the failure branch can pass its message to tracking.
            val result = ResultMessage<Boolean>(tag)
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val response = canvasRepository.api.updateRecursiveCanvas(
                            canvasRecursiveModel,
                            projectUUID,
                            canvasUUID
                        )
                        // On a non-success response, no markups are uploaded and the SYNCED status
                        // is not sent.
                        if (!response.isSuccessful) {
                            reportErrorWithStatus(result, projectUUID)
                            TrackingHelper.sendCloudSync(
                                "CLOUD_CANVAS",
                                "CLOUD_CANVAS_UPDATE",
                                result.error?.getErrorMessage()
                            )
                        } else {

                            val list = collectReferencedPhotoMarkups(canvasRecursiveModel.referencedObjects)
                            if (list.isNotEmpty()) {

                                // Each markup is saved locally before it is uploaded. If either
                                // call throws, the remaining markups and the SYNCED notice are
                                // skipped.
                                list.forEach {
                                    uploader.saveLocalPictureData(canvasUUID, it, projectUUID)
                                    uploader.uploadSolneZa(canvasUUID, it, projectUUID)
                                }
                            }

                            notifySyncStatus(canvasUUID, CanvasSyncStatusType.SYNCED)
                        }
                    } catch (e: Exception) {
                        // Covers exceptions from the API call, the sketch cast and the uploads. No
                        // tracking event and no status notice follow on this path.
                        CloudError.processError(result, e)
                    }
                }
            }
        }
    }
}
