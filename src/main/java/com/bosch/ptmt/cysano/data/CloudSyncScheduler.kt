/*
 * Schedules cloud sync runs for projects and workspaces and relays their progress to the rest of
 * the app. enqueueWork posts a delayed runnable on the main looper. If no run is active, or more
 * than 600 seconds have passed, the runnable checks login, connectivity and the Wi-Fi-only
 * preference, then loads the user configuration on the IO dispatcher. If the legal terms were
 * accepted, it builds a fresh ProjectSyncManager and starts its step state. The manager reports
 * through `notification`, and each result code reaching onReceiveResult becomes a local broadcast,
 * a stored status, a toast or the end of the run. The update methods push single changes through
 * the current manager and do nothing until a run has created one.
 */
package com.bosch.ptmt.cysano.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import network.CanvasRecursiveApi
import app.canvas2.CanvasRepositoryImpl
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.connection.ServiceResultReceiver
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectReferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.CloudSyncBroadcastReceiver
import util.io.CommonUtils
import app.cloud.access.FeatureAccess
import app.util2.Inspector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cloud.pelnozo.LogoService
import app.measure.MeasureUtils
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.di4.CloudSyncPreferences
import app.projectsync.DispatchCallback
import app.projectsync.ProjectSyncManager
import app.project.sync.CloudProjectRefreshCallback
import app.project.sync.CloudProjectSaveCallback
import app.project.sync.HomeWorkspaceSaveCallback
import app.project.sync.ObjectConsumer
import com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepositoryImpl
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import canvas.sync.ServiceSyncListener
import canvas.sync.SyncListener
import app.cysano.user.ProcessUserConfigurationAction
import app.config2.UserConfigApi
import app.wrapper.EmptyWrapper
import java.time.Duration
import java.util.Calendar
import kotlin.math.abs

class CloudSyncScheduler internal constructor(
    val context: Context,
    val connectionLiveData: ConnectionLiveData,
    val cloudDatabase: CloudDatabase,
    private val featureManager: FeatureAccess, // Used to obtain support for delayed sync
    private val userSettingApi: UserConfigApi,
    val projectApi: ProjectClient,
    val canvasApi: CanvasRecursiveApi,
    private val logoApi: LogoService,
    val appPrefs: AppSharedPreference,
    val noteRepository: NoteRepository,
    val localSolneZaRepository: SolneZaRepository,
    private val processUserConfigurationAction: ProcessUserConfigurationAction,
    private val localUserRepository: UserRepository,
    val thumbnailRepository: ThumbnailRepository,
    val localProjectRepository: ProjectRepository,
    val localCanvasRepository: LocalCanvasRepository,
    private val remoteSolneZaRepository: SolneZaRepository2
) : ServiceResultReceiver.Receiver {

    /**
     * Replaced by a new manager on every run that passes the legal-terms check; null before the
     * first such run, so the update methods are no-ops until then.
     */
    var syncController: ProjectSyncManager? = null
    /**
     * Delay in milliseconds handed to postDelayed by triggerCloudSync.
     */
    private var initialSyncTime: Long = 0
    /**
     * Set by the runnable when a run begins and cleared only in setSyncComplete; while true, a new
     * runnable starts a run only once isIntervalExists holds.
     */
    var isSyncStarted = false
        private set
    /**
     * Starts at 0, so the first interval check after construction always passes.
     */
    private var lastSyncTime: Long = 0
    /**
     * Invoked from setSyncComplete on every end of a run, including failures and stopSync.
     */
    var syncFinishedListener: (() -> Unit)? = null
    /**
     * Main-looper handler shared by the delayed runnables and the result receiver, so clearing it
     * in stopSync drops everything pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recently posted runnable; runnables posted by earlier enqueueWork calls
     * stay queued on the handler.
     */
    private var runnable: Runnable? = null
    val notification: SyncListener
    val inspector: Inspector = CloudInspector()
    /**
     * Results sent to `notification` come back here and are dispatched to onReceiveResult.
     */
    private val mServiceResultReceiver: ServiceResultReceiver =
        ServiceResultReceiver(handler).apply { setReceiver(this@CloudSyncScheduler) }

    //region init
    init {
        // Runs after the property initializers above it, so mServiceResultReceiver already exists
        // when it is wrapped; moving this block above that property would pass an uninitialized
        // receiver.
        notification = ServiceSyncListener(mServiceResultReceiver)
    }
    //endregion

    //region enqueueWork
    fun enqueueWork(initialSyncTime: Long) {
        // When delayed sync is disabled or nobody is logged in, nothing is scheduled.
        if (FeatureAccess.delayedState.isEnabled && isUserLoggedIn()) {
            // Cleared first so the runnable's guard passes even if an earlier run never reached
            // setSyncComplete.
            isSyncStarted = false
            this.initialSyncTime = initialSyncTime
            triggerCloudSync()
        }
    }
    //endregion

    //region triggerCloudSync()
    private fun triggerCloudSync() {
        runnable = Runnable {
            // Runs only once per post and does not repost itself; each further run needs another
            // enqueueWork call.
            if (!isSyncStarted || isIntervalExists) {
                isSyncStarted = true
                lastSyncTime = Calendar.getInstance().timeInMillis
                pushToLocalChanges()
            }
        }
        // The double-bang relies on runnable having been assigned just above on this same thread.
        handler.postDelayed(runnable!!, initialSyncTime)
    }
    //endregion

    // True when more than 600 seconds have passed since the last sync started
    private val isIntervalExists: Boolean
        private get() {
            val currentTime = Calendar.getInstance().timeInMillis
            val difference: Long = abs(currentTime - lastSyncTime)
            // Integer division truncates, so a gap of 600999 ms gives 600 and fails the check,
            // while 601000 ms gives 601 and passes; abs keeps a clock set backwards from producing
            // a negative gap.
            return difference / 1000 > 600
        }

    private fun notifySyncConflict() {
        val intent = Intent(TRIGGER_ACTION)
        intent.putExtra(KEY_SYNC_RESULT, 205)
        sendBroadcast(intent)
    }

    private fun notifySynchronizationComplete() {
        setSyncComplete()
        MeasureUtils.showToast(context, "SYNC_COMPLETED")
        // Stored before broadcasting, so a receiver reading the preference sees the new value.
        appPrefs.lastKnownCloudStatus = 201
        val intent = Intent(TRIGGER_ACTION)
        intent.putExtra(KEY_SYNC_RESULT, 201)
        sendBroadcast(intent)
    }

    private fun pushToLocalChanges() {
        syncRequests()
    }

    private fun sendBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendProjectStatus(resultData: Bundle) {
        val intent = Intent(TRIGGER_ACTION)
        intent.putExtra(KEY_SYNC_RESULT, 209)
        // Forwards the manager's whole result bundle nested under "bundle" rather than copying its
        // keys.
        intent.putExtra("bundle", resultData)
        sendBroadcast(intent)
    }

    // A project's or workspace's status (by "uuid") is kept with it, where its screen's toolbar and the manual sync
    // screen read it.
    private fun storeSyncStatus(resultData: Bundle) {
        val uuid = resultData.getString("uuid") ?: return
        val status = resultData.getSerializable("sync_type") as? CanvasSyncStatusType ?: return
        // A project with this uuid wins: it is updated and the method returns, and the canvas
        // lookup runs only when no project matches; a missing uuid or a value that is not a
        // CanvasSyncStatusType stores nothing.
        localProjectRepository.getLocalProject(uuid).get()?.let { it.syncStatus = status; localProjectRepository.saveLocalProject(it); return }
        localCanvasRepository.getLocalCanvas(uuid).get()?.let { it.syncStatus = status; localCanvasRepository.saveLocalCanvas(it) }
    }

    private fun sendSyncResult(resultCode: Int) {
        val intent = Intent(TRIGGER_ACTION)
        intent.putExtra(KEY_SYNC_RESULT, resultCode)
        sendBroadcast(intent)
    }

    private fun sendThumbnailGenerate(resultData: Bundle) {
        val intent = Intent(TRIGGER_ACTION)
        intent.putExtra(KEY_SYNC_RESULT, 203)
        // Copies only the two ids; any other keys in resultData are not forwarded.
        intent.putExtra("project_id", resultData.getString("project_id"))
        intent.putExtra("canvas_id", resultData.getString("canvas_id"))
        sendBroadcast(intent)
    }

    private fun setSyncComplete() {
        isSyncStarted = false
        syncFinishedListener?.invoke()

        // Unlike the local broadcasts above, this is an explicit app-wide broadcast aimed at
        // CloudSyncBroadcastReceiver.
        context.sendBroadcast(Intent(context, CloudSyncBroadcastReceiver::class.java).apply {
            action = "com.bosch.ptmt.cysaNo.ACTION_NOTIFY_SYNC_FINISHED"
        })
    }

    private fun showError(message: String) {
        MeasureUtils.showToast(context, message)
        Log.e(TAG, message)
    }

    /**
     * Starts a sync run if the user is logged in and the network conditions allow it.
     */
    private fun syncRequests() {
        if (!isUserLoggedIn()) {
            // Ends the attempt without calling setSyncComplete, so isSyncStarted and the listener
            // are left as the runnable set them.
            handler.removeCallbacksAndMessages(runnable)
            return
        }

        val hasConnection = CommonUtils.hasInternetConnection(context)
        // && binds tighter than ||, so this skips the run when there is no connection at all, or
        // when Wi-Fi-only sync is enabled and Wi-Fi is absent.
        if (!hasConnection || CloudSyncPreferences.getInstance().preferences.getBoolean("sync_wifi", false) && !CommonUtils.hasWifiConnection(context)) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Invoked through the action's invoke operator and returns a michaelbull Result;
                // work after it switches back to Main for UI and handler access.
                val result = processUserConfigurationAction()

                when (result) {
                    is Ok -> {
                        val userConfiguration = result.value

                        withContext(Dispatchers.Main) {
                            // If userConfiguration or its userAccountData is null, the elvis below
                            // calls stopSync; the branches inside never yield null, so the elvis
                            // fires only in that case.
                            userConfiguration?.userAccountData?.run {
                                if (userLegalAcceptance != null) {
                                    // Only initialize sync request, if the user accepted the legal terms
                                    MeasureUtils.showToast(context, "Sync Request Started with Cloud")
                                    appPrefs.lastKnownCloudStatus = 204
                                    syncController = ProjectSyncManager(
                                        connectionLiveData,
                                        ProjectRepositoryImpl(projectApi),
                                        CanvasRepositoryImpl(canvasApi),
                                        canvasApi,
                                        remoteSolneZaRepository,
                                        notification,
                                        inspector,
                                        cloudDatabase,
                                        appPrefs,
                                        noteRepository,
                                        localSolneZaRepository,
                                        thumbnailRepository,
                                        localProjectRepository,
                                        localCanvasRepository,
                                    )

                                    syncController?.apply {
                                        deletedOnCloud = false
                                        EmptyWrapper()
                                        // Reset the step state before starting a new run
                                        syncStepState.projectQueue = ArrayList()
                                        // Queues are replaced with new lists and the index reset
                                        // before start(), so the new run begins at step 0 with
                                        // empty queues.
                                        syncStepState.canvasQueue = ArrayList()
                                        syncStepState.stepIndex = 0
                                        syncStepState.start()
                                    }
                                    // Broadcast after start() has been called, so receivers hear
                                    // of the run once it has been kicked off.
                                    context.sendBroadcast(
                                        Intent(context, CloudSyncBroadcastReceiver::class.java).apply {
                                            action = "com.bosch.ptmt.cysaNo.ACTION_NOTIFY_SYNC_STARTED"
                                        }
                                    )
                                } else {
                                    stopSync()
                                }
                            } ?: stopSync()
                        }
                    }

                    is Err -> {
                        // The error is not inspected; any failure from the configuration action
                        // ends the run the same way.
                        val exception = result.error

                        withContext(Dispatchers.Main) {
                            stopSync()
                        }
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Sync request failed", e)
                // This catch runs on the IO dispatcher, so stopSync and syncFinishedListener are
                // switched to the main thread on this path.
                withContext(Dispatchers.Main) {
                    stopSync()
                }
            }
        }
    }

    //region Receiver Implementation Result
    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // Codes arrive as the manager reports them through `notification`.
        when (resultCode) {
            // Shows the message if one is given, then ends the run without a local broadcast.
            125 -> {
                val message = resultData.getString("show_message")
                if (message != null) showError(message)
                setSyncComplete()
            }

            // These two codes are forwarded unchanged.
            200, 204 -> sendSyncResult(resultCode)

            203 -> sendThumbnailGenerate(resultData)
            201 -> notifySynchronizationComplete()

            // The status is saved before the broadcast, so a screen reacting to it can read the
            // stored value.
            209 -> {
                storeSyncStatus(resultData)
                sendProjectStatus(resultData)
            }
            // Calls connectCiamLogin on connectionLiveData, then ends the run.
            126 -> {
                connectionLiveData.connectCiamLogin()
                setSyncComplete()
            }
            205 -> {
                notifySyncConflict()
            }

            else -> sendSyncResult(200)
        }
    }
    //endregion

    fun updateCloudWorkspaceFromLocal(canvasModel: CanvasModel) {
        // The flag passed to the manager distinguishes this update from the deletion in the next
        // method.
        syncController?.syncCanvasToHomeWorkspace(canvasModel, false)
    }

    fun updateDeletedCloudWorkspaceFromLocal(canvasModel: CanvasModel) {
        syncController?.syncCanvasToHomeWorkspace(canvasModel, true)
    }

    fun updateCloudProjectFromLocal(cloudModel: CloudProjectModel, projectModel: ProjectModel) {
        // isUpdating is set before uploading; ObjectConsumer(0) is applied to every canvas
        // reference id first.
        syncController?.projectTask?.let { task ->
            task.isUpdating = true
            projectModel.canvasReferencesIds.forEach(ObjectConsumer(0))
            task.uploadProject(cloudModel, projectModel, CloudProjectSaveCallback(task, cloudModel, 0))
        }
    }

    fun updateLocalProjectFromCloud(cloudModel: CloudProjectModel, projectModel: ProjectModel) {
        syncController?.projectTask?.let { task ->
            task.isUpdating = true
            // Chooses one of three paths: if the cloud project lists references, its canvases are
            // synced; otherwise a non-home project gets its thumbnail pushed; otherwise the home
            // workspace is saved directly.
            if (cloudModel.references != null) {
                val uuid = cloudModel.uuid
                // The cast throws if references holds any type other than CloudProjectReferences.
                val canvas = (cloudModel.references as CloudProjectReferences).canvas
                task.canvasSync.syncProjectCanvases(uuid, canvas, null, DispatchCallback(projectModel, task, 1, cloudModel))
            } else if (!projectModel.isHomeWorkspace) {
                task.pushThumbnail(cloudModel, CloudProjectRefreshCallback(task, cloudModel, 0))
            } else {
                task.saveCloudProject(cloudModel)
            }
        }
    }

    fun updateLocalWorkspaceFromCloud(cloudModel: CloudCanvasModel) {
        syncController?.let { manager ->
            val homeWorkspaceProject = CloudConflictProjects.homeWorkspaceProject ?: return@let
            if (homeWorkspaceProject != null) {
                val task = manager.projectTask
                task.isUpdating = true
                val uuid = homeWorkspaceProject.uuid
                // Only this one canvas is synced into the home workspace, not the workspace's full
                // canvas list.
                val list = listOf(cloudModel.uuid)
                task.canvasSync.syncProjectCanvases(uuid, list, null, HomeWorkspaceSaveCallback(task, homeWorkspaceProject, 0))
            }
        }
    }

    fun updateDeletedCloudWorkspaceToLocal(projectModel: CanvasModel) {
        syncController?.let { manager ->
            val homeWorkspaceProject = CloudConflictProjects.homeWorkspaceProject ?: return@let
            val task = manager.projectTask
            task.isUpdating = true
            // Deletes the row matching both the canvas uuid and the home workspace uuid, then
            // saves the home workspace project.
            task.database.projectDeleteDao().deleteCanvasById(projectModel.uuid, homeWorkspaceProject.uuid)
            task.saveCloudProject(homeWorkspaceProject)
        }
    }

    fun stopSync() {
        // A null token removes every pending callback and message on the shared handler, including
        // all queued sync runnables.
        handler.removeCallbacksAndMessages(null)
        setSyncComplete()
    }

    fun isUserLoggedIn() = connectionLiveData.isUserLoggedIn()

    companion object {
        private val TAG: String = CloudSyncScheduler::class.java.simpleName
        // Action of every local broadcast sent here; the result code travels in the
        // KEY_SYNC_RESULT extra.
        const val TRIGGER_ACTION = "action.trigger"
        const val KEY_SYNC_RESULT = "Sync_result"
        // Exposed as a static field for Java callers.
        @JvmField
        val firstSyncDelay: Duration = Duration.ofSeconds(3)
    }
}
