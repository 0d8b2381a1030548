/*
 * Decides, for one project, which canvases to download, upload or sync by comparing the canvas ids
 * known in the cloud with those stored locally. Downloads go to a CanvasSyncController and uploads
 * of local-only canvases go to a CloudCanvasPushToCloudAction. Canvases present on both sides are
 * handed one by one to SyncCommonCanvasCoroutine. The helpers, plus a
 * CloudCanvasRecursivePushAction, are built in the init block from the same constructor arguments.
 * The caller's callback receives the project id once the chosen path reports completion.
 */
package app.canvas.sync

import app.canvas2.CanvasRepositoryImpl
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.util2.Inspector
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import kotlinx.coroutines.runBlocking
import network.CanvasRecursiveApi

class CloudCanvasSync(
    liveData: ConnectionLiveData,
    canvasApi: CanvasRecursiveApi,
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
    ), notification, "Canvas", CloudCanvasSync::class.java.simpleName, inspector, cloudDatabase
) {
    /**
     * Handles cloud-to-local downloads of canvases.
     */
    val recursiveSync: CanvasSyncController
    @JvmField val offlineUploader: CloudCanvasPushToCloudAction
    val referenceSync: CloudCanvasRecursivePushAction
    private val localCanvasRepository: LocalCanvasRepository
    /**
     * Initialized at its declaration, which runs before the init block, so the controller and push
     * action built there receive this instance.
     */
    val remoteCanvasSource: CanvasRepositoryImpl =
        CanvasRepositoryImpl(canvasApi)

    fun syncProjectCanvases(
        projectId: String, cloudCanvasIds: List<String>?,
        localCanvasIds: List<String>?, callback: ResultCallback<in String>
    ) {
        // The demo flag exempts demo projects from the free-account limits below.
        val model = ProjectModel.getProjectModel(projectId)
        //it's a demo project
        val isDemoProject = model.isDemo
        // Neither side has canvases, so there is nothing to sync and completion is reported at
        // once.
        if (localCanvasIds.isNullOrEmpty() && cloudCanvasIds.isNullOrEmpty()) {
            callback.onResult(projectId)
            return
        }

        // Only cloud canvases exist. All are downloaded, and the caller hears back when the
        // download completes.
        if (localCanvasIds.isNullOrEmpty() && !cloudCanvasIds.isNullOrEmpty()) {
            recursiveSync.downloadCanvasesForProject(
                { callback.onResult(projectId) },
                projectId,
                cloudCanvasIds
            )
            return
        }

        if (!localCanvasIds.isNullOrEmpty() && cloudCanvasIds.isNullOrEmpty()) {
            // A free account outside a demo project does not upload, so the callback fires without
            // pushing anything.
            if (connectionLiveData.isFreeAccount() && !isDemoProject) {
                callback.onResult(projectId)
                return
            }

            offlineUploader.updateRecursiveCanvasesForProjectById(
                { callback.onResult(projectId) },
                projectId,
                localCanvasIds
            )
            return
        }

        // Splits the ids into three groups. For example, cloud [a, b] and local [b, c] give common
        // [b], cloud-only [a] and local-only [c].
        if (!localCanvasIds.isNullOrEmpty() && !cloudCanvasIds.isNullOrEmpty()) {
            val commonPairIds: MutableList<String?> = java.util.ArrayList()
            val cloudOnlyIds: MutableList<String?> = java.util.ArrayList()
            val localOnlyIds: MutableList<String?> = java.util.ArrayList()
            for (cloudId in cloudCanvasIds) {
                if (localCanvasIds.contains(cloudId)) {
                    commonPairIds.add(cloudId)
                    continue
                }
                // cloud canvas exists but no local canvas is found, so it has to be downloaded
                cloudOnlyIds.add(cloudId)
            }
            for (localCanvasId in localCanvasIds) {
                if (!cloudCanvasIds.contains(localCanvasId)) {
                    localOnlyIds.add(localCanvasId)
                }
            }
            // Free accounts outside demo projects sync only the canvases present on both sides.
            // Local-only and cloud-only ids are left untouched.
            if (connectionLiveData.isFreeAccount() && !isDemoProject) {
                uploadReferencedCanvases(callback, projectId, commonPairIds as List<String>?)
            } else {
                // upload the local only canvases to cloud
                offlineUploader.updateRecursiveCanvasesForProjectById(
                    { },
                    projectId,
                    localOnlyIds as List<String>?
                )
                // download the cloud only canvases to local
                recursiveSync.downloadCanvasesForProject(
                    { },
                    projectId,
                    cloudOnlyIds as List<String>?
                )

                // sync the common pair of canvases
                uploadReferencedCanvases(callback, projectId, commonPairIds as List<String>?)
            }
            // Sent with the project id only on the both-sides path, after the calls above return.
            // The upload and download there get empty callbacks, so only the common-pair sync
            // reaches the caller.
            notifySyncStatus(projectId, CanvasSyncStatusType.SYNCED)
        }
    }

    /**
     * Requires a non-null list, since !! throws otherwise. Each id is synced in turn by
     * SyncCommonCanvasCoroutine under runBlocking, so the thread waits for each one before the
     * next. The callback fires once after all of them, or at once for an empty list.
     */
    fun uploadReferencedCanvases(
        callback: ResultCallback<in String>, projectId: String,
        canvasIdList: List<String>?
    ) {
        if (canvasIdList!!.isEmpty()) {
            callback.onResult(projectId)
            return
        }
        for (canvasId in canvasIdList) {
            runBlocking(
                block = SyncCommonCanvasCoroutine(
                    projectId, canvasId, this
                )
            )
        }
        callback.onResult(projectId)
    }

    init {
        this.localCanvasRepository = localCanvasRepository
        recursiveSync = CanvasSyncController(
            liveData,
            remoteSolneZaRepository,
            remoteCanvasSource,
            notification,
            inspector,
            cloudDatabase,
            noteRepository,
            localSolneZaRepository
        )
        // This uploader builds its own CanvasRepositoryImpl and push action from canvasApi,
        // separate from the ones held here.
        offlineUploader = CloudCanvasPushToCloudAction(
            liveData, canvasApi,
            notification,
            remoteSolneZaRepository,
            cloudDatabase,
            inspector,
            localCanvasRepository,
            noteRepository,
            localSolneZaRepository
        )
        referenceSync = CloudCanvasRecursivePushAction(
            liveData, remoteSolneZaRepository,
            remoteCanvasSource,
            localCanvasRepository, notification, inspector, cloudDatabase,
            localSolneZaRepository, noteRepository
        )
    }
}
