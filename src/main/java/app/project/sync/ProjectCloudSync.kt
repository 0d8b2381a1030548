/*
 * Pushes local projects to the cloud along two paths: a home workspace project goes through
 * homeWorkspaceSync with an EventMetadataCallback, and any other goes through remoteSync as a
 * CloudProjectModel built by ProjectModelFactory. syncProjects stores fullSync before walking its
 * list, and syncProject reads that field to decide whether demos are converted and whether free
 * accounts push. onUploadResult continues a remote upload: on success it hands the project's
 * canvases to canvasSync's offline uploader with a DeferredCallback, and on failure it restores
 * the project to offline-only and reports the error. All collaborators are created once in init
 * from the constructor's repositories.
 */
package app.project.sync

import app.canvas2.CanvasRepositoryImpl
import app.canvas.sync.CloudCanvasRecursivePushAction
import app.canvas.sync.CloudCanvasSync
import callbacks.DeferredCallback
import app.cloudupload.PictureUploadContext
import app.cloudupload.ProjectThumbnailUploader
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository as CloudProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as RemoteSolneZaRepository
import helper.ProjectSyncHelper
import upload.UploadResultListener
import app.tracking.TrackingHelper
import app.util2.DateUtils
import app.util2.Inspector
import app.wrapper.ProjectWrapper
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import network.CanvasRecursiveApi
import app.store.ResultMessage

/**
 * Syncs local projects to the cloud and receives each project's upload result through
 * UploadResultListener.
 */
class ProjectCloudSync(
    liveData: ConnectionLiveData,
    canvasApi: CanvasRecursiveApi,
    notification: SyncListener,
    remoteSolneZaRepository: RemoteSolneZaRepository,
    cloudProjectRepository: CloudProjectRepository?,
    cloudDatabase: CloudDatabase,
    inspector: Inspector,
    localCanvasRepository: LocalCanvasRepository,
    noteRepository: NoteRepository,
    localSolneZaRepository: SolneZaRepository,
    localProjectRepository: ProjectRepository,
    thumbnailRepository: ThumbnailRepository,

) : BaseCanvasRepository<ProjectModel>(
    liveData,
    GenericPersistenceLayer(ProjectModel::class.java),
    notification,
    "Project",
    ProjectCloudSync::class.java.simpleName,
    inspector,
    cloudDatabase
), UploadResultListener {

    /**
     * Written by every syncProjects call and read by syncProject; a direct syncProject call sees
     * the value left by the last batch, or false before any batch.
     */
    var fullSync = false
    val projectRepository: ProjectRepository = localProjectRepository
    val canvasRepository: LocalCanvasRepository = localCanvasRepository
    val thumbnailRepository: ThumbnailRepository = thumbnailRepository
    val homeWorkspaceSync: ProjectSyncHandler
    val projectRemoteSyncer: ProjectThumbnailUploader
    val canvasSync: CloudCanvasSync
    val remoteSync: ProjectSyncHelper


    init {
        projectRemoteSyncer = ProjectThumbnailUploader(
            remoteSolneZaRepository,
            PictureUploadContext(remoteSolneZaRepository, cloudDatabase),
            projectRepository
        )
        canvasSync = CloudCanvasSync(
            liveData,
            canvasApi,
            notification,
            remoteSolneZaRepository,
            cloudDatabase,
            inspector,
            localCanvasRepository,
            noteRepository,
            localSolneZaRepository
        )
        // homeWorkspaceSync gets this instance's persistenceLayer rather than one of its own;
        // ProjectRemoteSync builds a separate handler from the same arguments.
        homeWorkspaceSync = ProjectSyncHandler(
            liveData,
            cloudProjectRepository,
            remoteSolneZaRepository,
            canvasApi,
            persistenceLayer,
            notification,
            inspector,
            cloudDatabase,
            noteRepository,
            localSolneZaRepository,
            localCanvasRepository
        )

        // Receives this instance, which implements UploadResultListener.
        remoteSync = ProjectSyncHelper(this, cloudProjectRepository, inspector)


        CloudCanvasRecursivePushAction(
            liveData,
            remoteSolneZaRepository,
            CanvasRepositoryImpl(canvasApi),
            localCanvasRepository,
            notification,
            inspector,
            cloudDatabase,
            localSolneZaRepository,
            noteRepository
        )
    }

    /**
     * On success its offline canvases are uploaded next; the project is marked SYNCED (ending an
     * earlier push's ERROR) after its last save (DeferredCallback). On failure the project stays
     * offline-only, so a later sync pushes it again; it is marked ERROR, the error is logged and
     * tracked, and the project is still reported ready.
     */
    override fun onUploadResult(
        result: CloudProjectModel,
        resultMessage: ResultMessage<Boolean>
    ) {
        if (resultMessage.shown) {
            // If no local project has this uuid, the method returns with no status change, no
            // canvas upload and no ready notice.
            val refModel = ProjectModel.getProjectModel(result.uuid) ?: return
            val callback = DeferredCallback<String>(refModel, this, 3, result)
            // Uploads the canvases whose ids the local project lists in canvasReferencesIds and
            // reports through the callback; notifyProjectReady is not called on this path.
            canvasSync.offlineUploader.updateRecursiveCanvasesForProjectById(
                callback,
                result.uuid,
                refModel.canvasReferencesIds
            )
        } else {
            // The plan switch to pro saved it as no longer offline-only before the push.
            ProjectModel.getProjectModel(result.uuid)?.apply { setOfflineOnly(true) }?.saveUpdatedProject(persistenceLayer)
            notifySyncStatus(result.uuid, CanvasSyncStatusType.ERROR)
            reportErrorWithStatus(resultMessage, result.uuid)
            // When resultMessage carries no error, error?.getErrorMessage() yields null and null
            // is what gets tracked.
            TrackingHelper.sendCloudSync(
                "CLOUD_PROJECT_UPLOAD",
                "CREATE_CLOUD_PROJECT",
                resultMessage.error?.getErrorMessage()
            )
            notifyProjectReady(result.uuid)
        }
    }

    /**
     * Turns a demo into an editable, saved project whose name gets a space and the localized copy
     * string, e.g. "Kitchen" becomes "Kitchen " followed by that string. Since isDemo becomes
     * false, a second call leaves the project alone, so the suffix is added only once; non-demo
     * projects are never saved here.
     */
    fun convertDemoToProject(project: ProjectModel) {
        if (project.isDemo) {
            project.setReadOnly(false)
            project.isDemo = false
            project.name = project.name + " " + Measr.instance.getString(R.string.copy)
            projectRepository.saveLocalProject(project)
        }
    }

    fun syncProjects(
        projects: List<ProjectModel>?,
        fullSync: Boolean,
        observer: ResultCallback<String>
    )
    {
        this.fullSync = fullSync
        // A null or empty list still updates fullSync and reports "sync_completed" at once.
        if (projects.isNullOrEmpty()) {
            observer.onResult("sync_completed")
            return
        }

        for (project in projects) {
            try {
                // A free account syncs only demo projects, while other accounts sync all of them;
                // with [demo, regular] on a free account, only the demo reaches syncProject.
                if (connectionLiveData.isFreeAccount())
                {
                    if (project.isDemo) {
                        syncProject(project)
                    }
                } else {
                    syncProject(project)
                }


            }
            catch (ex:Exception)
            {
                // A failing project is logged and the loop moves on to the next project; the
                // observer gets "sync_completed" once at the end.
                logger.inspect(tag, "Sync failed for " + project.uuid + ": " + ex.message)
            }

        }
        observer.onResult("sync_completed")
    }

    fun syncProject(project: ProjectModel) {
        TrackingHelper.sendLabel(
            "SyncStatus - Project",
            project.uuid,
            "Start - " + DateUtils.nowTimestamp() + " - " + project.references.size
        )
        // If project is Home Workspace
        if (project.isHomeWorkspace) {
            // homeWorkspaceSync is one shared handler, so each home workspace push overwrites
            // mergeCallback with this project's callback; it is set before push is called.
            val callback = EventMetadataCallback(this, project)
            val homeWorkspaceSync = this.homeWorkspaceSync
            homeWorkspaceSync.logger.inspect(homeWorkspaceSync.tag, "push To Cloud" + project.uuid)
            homeWorkspaceSync.mergeCallback = callback
            homeWorkspaceSync.syncHelper.push(ProjectWrapper(ProjectModelFactory.toCloudProjectModel(project)))
            // Home workspace projects stop here, so they skip the demo conversion and the free
            // account check below.
            return
        }

        // Traced for a demo: with fullSync on a free account it is converted and saved locally but
        // not pushed; with fullSync on another account it is converted and then pushed; without
        // fullSync it is pushed unconverted on any account.
        if (fullSync) {
            convertDemoToProject(project)
            if (!connectionLiveData.isFreeAccount()) {
                // The project is converted and saved before it is turned into a cloud model here.
                remoteSync.push(ProjectWrapper(ProjectModelFactory.toCloudProjectModel(project)))
            }
        } else {
            remoteSync.push(ProjectWrapper(ProjectModelFactory.toCloudProjectModel(project)))
        }

    }
}
