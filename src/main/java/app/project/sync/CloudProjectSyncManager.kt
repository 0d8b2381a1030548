/*
 * Reconciles each cloud project with its local ProjectModel during a sync run. It decides which
 * copy wins from the local modified date, the cloud model's date and the last server sync date
 * kept in CloudSyncPreferences. mergeProjects walks the cloud list and sends each project to
 * syncProject for home workspaces, to pushProjectReferences when dates differ, or straight to a
 * local save when they match, and it downloads projects that have no local copy. Canvas work goes
 * through CloudCanvasSync and CanvasDeleteHandler, and callbacks such as CloudProjectTask,
 * CloudProjectRefreshCallback and DownloadCallback carry the flow on, often into pushThumbnail or
 * saveCloudProject. Completion is reported per project UUID through notifySyncStatus and
 * notifyProjectReady, either directly or from those callbacks.
 */
package app.project.sync

import network.CanvasRecursiveApi
import app.canvas.sync.CanvasDeleteHandler
import app.canvas.sync.CloudCanvasSync
import app.canvas.sync.DownloadCallback
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import app.cloudupload.SolneZaUploader
import app.cloudupload.PictureUploadContext
import app.cloudupload.ProjectThumbnailUploader

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel

import app.util2.DateUtils
import app.util2.Inspector
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository as CloudProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as RemoteSolneZaRepository
import app.di4.CloudSyncPreferences
import app.projectsync.ProjectActionHandler
import projecttask.ProjectDeleteTask
import projecttask.ProjectUpdateTask
import app.wrapper.NamedProjectWrapper
import projecttask.ProjectSyncListener
import app.store.ResultMessage
import app.tracking.TrackingHelper

import java.io.File

/**
 * Passes BaseCanvasRepository a persistence layer for ProjectModel, the label "Project" and this
 * class's simple name as its tag; the other dependencies go to the helpers built in init.
 */
class CloudProjectSyncManager(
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
    thumbnailRepository: ThumbnailRepository
) : BaseCanvasRepository<ProjectModel>(
    liveData,
    GenericPersistenceLayer(ProjectModel::class.java),
    notification,
    "Project",
    CloudProjectSyncManager::class.java.simpleName,
    inspector,
    cloudDatabase
), ProjectSyncListener {
    /**
     * mergeProjects resets this to false for a non-empty list, and syncProject and
     * pushProjectReferences set it to true whenever they take a path that changes data.
     */
    var projectChanged: Boolean = false
    /** Set by the scheduler before it updates one project or workspace outside a full run. */
    var isUpdating: Boolean = false
    /** Set before a canvas is synced or uploaded into the home workspace. */
    var movingToHomeWorkspace: Boolean = false
    val thumbnailRepository: ThumbnailRepository
    val localCanvasRepository: LocalCanvasRepository
    val localProjectRepository: ProjectRepository
    val canvasSync: CloudCanvasSync
    val solneZaDownloader: SolneZaDownloader
    val projectSyncHandler: ProjectUpdateTask
    val dataSyncHandler: ProjectDeleteTask
    val canvasNoteSync: CanvasDeleteHandler
    val thumbnailUploader: ProjectThumbnailUploader

    /**
     * ProjectUpdateTask receives this manager itself, and the picture and thumbnail uploaders
     * share one PictureUploadContext.
     */
    init {
        this.thumbnailRepository = thumbnailRepository
        this.localCanvasRepository = localCanvasRepository
        this.localProjectRepository = localProjectRepository
        canvasSync = CloudCanvasSync(liveData, canvasApi, notification, remoteSolneZaRepository, cloudDatabase, inspector, localCanvasRepository, noteRepository, localSolneZaRepository)
        solneZaDownloader = SolneZaDownloader(liveData, remoteSolneZaRepository, notification, inspector, cloudDatabase)
        projectSyncHandler = ProjectUpdateTask(this, cloudProjectRepository, inspector)
        dataSyncHandler = ProjectDeleteTask(liveData, cloudProjectRepository, notification, inspector)
        canvasNoteSync = CanvasDeleteHandler(liveData, canvasApi, notification, inspector, cloudDatabase)
        val uploadContext = PictureUploadContext(remoteSolneZaRepository, cloudDatabase)
        SolneZaUploader(remoteSolneZaRepository, uploadContext, localCanvasRepository)
        thumbnailUploader = ProjectThumbnailUploader(remoteSolneZaRepository, uploadContext, localProjectRepository)
    }

    /**
     * Home workspaces are marked ready at once on success. Other projects only start a thumbnail
     * upload here. Either is then marked SYNCED (the status its fetch set to SYNCING). A failure is
     * reported, marked ready and tracked.
     */
    override fun onProjectSynced(cloudModel: CloudProjectModel, resultMessage: ResultMessage<Boolean?>) {
        // The result's shown flag is read as success; false leads to the error branch.
        val success = resultMessage.shown
        if (success) {
            if (!cloudModel.isHomeWorkspace()) {
                // An upload needs both a thumbnail directory and a non-empty image filename; the
                // ?: true fallback treats a null filename as empty.
                if (thumbnailRepository.getFile() != null && !(cloudModel.imageFilename?.isEmpty() ?: true)) {
                    val file = File(thumbnailRepository.getFile(), cloudModel.imageFilename)
                    // If the file is missing, no upload starts, but the project is still marked
                    // SYNCED below.
                    if (file.exists() && file.name.length > 0) {
                        // runBlocking holds this callback until UploadThumbnailCoroutine.run()
                        // returns, so the SYNCED notice below comes after it.
                        kotlinx.coroutines.runBlocking { UploadThumbnailCoroutine(this@CloudProjectSyncManager, cloudModel, file).run() }
                    }
                }
            } else {
                notifyProjectReady(cloudModel.getUUID())
                logger.inspect(tag, "Complete " + cloudModel.getUUID())
            }
            notifySyncStatus(cloudModel.getUUID(), CanvasSyncStatusType.SYNCED)
        } else {
            reportErrorWithStatus(resultMessage, cloudModel.getUUID())
            notifyProjectReady(cloudModel.getUUID())
            logger.inspect(tag, "Complete " + cloudModel.getUUID())
            val errorMessage: String? = resultMessage.error?.getErrorMessage()
            // The error text may be null and is sent to tracking as it is.
            TrackingHelper.sendCloudSync("CLOUD_PROJECT_UPLOAD", "CLOUD_PROJECT_UPDATE", errorMessage)
        }
        // On either outcome, the preference entry keyed by the project UUID is removed, and
        // apply() writes the change in the background.
        CloudSyncPreferences.getInstance().preferences.edit().remove(cloudModel.getUUID()).apply()
    }

    /**
     * Ends the sync of one project: reports it ready and logs its completion.
     */
    fun finishSync(projectId: String) {
        notifyProjectReady(projectId)
        logger.inspect(tag, "Complete $projectId")
    }

    /**
     * Asks solneZaDownloader for the project's thumbnail by UUID, with the image filename in both
     * filename slots; the callback it gets, often a CloudProjectRefreshCallback, carries the sync
     * on.
     */
    fun pushThumbnail(cloudProjectModel: CloudProjectModel, resultCallback: ResultCallback<String?>) {
        solneZaDownloader.downloadThumbnail(cloudProjectModel.getUUID(), cloudProjectModel.getImageFilename(), cloudProjectModel.getImageFilename(), resultCallback)
    }

    /**
     * The local copy goes to the cloud-driven branch only if it was not modified after the last
     * server sync and its date differs from the cloud date. Otherwise the canvas references are
     * reconciled. For example, with a local date of 10:00, a last sync at 11:00 and a cloud date
     * of 12:00, the local copy is not newer and the dates differ, so the cloud copy wins and its
     * canvases are synced before the thumbnail or the save.
     */
    fun syncProject(cloudProjectModel: CloudProjectModel, projectModel: ProjectModel) {
        val lastSyncDateFromServer = CloudSyncPreferences.getInstance().getCloudLastSyncDate()
        if (!DateUtils.isAfter(projectModel.getModifiedDate(), lastSyncDateFromServer) && !cloudProjectModel.isSame(projectModel.getModifiedDate())) {
            if (cloudProjectModel.after(projectModel.getModifiedDate())) {
                projectChanged = true
                syncCanvasList(cloudProjectModel, projectModel, ResultCallback<String> {
                    // With the newer cloud canvases in place, the cloud project is saved, after
                    // its thumbnail for projects other than the home workspace.
                    if (!projectModel.isHomeWorkspace()) {
                        pushThumbnail(cloudProjectModel, CloudProjectRefreshCallback(this, cloudProjectModel, 2))
                    } else {
                        saveCloudProject(cloudProjectModel)
                    }
                })
            } else {
                // Here the local date is later than the cloud date but not later than the last
                // sync; CloudProjectTask gets mode 1 and the cloud model here, and mode 0 and the
                // local model below.
                syncCanvasList(cloudProjectModel, projectModel, CloudProjectTask(1, this, cloudProjectModel))
            }
        } else {
            // This branch is reached when the local copy changed after the last server sync, or
            // when both copies carry the same date.
            syncCanvasReferences(cloudProjectModel, projectModel, CloudProjectTask(0, this, projectModel))
        }
    }

    /**
     * Each cloud project is handled in its own try block, so one failure does not stop the rest.
     * The observer gets "Merge" once, and at once for an empty list. hasDemoProject works as an
     * out-parameter: element 0 is set to true if any project is a demo and is never set back to
     * false here.
     */
    fun mergeProjects(commonList: List<CloudProjectModel>, hasDemoProject: BooleanArray, observer: ResultCallback<String>) {
        if (commonList.isEmpty()) {
            observer.onResult("Merge")
            return
        }
        // This reset happens only for a non-empty list, so an empty merge keeps the previous
        // value.
        projectChanged = false
        for (cloudProjectModel in commonList) {
            try {
                // The start label carries a timestamp and the number of cloud canvases, and it is
                // sent only when both the references and their canvas list are present.
                if (cloudProjectModel.getReferences() != null && cloudProjectModel.getReferences()?.getCanvas() != null) {
                    val label = "Start - " + DateUtils.nowTimestamp() + " - " + cloudProjectModel.getReferences()?.getCanvas()?.size
                    TrackingHelper.sendLabel("SyncStatus - Project", cloudProjectModel.getUUID(), label)
                }

                if (cloudProjectModel.getIsDemo())
                    hasDemoProject[0] = true

                // Looks up the local project by the cloud UUID; null means there is no local copy.
                val projectModel = ProjectModel.getProjectModel(cloudProjectModel.getUUID())
                if (projectModel != null) {
                    // A home workspace always goes through syncProject, whatever its dates.
                    // Another project goes to pushProjectReferences when the dates differ; with
                    // equal dates, only the read-only flag is copied before the save.
                    when {
                        cloudProjectModel.isHomeWorkspace() -> {
                            syncProject(cloudProjectModel, projectModel)
                        }
                        !cloudProjectModel.isSame(projectModel.getModifiedDate()) -> {
                            pushProjectReferences(cloudProjectModel, projectModel)
                        }
                        else -> {
                            // The read-only flag is taken from the cloud copy before the save.
                            if (projectModel.isReadOnly() != cloudProjectModel.isReadOnly()) {
                                projectModel.setReadOnly(cloudProjectModel.isReadOnly())
                            }
                            projectModel.saveUpdatedProject(persistenceLayer)
                            // After the save, which leaves out the status.
                            notifySyncStatus(cloudProjectModel.getUUID(), CanvasSyncStatusType.SYNCED)
                            notifyProjectReady(cloudProjectModel.getUUID())
                            logger.inspect(tag, "Complete " + cloudProjectModel.getUUID())
                        }
                    }
                } else if (!cloudProjectModel.isHomeWorkspace()) {
                    // A project made elsewhere: its canvases and thumbnail are downloaded, then it
                    // is saved locally and marked ready.
                    canvasSync.recursiveSync.downloadCanvasesForProject(ResultCallback<String> { pushThumbnail(cloudProjectModel, CloudProjectRefreshCallback(this, cloudProjectModel, 2)) }, cloudProjectModel.getUUID(), cloudProjectModel.getReferences()?.getCanvas())
                } else {
                    // A home workspace without a local copy is marked ready without saving
                    // anything.
                    notifyProjectReady(cloudProjectModel.getUUID())
                    // The home-workspace case has no SYNCED notice, only the ready notice.
                    logger.inspect(tag, "Complete " + cloudProjectModel.getUUID())
                }
                // The finish label is sent once this project's branch returns, which can be before
                // callbacks started in that branch have run.
                TrackingHelper.sendLabel("SyncStatus - Project", cloudProjectModel.getUUID(), "Finish - " + DateUtils.nowTimestamp())
            } catch (e: Exception) {
                // The loop continues after this; the observer gets "Merge" once at the end.
                logger.inspect(tag, "Merge failed for " + cloudProjectModel.getUUID() + ": " + e.message)
            }
        }
        observer.onResult("Merge")
    }

    /**
     * Splits the cloud canvas IDs into those the local project already references and those it
     * lacks. The missing ones go to canvasNoteSync.deleteCanvases for this project, and
     * DownloadCallback gets the known ones, the caller's callback and mode 1. For example, cloud
     * [a, b, c] against local [a, c] gives known [a, c] and missing [b]. With null references, the
     * callback gets the UUID at once; with references but a null canvas list, both lists stay
     * empty and deleteCanvases still runs.
     */
    fun syncCanvasReferences(cloudProjectModel: CloudProjectModel, projectModel: ProjectModel, resultCallback: ResultCallback<in String>) {
        if (cloudProjectModel.getReferences() != null) {
            val arrayList = ArrayList<String>()
            val arrayList2 = ArrayList<String>()
            if (cloudProjectModel.getReferences()?.getCanvas() != null) {
                for (next in cloudProjectModel.getReferences()?.getCanvas()!!) {
                    if (projectModel.getCanvasReferencesIds().contains(next)) {
                        arrayList.add(next)
                    } else {
                        arrayList2.add(next)
                    }
                }
            }
            canvasNoteSync.deleteCanvases(DownloadCallback(this, cloudProjectModel, arrayList, projectModel, resultCallback, 1), projectModel.getUUID(), arrayList2)
            return
        }
        resultCallback.onResult(cloudProjectModel.getUUID())
    }

    /**
     * The canvas list is null when the cloud references are missing; resultCallback is passed
     * unchanged to syncProjectCanvases.
     */
    fun syncCanvasList(cloudProjectModel: CloudProjectModel, projectModel: ProjectModel, resultCallback: ResultCallback<in String>) {
        canvasSync.syncProjectCanvases(cloudProjectModel.getUUID(), cloudProjectModel.getReferences()?.getCanvas(), projectModel.getCanvasReferencesIds(), resultCallback)
    }

    /**
     * Pushes the local project over its cloud copy, then syncs the canvas lists; the callback runs
     * once the canvases are done.
     */
    fun uploadProject(cloudProjectModel: CloudProjectModel, projectModel: ProjectModel, resultCallback: ResultCallback<in String>) {
        // The cloud model is built from the local project and wrapped with the local UUID; the
        // cloudProjectModel argument is used only for the canvas sync that follows.
        projectSyncHandler.update(NamedProjectWrapper(ProjectModelFactory.toCloudProjectModel(projectModel), projectModel.getUUID()))
        syncCanvasList(cloudProjectModel, projectModel, resultCallback)
    }

    fun saveCloudProject(cloudProjectModel: CloudProjectModel) {
        // Overwrites the local record with a model built from the cloud copy; SYNCED after it, as the save leaves it out.
        ProjectModelFactory.toProjectModel(cloudProjectModel, true).saveUpdatedProject(persistenceLayer)
        notifySyncStatus(cloudProjectModel.getUUID(), CanvasSyncStatusType.SYNCED)
        notifyProjectReady(cloudProjectModel.getUUID())
        logger.inspect(tag, "Complete " + cloudProjectModel.getUUID())
    }

    /**
     * Checks run in this order: a newer cloud copy goes to resolveConflict; a local copy modified
     * after the last server sync reconciles references with ProjectActionHandler mode 2; a home
     * workspace whose canvas count differs from the cloud's goes to resolveConflict; anything else
     * is only marked SYNCED, with no ready notice here. For example, a home workspace with 3 cloud
     * canvases and 2 local ones, unchanged since the last sync, goes to resolveConflict.
     */
    fun pushProjectReferences(cloudProjectModel: CloudProjectModel, projectModel: ProjectModel) {
        if (cloudProjectModel.after(projectModel.getModifiedDate())) {
            projectChanged = true
            resolveConflict(cloudProjectModel, projectModel)
        } else {
            val lastSyncDateFromServer = CloudSyncPreferences.getInstance().getCloudLastSyncDate()
            if (DateUtils.isAfter(projectModel.getModifiedDate(), lastSyncDateFromServer)) {
                projectChanged = true
                syncCanvasReferences(cloudProjectModel, projectModel, ProjectActionHandler(2, this, projectModel))
            } else if (cloudProjectModel.isHomeWorkspace() && cloudProjectModel.getReferences()?.getCanvas() != null && projectModel.getCanvasReferencesIds() != null && cloudProjectModel.getReferences()?.getCanvas()!!.size != projectModel.getCanvasReferencesIds().size) {
                projectChanged = true
                resolveConflict(cloudProjectModel, projectModel)
            } else {
                notifySyncStatus(cloudProjectModel.getUUID(), CanvasSyncStatusType.SYNCED)
            }
        }
    }

    /**
     * Applies the cloud copy. With no references or a read-only cloud project, the canvases are
     * not synced through CloudCanvasSync, and the thumbnail or save starts at once. In every other
     * case, the cloud canvas list is synced first and the thumbnail-or-save step runs in its
     * callback.
     */
    fun resolveConflict(cloudProjectModel: CloudProjectModel, projectModel: ProjectModel) {
        if (cloudProjectModel.getReferences() == null || cloudProjectModel.isReadOnly()) {
            if (cloudProjectModel.isReadOnly()) {
                // The empty callback means the thumbnail or save step below does not wait for this
                // reference sync.
                syncCanvasReferences(cloudProjectModel, projectModel, ResultCallback<String> { })
            }
            if (!projectModel.isHomeWorkspace()) {
                pushThumbnail(cloudProjectModel, CloudProjectRefreshCallback(this, cloudProjectModel, 2))
            } else {
                saveCloudProject(cloudProjectModel)
            }
        } else {
            canvasSync.syncProjectCanvases(cloudProjectModel.getUUID(), cloudProjectModel.getReferences()?.getCanvas(), projectModel.getCanvasReferencesIds(), ResultCallback<String> {
                // Once the canvases are synced, the same thumbnail-or-save path as above follows.
                if (!projectModel.isHomeWorkspace()) {
                    pushThumbnail(cloudProjectModel, CloudProjectRefreshCallback(this, cloudProjectModel, 2))
                } else {
                    saveCloudProject(cloudProjectModel)
                }
            })
        }
    }
}
