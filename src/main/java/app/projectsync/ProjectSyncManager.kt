/*
 * Coordinates a project sync as a BaseCanvasRepository of ProjectModel, and builds the sub-sync
 * helpers, which share one connection, listener, scheduler set and database. onProjectsFetched
 * sorts the fetched cloud projects with ProjectSyncConsumer(0), and it stops there if a conflict
 * was recorded. Otherwise it marks sync statuses, handles a pending plan switch and reads the
 * deleted-project table, and that read leads to onResult("Local"). From there onResult moves the
 * run forward by string keys: "Local" merges the conflict list, "Merge" syncs local-only projects,
 * and "sync_completed" uploads pictures before the last branch reports completion. The fields
 * localOnlyProjects, conflictProjects and mergeFlags carry state from one step to the next, so
 * they have to be filled by onProjectsFetched before "Local" or "Merge" arrives.
 */
package app.projectsync

import android.content.Context
import android.content.Intent
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import callback.FetchCallback
import app.canvas2.CanvasRepositoryImpl
import app.project.sync.CloudProjectSyncManager
import app.project.sync.HomeWorkspaceSaveCallback
import app.project.sync.ProjectCloudSync
import app.project.sync.ProjectRemoteSync
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.CloudSyncBroadcastReceiver
import app.util2.DateUtils
import app.util2.Inspector
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as RemoteSolneZaRepository
import app.cloudupload.SolneZaViewModel2
import app.cloudupload.CloudRepositories
import app.cloudupload.PendingPictureUploadJob
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository as CloudProjectRepository
import app.store.ResultMessage
import app.di4.CloudSyncPreferences
import network.CanvasRecursiveApi
import callbacks.DeferredCallback
import workspace.WorkspaceSync
import java.io.File

/**
 * The manager is passed as the callback to its own helpers (WorkspaceSync, mergeProjects,
 * syncProjects), so their results come back through onResult and onProjectsFetched.
 */
class ProjectSyncManager(
    connectionLiveData: ConnectionLiveData,
    projectService: CloudProjectRepository,
    canvasService: CanvasRepositoryImpl,
    syncService: CanvasRecursiveApi,
    dataSource: RemoteSolneZaRepository,
    syncListener: SyncListener,
    schedulers: Inspector,
    cloudDatabase: CloudDatabase,
    preference: AppSharedPreference,
    noteRepository: NoteRepository,
    solneZaRepository: SolneZaRepository,
    thumbnailRepository: ThumbnailRepository,
    projectRepository: ProjectRepository,
    localCanvasRepository: LocalCanvasRepository
) : BaseCanvasRepository<ProjectModel>(
    connectionLiveData,
    GenericPersistenceLayer(ProjectModel::class.java),
    syncListener,
    "Project",
    ProjectSyncManager::class.java.simpleName,
    schedulers,
    cloudDatabase
), FetchCallback<CloudProjectModel>, ResultCallback<String> {

    /**
     * This is filled by onProjectsFetched and read by the "Merge" step; it is null until the first
     * successful fetch.
     */
    var localOnlyProjects: List<ProjectModel>? = null
    /**
     * This holds the list that ProjectSyncConsumer(0) filled with projects to merge. It is used
     * with !! in the "Local" step and the plan-switch branch, so those must run after a successful
     * fetch.
     */
    var conflictProjects: ArrayList<CloudProjectModel>? = null
    var cloudProjects: List<CloudProjectModel>? = null
    /**
     * This one-element holder gets its value from projectSyncStep in the "Local" step. The same
     * array is passed to mergeProjects, and its first element is read again in the "Merge" step.
     */
    val mergeFlags: BooleanArray = booleanArrayOf(false)
    var deletedOnCloud: Boolean = false
    /**
     * ProjectSyncConsumer(0) sets this when a home workspace is in conflict, and onProjectsFetched
     * then reports a workspace conflict instead of going on.
     */
    var homeWorkspaceConflict: Boolean = false
    val dataSource: RemoteSolneZaRepository = dataSource
    /**
     * The workspace step receives this manager, which is how ProjectSyncConsumer reaches
     * workspaceSync through the manager.
     */
    val workspaceSync: WorkspaceSync = WorkspaceSync(this, projectService, canvasService, schedulers)
    val projectSyncStep: ProjectRemoteSync = ProjectRemoteSync(
        connectionLiveData,
        projectService,
        dataSource,
        syncService,
        syncListener,
        schedulers,
        cloudDatabase,
        noteRepository,
        solneZaRepository,
        localCanvasRepository
    )
    val canvasSync: ProjectCloudSync = ProjectCloudSync(
        connectionLiveData, syncService, syncListener, dataSource, projectService, cloudDatabase,
        schedulers, localCanvasRepository, noteRepository, solneZaRepository, projectRepository, thumbnailRepository
    )
    val solneZaSync: SolneZaViewModel2 = SolneZaViewModel2(
        connectionLiveData,
        solneZaRepository,
        syncListener,
        schedulers,
        cloudDatabase
    )
    val pictureSync: CloudProjectSyncManager = CloudProjectSyncManager(
        connectionLiveData, syncService, syncListener, dataSource, projectService, cloudDatabase,
        schedulers, localCanvasRepository, noteRepository, solneZaRepository, projectRepository, thumbnailRepository
    )
    /** The first sync step and the project-level steps, as the scheduler addresses them. */
    val syncStepState: WorkspaceSync get() = workspaceSync
    val projectTask: CloudProjectSyncManager get() = pictureSync
    val thumbnailSync: CloudRepositories = CloudRepositories(
        cloudDatabase, thumbnailRepository, localCanvasRepository, dataSource
    )

    init {
        ResultMessage<Any?>(ProjectSyncManager::class.java.simpleName)
        // The database is needed by onProjectsFetched, syncLocalPictures and the "sync_completed"
        // step.
        this.database = cloudDatabase
    }

    val preferences: AppSharedPreference = preference

    /**
     * Synchronizes the given photomarkups.
     * @param allPictures pictures to synchronize
     * @param uploadOnlyLocal true uploads the local photomarkups, false downloads the referenced ones
     * @param resultCallback result callback
     * @param solneZaRepository data source used for the download
     */
    fun syncPhotoMarkups(
        allPictures: List<PictureData>?,
        uploadOnlyLocal: Boolean,
        resultCallback: ResultCallback<Boolean>,
        solneZaRepository: RemoteSolneZaRepository?
    ) {
        if (uploadOnlyLocal) {
            val onCompleteCallback = ResultCallback<String> { resultCallback.onResult(true) }
            val thumbnailSync = this.thumbnailSync
            // If there are no pictures, the result callback fires at once with true.
            if (allPictures == null || allPictures.isEmpty()) {
                onCompleteCallback.onResult("Solneza upload completed")
            } else {
                for (data in allPictures) {
                    val thumbnailRepository = thumbnailSync.thumbnailRepository
                    // When the repository has no base directory, the picture is skipped, and its
                    // database entry is kept.
                    if (thumbnailRepository.getFile() != null) {
                        val fileName = data.fileName
                        if (!(fileName == null || fileName.isEmpty())) {
                            val file = File(thumbnailRepository.getFile(), data.fileName)
                            if (file.exists()) {
                                val name = file.name
                                if (name.isNotEmpty()) {
                                    // runBlocking waits for each upload, so pictures are uploaded
                                    // one after another on the calling thread before the loop goes
                                    // on.
                                    kotlinx.coroutines.runBlocking { PendingPictureUploadJob(thumbnailSync, data, file).uploadPictureToCloud() }
                                    continue
                                }
                            }
                            // The picture file is missing, so its database entry is dropped
                            thumbnailSync.cloudDatabase.pictureDao().deleteByPictureId(data.fileName)
                        }
                    }
                }
                // The message text is ignored; resultCallback always receives true once the loop
                // ends.
                onCompleteCallback.onResult("Solneza upload completed")
            }
        } else {
            val onCompleteCallback = ResultCallback<String?> { resultCallback.onResult(true) }
            val solneZaSync = this.solneZaSync
            // The download path requires non-null pictures and repository, and !! throws
            // NullPointerException otherwise.
            val referencedPhotoMarkups = allPictures!!
            val repository = solneZaRepository!!
            // The callback is set before the empty check so that both the empty case and
            // solneZaSync's own completion report through it.
            solneZaSync.statusMessage = onCompleteCallback
            if (BaseCanvasRepository.isNullOrEmpty(referencedPhotoMarkups)) {
                solneZaSync.statusMessage?.onResult("Solneza download completed")
            } else {
                solneZaSync.pictures = referencedPhotoMarkups
                solneZaSync.pendingCount = 0
                // The download state is reset and the first markup is started; moving on through
                // the rest of pictures is left to solneZaSync.
                solneZaSync.currentMarkup = referencedPhotoMarkups[0]
                val projectID = solneZaSync.currentMarkup.projectID
                val canvasID = solneZaSync.currentMarkup.canvasID
                solneZaSync.uploadMarkup(projectID, canvasID, solneZaSync.currentMarkup, repository)
            }
        }
    }

    override fun onResult(param: String) {
        // Every step key is logged before dispatch. An unknown key, including "onComplete", falls
        // through to the final branch.
        logger.inspect(tag, param)
        when (param) {
            "Local" -> {
                val projectSyncStep = this.projectSyncStep
                mergeFlags[0] = projectSyncStep.completionFlag[0]
                val hasLocalChanges = projectSyncStep.syncing
                // The manager is passed as the callback, so mergeProjects can report back through
                // onResult.
                pictureSync.mergeProjects(conflictProjects!!, mergeFlags, this)
            }
            "Merge" -> {
                // This uses the merge flag that the "Local" step copied, and it passes null on
                // when no fetch has set localOnlyProjects.
                canvasSync.syncProjects(localOnlyProjects, mergeFlags[0], this)
            }
            "conflict_workspace_data" -> {
                syncListener.onWorkspaceConflict()
            }
            "conflict_project_data" -> {
                syncListener.onProjectConflict()

                // notify that the project sync has finished
                val context: Context = Measr.appContext
                // An explicit broadcast to CloudSyncBroadcastReceiver tells it that the sync run
                // has ended on a project conflict.
                val intent = Intent(context, CloudSyncBroadcastReceiver::class.java)
                intent.action = "com.bosch.ptmt.cysaNo.ACTION_NOTIFY_SYNC_FINISHED"
                context.sendBroadcast(intent)
            }
            "sync_completed" -> {
                val onUploaded = ResultCallback<Boolean> { onResult("onComplete") }
                // Here loadAllPictures is called with false, while syncLocalPictures calls it with
                // true; both queries run on io and deliver on the main thread.
                val pictures = database.pictureDao().loadAllPictures(false)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // When the upload finishes, onUploaded calls onResult("onComplete"), which lands
                // in the final branch and completes the sync.
                val observer = PictureUploadObserver(this, onUploaded, dataSource)
                pictures.subscribe(observer)
            }
            else -> {
                // The merge compared the local changes with the last sync's date; this run's date counts from now on.
                DateUtils.refreshSyncDate()
                syncListener.onSyncCompleted(true)
            }
        }
    }

    override fun onProjectsFetched(
        cloudProjects: List<CloudProjectModel>,
        list: List<CloudProjectModel>,
        result: ResultMessage<Boolean>
    ) {
        // A result that is not shown is passed to reportError, and none of the steps below run.
        if (result.shown) {
            deletedOnCloud = ProjectBusinessExt.deleteSyncedProjectWasDeleteOnCloud(list)
            localOnlyProjects = ProjectBusinessExt.getOnlyLocalProjects(list)
            val projectsToMerge = ArrayList<CloudProjectModel>()
            // Each fetched project is sorted by ProjectSyncConsumer(0), which fills
            // projectsToMerge and CloudConflictProjects and may set homeWorkspaceConflict.
            list.forEach(ProjectSyncConsumer(0, this, projectsToMerge))
            // The deleted list is cleared and the flag is set only after classification, so the
            // next fetch's consumer sees an empty list and the flag set.
            if (!CloudConflictProjects.deletedCloudHomeWorkspaces.isEmpty()) {
                CloudConflictProjects.deletedCloudHomeWorkspaces.clear()
            }
            if (!CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync) {
                CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync = true
            }
            conflictProjects = projectsToMerge
            this.cloudProjects = cloudProjects
            // A conflict ends this fetch without statuses or merging. A workspace conflict takes
            // precedence over a project conflict.
            if (CloudConflictProjects.doCloudMergeConflictExists() || homeWorkspaceConflict) {
                if (homeWorkspaceConflict) {
                    onResult("conflict_workspace_data")
                } else {
                    onResult("conflict_project_data")
                }
                return
            }
            // Only projects with a local copy get a status: SYNCED when the modified dates match
            // and the project is writable, otherwise SYNCING.
            for (model in list) {
                val projectModel = ProjectModel.getProjectModel(model.uuid)
                if (projectModel != null) {
                    if (model.isSame(projectModel.modifiedDate) && !model.isReadOnly) {
                        notifySyncStatus(model.uuid, CanvasSyncStatusType.SYNCED)
                        continue
                    }
                    notifySyncStatus(model.uuid, CanvasSyncStatusType.SYNCING)
                }
            }
            val preference = preferences
            // A pending plan switch is applied once and then cleared. Free accounts run
            // CloudProjectConsumer(layer, 1) over the merge list only, and other accounts run kind
            // 0 over it plus LocalProjectConsumer over the local-only projects.
            if (preference.planSwitchStatus) {
                if (connectionLiveData.isFreeAccount()) {
                    val layer = GenericPersistenceLayer(ProjectModel::class.java)
                    conflictProjects!!.forEach(CloudProjectConsumer(layer, 1))
                } else {
                    val layer = GenericPersistenceLayer(ProjectModel::class.java)
                    conflictProjects!!.forEach(CloudProjectConsumer(layer, 0))
                    localOnlyProjects!!.forEach(LocalProjectConsumer(layer, 0))
                }
                preference.planSwitchStatus = false
            }
            val onDeleteChecked = ResultCallback<Any?> { onResult("Local") }
            // Without a database, or with a merge conflict, "Local" is not triggered here, and the
            // run stops.
            if (database != null && !CloudConflictProjects.doCloudMergeConflictExists()) {
                val allProjects: io.reactivex.Single<List<ProjectDeleteData>> = database.projectDeleteDao().getAllProjects()
                val syncRepository: BaseCanvasRepository<*> = pictureSync
                val scheduled = allProjects.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // ProjectDeleteObserver receives onDeleteChecked, which starts the "Local" step.
                val observer = ProjectDeleteObserver(0, this, onDeleteChecked)
                scheduled.subscribe(observer)
            }
        } else {
            reportError(result)
        }
    }

    fun syncCanvasToHomeWorkspace(model: CanvasModel, isCloudCanvas: Boolean) {
        // Nothing happens until ProjectSyncConsumer(0) has recorded a home workspace project.
        if (CloudConflictProjects.homeWorkspaceProject != null) {
            // The canvas is marked offline-only and saved before the move starts.
            model.setOfflineOnly(true)
            model.saveUpdatedCanvas(GenericPersistenceLayer(CanvasModel::class.java))
            val pictureSync = this.pictureSync
            if (isCloudCanvas) {
                val homeWorkspaceProject: CloudProjectModel = CloudConflictProjects.homeWorkspaceProject!!
                // The move flag is set before the call, so pictureSync knows that the canvas sync
                // it starts belongs to a home workspace move.
                pictureSync.movingToHomeWorkspace = true
                val uuid = homeWorkspaceProject.uuid
                val list = listOf(model.uuid)
                val callback = HomeWorkspaceSaveCallback(pictureSync, homeWorkspaceProject, 0)
                // A cloud canvas is synced into the home workspace with HomeWorkspaceSaveCallback,
                // while a local canvas is uploaded with DeferredCallback holding the model.
                pictureSync.canvasSync.syncProjectCanvases(uuid, null, list, callback)
            } else {
                val homeWorkspaceProject: CloudProjectModel = CloudConflictProjects.homeWorkspaceProject!!
                pictureSync.movingToHomeWorkspace = true
                val uuid = homeWorkspaceProject.uuid
                val list = listOf(model.uuid)
                val callback = DeferredCallback<String>(pictureSync, homeWorkspaceProject, 2, model)
                pictureSync.canvasSync.uploadReferencedCanvases(callback, uuid, list)
            }
        }
    }

    fun syncLocalPictures(resultCallback: ResultCallback<Boolean>, solneZaRepository: RemoteSolneZaRepository) {
        // This loads the pictures selected by the true argument on io and hands them to
        // PictureSyncObserver on the main thread together with the caller's callback.
        val pictures = database.pictureDao().loadAllPictures(true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = PictureSyncObserver(this, resultCallback, solneZaRepository)
        pictures.subscribe(observer)
    }

    companion object {
        @JvmStatic
        fun canSyncProject(localModifiedDate: String, cloudModifiedDate: String, uuid: String?): Boolean {
            // All four checks must hold. For example, with the last sync at 10:00, local at 10:05
            // and cloud at 10:07, the first two pass and the local and cloud dates differ. The
            // value stored for the uuid (empty if there is none) must also not match the cloud
            // date.
            return DateUtils.isAfter(localModifiedDate, CloudSyncPreferences.getInstance().cloudLastSyncDate)
                && DateUtils.isAfter(cloudModifiedDate, CloudSyncPreferences.getInstance().cloudLastSyncDate)
                && !DateUtils.isSameInstant(CloudSyncPreferences.getInstance().preferences.getString(uuid, "").orEmpty(), cloudModifiedDate)
                && !DateUtils.isSameInstant(localModifiedDate, cloudModifiedDate)
        }

        @JvmStatic
        fun removeProjectFromList(uuid: String?, list: MutableList<CloudProjectModel>) {
            // Only the first project with a matching uuid is removed; the list is changed in place
            // through its iterator.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().uuid.equals(uuid)) {
                    iterator.remove()
                    break
                }
            }
        }
    }
}
