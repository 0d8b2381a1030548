/*
 * Drives the manual cloud sync screen. It reads the current sync status and maps it to an icon, a
 * label, the Sync now button state and the names of failed entities, all held in one UI state
 * flow. A ticker recomputes the "last synced" label every second and feeds it into that state.
 * `init` must run first, because it builds the state, publishes the toolbar and starts the ticker
 * and the label collector. Sync is enqueued through `CloudSyncScheduler`, and its start and end
 * are reported through `updateCloudStatusOnSyncStared` and `updateCloudStatusOnSyncComplete`.
 * Merge conflicts come from the shared `CloudConflictProjects` lists, are shown in a dialog and
 * are resolved one category at a time, and syncing resumes only once none remain.
 */
package com.bosch.ptmt.cysano.ui.manual_sync

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.project.extenstions.isCanvasInEditMode
import com.bosch.ptmt.cysano.functionality.sync.GetAllFailedEntityNamesAction
import com.bosch.ptmt.cysano.functionality.sync.GetCloudLastSyncTimeAgoLabelAction
import com.bosch.ptmt.cysano.functionality.sync.GetCloudSyncStatusAction
import com.bosch.ptmt.cysano.functionality.sync.GetConflictModelItems
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictDeletedWorkspaceAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictProjectAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictWorkspaceAction
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ConflictResolutionDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConflictDialogState
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToManageMultiLicenseInWeb
import com.bosch.ptmt.cysano.ui.base.ToSendEmail
import com.bosch.ptmt.cysano.ui.base.ToServiceDescriptionScreen
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConflictResolutionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implements the screen, toolbar and conflict dialog interaction interfaces itself, so every tap
 * from those components ends up in this class.
 */
class ManualSyncViewModel @Inject constructor(
    private val getCloudSyncStatusAction: GetCloudSyncStatusAction,
    private val getCloudLastSyncTimeAgoLabelAction: GetCloudLastSyncTimeAgoLabelAction,
    private val getAllFailedEntityNamesAction: GetAllFailedEntityNamesAction,
    private val cloudSyncScheduler: CloudSyncScheduler,
    private val dispatcher: DispatcherProvider,
    private val resolveConflictProjectAction: ResolveConflictProjectAction,
    private val resolveConflictWorkspaceAction: ResolveConflictWorkspaceAction,
    private val resolveConflictDeletedWorkspaceAction: ResolveConflictDeletedWorkspaceAction,
    private val getConflictModelItems: GetConflictModelItems
) : BaseViewModel(),
    ManualSyncInteraction,
    ConflictDialogState,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction,
    ConflictResolutionDialogInteraction {
    companion object {
        /**
         * Milliseconds passed to `delay`, so the sync info dialog stays up for 5 seconds before it
         * hides itself.
         */
        const val AUTO_DIALOG_DISMISS_TIME = 5000L
        /**
         * Interval of the ticker loop, so the last-sync label is recomputed once per tick.
         */
        const val SYNC_MILLISECONDS_DELAY = 1000L // 1 second
        /**
         * Passed as `initialDelaySeconds`, so every enqueued sync is scheduled with no initial
         * delay.
         */
        const val SYNC_TIME = 0L
    }

    /**
     * Holds the single running ticker; `startSyncTicker` cancels it before launching a new one, so
     * two loops never write the label at once.
     */
    private var tickerJob: Job? = null

    /**
     * Single source of screen state. Most writers use `update` with `copy`, so fields set
     * elsewhere, such as the last-sync label, survive their changes.
     */
    private val _uiItem = MutableStateFlow(ManualSyncUiItem())

    /** The conflict dialog's data and visibility, which ComposeConflictResolutionDialog reads. */
    val _conflictDialogData = MutableStateFlow<ConflictResolutionDialogData?>(null)
    override val conflictDialogData: StateFlow<ConflictResolutionDialogData?> = _conflictDialogData.asStateFlow()
    private val _shouldShowConflictDialog = MutableStateFlow(false)
    override val shouldShowConflictDialog: StateFlow<Boolean> = _shouldShowConflictDialog.asStateFlow()
    val uiItem = _uiItem.asStateFlow()

    /**
     * Written by the ticker and by `resetCloudSyncStatus`, and copied into `_uiItem` by
     * `observeCloudLastSyncTimeAgoLabel`. It stays empty until the first tick.
     */
    private val _cloudLastSyncTimeAgoLabel = MutableStateFlow("")
    private val cloudLastSyncTimeAgoLabel = _cloudLastSyncTimeAgoLabel.asStateFlow()

    /**
     * No replay and one extra buffer slot. A collector that subscribes late misses earlier show or
     * hide events. `tryEmit` cannot suspend, so an emit made while the one buffered value is still
     * unconsumed is dropped.
     */
    private val _showCanvasLoader =
        MutableSharedFlow<Boolean>(0, 1)
    val showCanvasLoader: SharedFlow<Boolean> = _showCanvasLoader


    fun showCanvasLoader() {
        _showCanvasLoader.tryEmit(true)
    }

    private fun hideCanvasLoader() {
        _showCanvasLoader.tryEmit(false)
    }


    /**
     * Takes the banner content from the current UI item; this runs when Sync now is tapped while
     * offline.
     */
    private fun showInfoBanner() {
        _infoBannerData.value = uiItem.value.infoBannerData
        _shouldShowInfoBanner.value = true
    }

    /**
     * Clears both banner flows; also called when the network comes back.
     */
    fun dismissInfoBanner() {
        _infoBannerData.value = null
        _shouldShowInfoBanner.value = false
    }

    /**
     * Runs on the IO dispatcher. In debug or QA builds with failure simulation on, the status is
     * forced to Error. Sync now stays enabled for every status except Syncing.
     */
    fun init() {
        viewModelScope.launch(dispatcher.io) {
            val cloudSyncStatus = if (buildConfigWrapper.isDebugOrQA && LocalSettings.getInstance().isSyncFailureSimulationEnabled()) {
                // Simulate a sync failure
                CloudSyncStatusType.Error
            } else {
                // A failed status read becomes null, which `getUiItemPerStatus` shows the same way
                // as Error.
                getCloudSyncStatusAction().getOrNull()
            }
            // Assigned whole rather than through `update`. If this ran again, a label already
            // copied in would be lost until the label flow emits a different string.
            _uiItem.value = getUiItemPerStatus(
                status = cloudSyncStatus,
                isSyncNowEnabled = cloudSyncStatus != CloudSyncStatusType.Syncing
            )

            // The toolbar is published through its own flow as well as being kept inside the UI
            // item.
            _meonToolbarData.value = _uiItem.value.meonToolbarData

            // The status is fixed for this ticker's lifetime; later calls restart the ticker when
            // the status changes.
            startSyncTicker(cloudSyncStatus)

            // Starts a separate collector coroutine that keeps running after this IO coroutine
            // finishes.
            observeCloudLastSyncTimeAgoLabel()
        }
    }

    /**
     * Suspending because the Error branch loads failed entity names. Only that branch fills
     * `projectNamesWithCloudSyncFailure`; the other branches leave it at the `ManualSyncUiItem`
     * default.
     */
    private suspend fun getUiItemPerStatus(
        status: CloudSyncStatusType?,
        isSyncNowEnabled: Boolean
    ): ManualSyncUiItem {
        when (status) {
            CloudSyncStatusType.Pending -> return ManualSyncUiItem(
                cloudStatusIconResId = R.drawable.ic_cloud_pending,
                cloudStatusLabelResId = R.string.pending,
                isSyncNowButtonEnabled = isSyncNowEnabled,
                meonToolbarData = getMEONToolbarData()
            )

            CloudSyncStatusType.Synced -> return ManualSyncUiItem(
                cloudStatusIconResId = R.drawable.ic_cloud_synced,
                cloudStatusLabelResId = R.string.cloud_workspacesAndProjectsAreUploaded,
                isSyncNowButtonEnabled = isSyncNowEnabled,
                meonToolbarData = getMEONToolbarData()
            )

            CloudSyncStatusType.Syncing -> return ManualSyncUiItem(
                cloudStatusIconResId = R.drawable.ic_cloud_syncing,
                cloudStatusLabelResId = R.string.syncing_now,
                isSyncNowButtonEnabled = isSyncNowEnabled,
                meonToolbarData = getMEONToolbarData()
            )

            // Null means the status could not be read, so an unknown status shows "not synced"
            // together with the failed entity names.
            CloudSyncStatusType.Error, null -> {
                val failedEntityNames = getAllFailedEntityNamesAction()
                return ManualSyncUiItem(
                    cloudStatusIconResId = R.drawable.ic_cloud_not_synced,
                    cloudStatusLabelResId = R.string.not_synced,
                    isSyncNowButtonEnabled = isSyncNowEnabled,
                    projectNamesWithCloudSyncFailure = failedEntityNames,
                    meonToolbarData = getMEONToolbarData()
                )
            }
        }
    }

    /**
     * StateFlow skips equal values, so a ticker that produces the same string each second causes
     * no UI update.
     */
    private fun observeCloudLastSyncTimeAgoLabel() {
        viewModelScope.launch {
            cloudLastSyncTimeAgoLabel.collect { lastSyncTimeAgoLabel ->
                _uiItem.update {
                    it.copy(
                        lastSyncDateTimeLabel = lastSyncTimeAgoLabel
                    )
                }
            }
        }
    }

    /**
     * Starts a ticker that updates the last-sync label every second.
     */
    private fun startSyncTicker(
        currentCloudSyncStatus: CloudSyncStatusType? = null
    ) {
        tickerJob?.cancel()
        // Runs on `viewModelScope`'s default dispatcher rather than IO. The loop ends when the job
        // is replaced or the ViewModel scope is cancelled.
        tickerJob = viewModelScope.launch {
            while (isActive) {
                _cloudLastSyncTimeAgoLabel.value =
                    getCloudLastSyncTimeAgoLabelAction(currentCloudSyncStatus)
                delay(SYNC_MILLISECONDS_DELAY)
            }
        }
    }

    private fun resetCloudSyncStatus() {
        // Shows "now" immediately after a sync starts or ends, until the restarted ticker writes
        // its own label.
        _cloudLastSyncTimeAgoLabel.value = textResolver.getString(R.string.now)
    }

    /**
     * Sets the UI to the "Syncing now" state and restarts the last-sync ticker.
     */
    fun updateCloudStatusOnSyncStared() {
        // Disables Sync now so another sync cannot be enqueued while this one runs. `update` keeps
        // the label, toolbar and conflict data.
        _uiItem.update {
            it.copy(
                cloudStatusIconResId = R.drawable.ic_cloud_syncing,
                cloudStatusLabelResId = R.string.syncing_now,
                isSyncNowButtonEnabled = false
            )
        }

        resetCloudSyncStatus()

        // Restarts the ticker with Syncing so the label is computed for an ongoing sync.
        startSyncTicker(CloudSyncStatusType.Syncing)
    }

    /**
     * Re-reads the status on IO. Failure simulation changes only the displayed status; the ticker
     * below receives the real status.
     */
    fun updateCloudStatusOnSyncComplete() {
        viewModelScope.launch(dispatcher.io) {
            val status = getCloudSyncStatusAction().getOrNull()

            // `update` retries its lambda if another writer changes `_uiItem` in the meantime, so
            // the suspending lookup inside may run more than once.
            _uiItem.update {
                val effectiveStatus =
                    if (buildConfigWrapper.isDebugOrQA && LocalSettings.getInstance().isSyncFailureSimulationEnabled()) {
                        CloudSyncStatusType.Error
                    } else {
                        status
                    }

                val result = getUiItemPerStatus(
                    status = effectiveStatus,
                    isSyncNowEnabled = true
                )

                // Copies only the status fields, so the toolbar, label and conflict data remain.
                // For non-error statuses the failed names fall back to the default.
                it.copy(
                    cloudStatusIconResId = result.cloudStatusIconResId,
                    cloudStatusLabelResId = result.cloudStatusLabelResId,
                    isSyncNowButtonEnabled = result.isSyncNowButtonEnabled,
                    projectNamesWithCloudSyncFailure = result.projectNamesWithCloudSyncFailure
                )
            }

            resetCloudSyncStatus()

            startSyncTicker(status)
        }
    }

    /**
     * Built fresh on every call, with the title resolved through `textResolver`.
     */
    private fun getMEONToolbarData(): MeonToolbarData {
        return MeonToolbarData(
            title = textResolver.getString(R.string.subscription_cloudSync),
            endIconRes = R.drawable.ic_menu,
            startIconRes = R.drawable.toolbar_back_button,
        )
    }

    /**
     * Suspends its caller for the whole 5 seconds between showing and hiding the dialog.
     */
    private suspend fun showSyncCurrentProjectInfoDialog() {
        _uiItem.update { it.copy(showSyncCurrentProjectInfoDialog = true) }

        delay(AUTO_DIALOG_DISMISS_TIME)

        _uiItem.update { it.copy(showSyncCurrentProjectInfoDialog = false) }
    }

    private fun isProjectInEditModeAvailable(): Boolean {
        // A project counts as being edited when its `editModeDate` is neither null nor empty.
        return projectRepository.getAllActiveProjects(false, true).any { project ->
            project.editModeDate.isNullOrEmpty().not()
        }
    }

    private fun isHomeWorkspaceInEditModeAvailable(): Boolean {
        // A failed or missing internal project counts as not being in edit mode.
        val internalProject = projectRepository.getInternalProject().getOrNull() ?: return false
        return internalProject.isCanvasInEditMode(localCanvasRepository)
    }

    override fun onManualSyncClick() {
        // When offline, only the banner is shown and no work is enqueued.
        if (isNetworkConnected().not()) {
            showInfoBanner()
            return
        }

        // Show cloud sync dialog when there's any project/workspace in edit mode
        viewModelScope.launch(dispatcher.io) {
            if (isProjectInEditModeAvailable() || isHomeWorkspaceInEditModeAvailable()) {
                showSyncCurrentProjectInfoDialog()
            }
        }

        // Trigger manual sync via the cloud sync scheduler.
        cloudSyncScheduler.enqueueWork(
            initialSyncTime = SYNC_TIME
        )
    }

    override fun onManageInWebClick() {
        // Opens license management on the web.
        goTo(ToManageMultiLicenseInWeb)
    }

    override fun onReportIssueClick() {
        // Opens an email draft for an issue report; `isFeedback` is false to mark it as a report.
        goTo(
            ToSendEmail(
                prefs = encryptedSharedPreference,
                buildConfigWrapper = buildConfigWrapper,
                shouldMailBodyBeEmpty = false
            )
        )
    }

    override fun onTextLinkClick(url: String) {
        // Forwards the tapped link URL to the service description screen.
        goTo(ToServiceDescriptionScreen(url))
    }


    /**
     * If no merge conflict is recorded, a sync is enqueued; otherwise the conflict dialog is shown
     * instead.
     */
    override fun handleProjectSyncConflict() {
        // Start sync only when there is no cloud merge conflict.
        if (CloudConflictProjects.doCloudMergeConflictExists().not()) {
            cloudSyncScheduler.enqueueWork(
                initialSyncTime = SYNC_TIME
            )
        } else {
            showCloudConflictDialog()
        }
    }

    /**
     * Loads the conflicting pair, with the app side first and the cloud side second, then shows
     * the dialog and logs that it was presented.
     */
    fun showCloudConflictDialog() {
        viewModelScope.launch(dispatcher.io) {
            val conflictModelPair = getConflictModelItems()
            val appData = conflictModelPair.first
            val cloudData = conflictModelPair.second
            // Stores the data in `_uiItem` through `update`, so concurrent copies keep it. The
            // dialog receives the data through `_conflictDialogData`. The name
            // falls back from app to cloud to an empty string.
            _uiItem.update {
                it.copy(
                    conflictDialogData = it.conflictDialogData.copy(
                        entityName = appData?.name ?: cloudData?.name ?: "",
                        localProject = appData,
                        cloudProject = cloudData
                    )
                )
            }
            _conflictDialogData.value = uiItem.value.conflictDialogData
            _shouldShowConflictDialog.value = true

            // Logs the cloud uuid, both modified dates and the stored last sync date;
            // `String.format` prints missing values as "null".
            GlobalAppEvents.logEventsWrapper(
                saveLogToLocalDbAction = saveLogToLocalDbAction,
                dispatcher = Dispatchers.IO,
                environment = Environment.CLOUD_DATA_SYNC.environment,
                action = Action.CONFLICT_PRESENTED.action,
                details = String.format(
                    "{ uuid: %s, cloudTimestamp: %s, appTimestamp: %s, lastSync: %s }",
                    cloudData?.uuid,
                    cloudData?.modifiedDate,
                    appData?.modifiedDate,
                    MMPreference.getInstance().cloudlastSyncDate
                )
            )
        }
    }


    private fun continueCloudSync() {
        // The last sync date is stamped before the sync is enqueued. The UI then shows the same
        // Syncing state as `updateCloudStatusOnSyncStared`.
        MMPreference.getInstance().cloudlastSyncDate = DateUtils.currentDateTime

        cloudSyncScheduler.enqueueWork(
            initialSyncTime = SYNC_TIME
        )
        _uiItem.update {
            it.copy(
                cloudStatusIconResId = R.drawable.ic_cloud_syncing,
                cloudStatusLabelResId = R.string.syncing_now,
                isSyncNowButtonEnabled = false
            )
        }

        resetCloudSyncStatus()

        startSyncTicker(CloudSyncStatusType.Syncing)
    }

    /**
     * Only a reconnect changes anything here; a disconnect does not show the banner, which appears
     * only after a Sync now tap.
     */
    fun onNetworkConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
            dismissInfoBanner()
        }
    }

    override fun onStartItemTap() {
        // Both toolbar buttons close the screen.
        goTo(ToFinish)
    }

    override fun onEndItemTap() {
        goTo(ToFinish)
    }

    override fun onConflictOptionChanged(resolution: MergeConflictResolution) {
        // Stores the chosen option in place and republishes the dialog data so the dialog shows
        // the selection.
        _uiItem.value.conflictDialogData =
            uiItem.value.conflictDialogData.copy(resolution = resolution)
        _conflictDialogData.value = uiItem.value.conflictDialogData
    }

    override fun onConflictResolutionResult() {
        // The loader is shown and the dialog is closed before the chosen resolution is read and
        // applied.
        showCanvasLoader()
        _conflictDialogData.value = null
        _shouldShowConflictDialog.value = false
        val type = uiItem.value.conflictDialogData.resolution
        viewModelScope.launch {
            // Resolves one category per call, in order: projects, workspaces, then deleted home
            // workspaces. The loader is hidden only when the action returns true.
            if (CloudConflictProjects.conflictProjectList.isNotEmpty()) {
                if (resolveConflictProjectAction(type)) {
                    hideCanvasLoader()
                }
            } else if (CloudConflictProjects.conflictWorkspaceList.isNotEmpty()) {
                if (resolveConflictWorkspaceAction(type)) {
                    hideCanvasLoader()
                }
            } else if (CloudConflictProjects.deletedCloudHomeWorkspaces.isNotEmpty()) {
                if (resolveConflictDeletedWorkspaceAction(type)) {
                    hideCanvasLoader()
                }
            }
            // Resets the choice to NOT_SET through `update`, so the next dialog opens without a
            // preselected option.
            _uiItem.update {
                it.copy(
                    conflictDialogData = it.conflictDialogData.copy(
                        resolution = MergeConflictResolution.NOT_SET
                    )
                )
            }
            // Continue syncing once all conflicts are resolved
            if (CloudConflictProjects.doCloudMergeConflictExists().not()) {
                continueCloudSync()
            }
        }
    }
}
