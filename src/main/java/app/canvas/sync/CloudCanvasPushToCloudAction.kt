/*
 * Uploads the canvases of one project that exist only on the device, then reports back through a
 * callback. Each listed canvas is loaded, and only those still flagged offline-only are created
 * remotely through a CanvasRepositoryImpl built from the injected CanvasRecursiveApi. Canvases
 * with references then have them pushed by a CloudCanvasRecursivePushAction. After a successful
 * push, the canvas's modified date is stored in shared preferences under the project id, the
 * offline flag is cleared and saved, and a SYNCED status is sent. The init block builds both
 * helpers before any method can run.
 */
package app.canvas.sync

import app.canvas2.CanvasRepositoryImpl
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.store.ResultMessage
import app.tracking.TrackingHelper
import app.util2.DateUtils
import app.util2.Inspector
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import network.CanvasRecursiveApi
import java.util.Arrays

/**
 * Load the locally stored canvas objects that were not synced to the cloud service and push them.
 */
class CloudCanvasPushToCloudAction(
    liveData: ConnectionLiveData,
    private val canvasApi: CanvasRecursiveApi,
    notification: SyncListener,
    remoteSolneZaRepository: SolneZaRepository2,
    cloudDatabase: CloudDatabase,
    inspector: Inspector,
    localCanvasRepository: LocalCanvasRepository,
    noteRepository: NoteRepository,
    localSolneZaRepository: SolneZaRepository
) : BaseCanvasRepository<CanvasModel>(
    liveData, GenericPersistenceLayer(
        CanvasModel::class.java
    ), notification, "Canvas",
    CloudCanvasPushToCloudAction::class.java.simpleName, inspector, cloudDatabase
) {
    /**
     * Pushes the referenced canvases of a canvas after that canvas itself has been created in the
     * cloud.
     */
    private val referenceSync: CloudCanvasRecursivePushAction
    private val localSolneZaRepository: SolneZaRepository
    private val localCanvasRepository: LocalCanvasRepository
    /**
     * Wraps canvasApi. Its api is used directly for createCanvas.
     */
    private val remoteCanvasSource: CanvasRepositoryImpl

    /**
     * Processes the ids in order. A null list skips straight to the callback.
     */
    fun updateRecursiveCanvasesForProjectById(
        callback: ResultCallback<String>,
        projectId: String,
        localCanvasIds: List<String>?
    ) {
        if (localCanvasIds != null) {
            for (id in localCanvasIds) {
                val canvasModel = CanvasModelFactory.load(id)
                // The timestamp is set on every loaded canvas, but it is persisted only for
                // offline-only canvases through saveUpdatedCanvas below.
                canvasModel.modifiedDate = DateUtils.nowTimestamp()
                val isOffline = canvasModel.isOfflineOnly
                if (isOffline) {
                    try {
                        // Builds the cloud-side model from the local canvas. Its uuid is the one
                        // later passed to the reference push.
                        val cloudCanvasModel = CanvasModelFactory.create(canvasModel)
                        // Push the canvas to the cloud and remember its modified date
                        runBlocking {
                            // runBlocking holds the calling thread until this IO work finishes, so
                            // the reference push and the save below follow a completed create.
                            withContext(Dispatchers.IO) {
                                remoteCanvasSource.api.createCanvas(
                                    cloudCanvasModel,
                                    projectId
                                )
                                // The key is the project id, so each pushed canvas overwrites the
                                // previous value. After the loop, the date of the last successful
                                // canvas remains.
                                CloudSyncPreferences.getInstance().preferences.edit().let {
                                    it.putString(projectId, canvasModel.modifiedDate).apply()
                                }
                            }
                        }
                        // References are pushed under the cloud model's uuid, as a single-element
                        // list.
                        if (canvasModel.references.isNotEmpty()) {
                            referenceSync.pushRecursiveCanvases(
                                projectId,
                                Arrays.asList(cloudCanvasModel.uuid)
                            )
                            CloudSyncPreferences.getInstance().preferences.edit().let {
                                it.putString(projectId, canvasModel.modifiedDate).apply()
                            }
                        }
                        // The offline flag is cleared only after the create (and any reference
                        // push) succeeded. After an exception the canvas stays offline-only and is
                        // picked up by a later call. SYNCED after the save, which leaves out the status.
                        canvasModel.isOfflineOnly = false
                        canvasModel.saveUpdatedCanvas(persistenceLayer)
                        notifySyncStatus(canvasModel.uuid, CanvasSyncStatusType.SYNCED)
                    } catch (ex: Exception) {
                        // Errors are handled per canvas and the loop moves on to the next id, so
                        // one failure does not stop the others.
                        reportError(
                            ResultMessage<Boolean>(tag).apply { CloudError.processError(this, ex) }
                        )
                        // An empty or missing exception message is sent to tracking as null.
                        TrackingHelper.sendCloudSync(
                            "CLOUD_CANVAS", "CLOUD_CANVAS_UPLOAD",
                            ex.message.isNullOrEmpty().let { if (it) null else ex.message }
                        )
                    }
                }
            }
        }
        // Always called with the project id, even when the list was null or every push failed.
        callback.onResult(projectId)
    }

    init {
        this.localCanvasRepository = localCanvasRepository
        this.localSolneZaRepository = localSolneZaRepository
        // Built here rather than injected, and shared with referenceSync below.
        remoteCanvasSource = CanvasRepositoryImpl(canvasApi)
        referenceSync = CloudCanvasRecursivePushAction(
            liveData,
            remoteSolneZaRepository,
            remoteCanvasSource,
            localCanvasRepository,
            notification,
            inspector,
            cloudDatabase,
            localSolneZaRepository,
            noteRepository
        )
    }
}
