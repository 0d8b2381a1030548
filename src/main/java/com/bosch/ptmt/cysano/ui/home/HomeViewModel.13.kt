/*
 * Home-screen view model that reacts to toolbar, dialog and list events, decides when to show the
 * account-switch warning and the sync-failure banner, and routes navigation to trash and promotion
 * screens. Work that reads or writes repositories runs in viewModelScope on the IO dispatcher,
 * while results reach the UI through LiveData fields inherited from BaseViewModel. A shared
 * HomeUiItem holds the banner state and must be assigned before any banner method runs. Edit-mode
 * cleanup compares each entity's modified date with its edit-mode date, clears the edit-mode date,
 * saves the entity and starts a separate sync coroutine for it.
 */
package com.bosch.ptmt.cysano.ui.home

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.sync.GetCloudSyncStatusAction
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.base.ToMilestoneScreen
import com.bosch.ptmt.cysano.ui.base.ToTrashActivity
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConflictResolutionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateCanvasInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateProjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.MoveDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.RenameDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.SortDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarProInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSearchInteraction
import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.bosch.ptmt.promotionkit.main.PromotionKitExcludeFilterManager
import com.github.michaelbull.result.get
import kotlinx.coroutines.launch

/**
 * Implements the toolbar, dialog, canvas and home interaction interfaces itself, so Compose
 * components can receive this one instance as any of those callback types.
 */
class HomeViewModel(
    application: Application,
    private val getCloudSyncStatusAction: GetCloudSyncStatusAction,
    private val promotionKitExcludeFilterManager: PromotionKitExcludeFilterManager,
) : BaseViewModel(application),
    MeonToolbarContextInteraction,
    MeonToolbarEndItemInteraction,
    MeonToolbarSearchInteraction,
    CreateDialogInteraction,
    CreateProjectInteraction,
    CreateCanvasInteraction,
    BottomSheetDialogInteraction,
    RenameDialogInteraction,
    ConvertDialogInteraction,
    MoveDialogInteraction,
    SortDialogInteraction,
    HomeInteraction,
    CanvasEntityInteraction,
    MeonToolbarProInteraction,
    ConflictResolutionDialogInteraction {

    /**
     * Must be set before displaySyncFailedStatusBannerIfNeeded runs, because that method reads and
     * replaces its infoBannerData; reading an unset lateinit property throws.
     */
    lateinit var uiItem: HomeUiItem

    fun showUserSwitchDialog() {
        // Both emails are needed to fill the warning text, so a null or empty value on either side
        // means no dialog is posted.
        if (encryptedSharedPreference.remoteUserEmail.isNullOrEmpty() || encryptedSharedPreference.localUserEmail.isNullOrEmpty()) {
            // we shouldn't show pop up if emails are null or empty
            return
        }

        // Captured by the negative-button lambda, so it persists across clicks on this one dialog
        // and starts at zero, which lets the first click always pass the one-second check.
        var mLastClickTime: Long = 0
        _userRequestLiveData.value =
            ShowBoschAlertDialog(
                type = BoschAlertDialog.Type.Warning,
                headline = R.string.warning_dataMayBeLost,
                messageId = R.string.warning_0,
                message = textResolver.getString(
                    R.string.warning_youAreAttempting,
                    encryptedSharedPreference.remoteUserEmail,
                    encryptedSharedPreference.localUserEmail,
                ),
                positiveText = R.string.str_continue,
                negativeText = R.string.button_switchAccount,
                false,
                false,
                positiveButtonCallback = {
                    resetSwitchDialogPrefs()
                    viewModelScope.launch(dispatcherProvider.io) {
                        // launch returns at once, so the loadEntities call below starts without
                        // waiting for this background switch to finish.
                        switchUserInBackground(this@HomeViewModel)
                    }
                    loadEntities()
                },
                negativeButtonCallback = {
                    resetSwitchDialogPrefs()

                    val currentTime = System.currentTimeMillis()
                    val diff = currentTime - mLastClickTime
                    if (diff < 1000) {
                        // The preferences are already reset at this point, so a debounced click
                        // still clears them; for example, clicks at 5000 ms and 5600 ms differ by
                        // 600 ms and the second login call is skipped.
                        return@ShowBoschAlertDialog
                    }
                    mLastClickTime = currentTime

                    // Log in again to switch the account
                    authRepository.login()
                },
            )
    }

    /**
     * Clearing the flag and both emails makes the early return in showUserSwitchDialog trigger
     * afterwards, whichever button was pressed.
     */
    private fun resetSwitchDialogPrefs() {
        appSharedPreference.areEmailsDifferent = false
        encryptedSharedPreference.localUserEmail = ""
        encryptedSharedPreference.remoteUserEmail = ""
    }

    override fun toTrash() {
        // While the move dialog is showing, trash navigation is ignored.
        if (_shouldShowMoveDialog.value!!) return
        goTo(ToTrashActivity)
    }

    /**
     * When the canvas date is not after the project date, including when the two are equal, the
     * project date is returned.
     */
    private fun determineTrashModifiedDate(): String? {
        val latestCanvasDate = localCanvasRepository.getMostRecentSoftDeletedCanvasDate()
        val latestProjectDate = projectRepository.getMostRecentSoftDeletedProjectDate()

        return when {
            DateUtils.after(latestCanvasDate, latestProjectDate) -> latestCanvasDate
            else -> latestProjectDate
        }
    }

    /**
     * Total of soft-deleted canvases and projects, for example 3 canvases plus 2 projects gives 5.
     */
    private fun determineTrashCount(): Int {
        val countCanvases = localCanvasRepository.getSoftDeletedCanvasesCount()
        val countProjects = projectRepository.getSoftDeletedProjectsCount()

        return countCanvases + countProjects
    }

    fun displaySyncFailedStatusBannerIfNeeded() {
        viewModelScope.launch(dispatcherProvider.io) {
            val cloudSyncStatusType = getCloudSyncStatusAction().get()
            if (cloudSyncStatusType == CloudSyncStatusType.Error) {
                // copy keeps every other field of the current banner and replaces only the text,
                // colours and icon; the result is stored back in uiItem before being published.
                uiItem.infoBannerData = uiItem.infoBannerData.copy(
                    infoBannerText = R.string.not_synced,
                    infoBannerBackgroundColor = R.color.home_info_error_backgroud,
                    textColor = R.color.black,
                    leadingIcon = R.drawable.ic_error,
                )
                _infoBannerData.value = uiItem.infoBannerData
                _shouldShowInfoBanner.value = true
            } else {
                // Any status other than Error hides the banner, so a banner shown by an earlier
                // call disappears once sync recovers.
                dismissInfoBanner()
            }
        }
    }

    private suspend fun getSyncFailedBannerData(): InfoBannerData? {
        // In debug or QA builds with the local simulation setting on, the status is forced to
        // Error and the sync action is not called.
        val cloudSyncStatusType = if (buildConfigWrapper.isDebugOrQA && LocalSettings.instance.isSyncFailureSimulationEnabled) {
            CloudSyncStatusType.Error
        } else {
            getCloudSyncStatusAction().get()
        }

        return if (cloudSyncStatusType == CloudSyncStatusType.Error) {
            InfoBannerData(
                infoBannerText = R.string.not_synced,
                infoBannerBackgroundColor = R.color.home_info_error_backgroud,
                textColor = R.color.black,
                leadingIcon = R.drawable.ic_error,
            )
        } else {
            // A null result means no banner should be shown.
            null
        }
    }

    /**
     * Only projects whose editModeDate is non-empty are handled, because ifEmpty turns an empty
     * string into null and the let block is skipped.
     */
    private fun resetProjectsEditModeDate() {
        viewModelScope.launch(dispatcherProvider.io) {
            val projects =
                projectRepository.getAllActiveProjects(tableIsLocked = false, doOrder = true)
            projects.forEach {
                it.editModeDate?.ifEmpty { null }?.let { editModeDate ->
                    val isProjectEntityChanged: Boolean = DateUtils.after(it.modifiedDate, editModeDate)
                    // A project modified after edit mode began gets a fresh modified date and is
                    // marked as syncing, so it is treated as changed.
                    if (isProjectEntityChanged) {
                        it.modifiedDate = DateUtils.currentDateTime
                        it.syncStatus = CanvasSyncStatusType.SYNCING
                    }

                    // This nested launch uses viewModelScope's own dispatcher rather than IO, and
                    // it runs separately, so the save below does not wait for the sync.
                    viewModelScope.launch {
                        syncProjectEditMode(doesProjectUpdated = isProjectEntityChanged, entityId = it.id)
                    }
                    // Clearing the date to an empty string means a later pass skips this project.
                    it.editModeDate = ""
                    projectRepository.saveLocalProject(it)
                }
            }
        }
    }

    private fun resetCanvasesEditModeDate() {
        viewModelScope.launch(dispatcherProvider.io) {
            // A failed result from get yields null, so no canvas is processed in that case.
            localCanvasRepository.getAllActiveCanvases().get()?.forEach {
                it.editModeDate?.ifEmpty { null }?.let { editModeDate ->
                    val isCanvasModified = DateUtils.after(it.modifiedDate, editModeDate)
                    // Unlike the project path, only the modified date is refreshed here; the sync
                    // status is left as it is.
                    if (isCanvasModified) {
                        it.modifiedDate = DateUtils.currentDateTime
                    }
                    viewModelScope.launch {
                        syncCanvasEditMode(doesCanvasUpdated = isCanvasModified, entityId = it.id)
                    }
                    it.editModeDate = ""
                    localCanvasRepository.saveLocalCanvas(it)
                }
            }
        }
    }

    /**
     * to show office on promotion as per the deal offer type like business or vacation
     */
    fun showOfficeOnPromotion(
        promoTargetId: String,
        excludeFilter: List<String>,
    ) {
        val officeOnBusinessPromotionTargetId = "bosch-officeon.de/v3/fullscreen/corporate-style"
        val officeOnVacationPromotionTargetId = "bosch-officeon.de/v3/fullscreen/vacation-style"
        // Gates everything on login, filter and trade checks, so nothing happens when any of them
        // fails.
        if (shouldShowOfficeOnPromotion(excludeFilter)) {
            val dealOfferType =
                when {
                    promoTargetId == officeOnBusinessPromotionTargetId -> DealOfferType.OFFICE_ON_BUSINESS
                    promoTargetId == officeOnVacationPromotionTargetId -> DealOfferType.OFFICE_ON_VACATION
                    else -> null
                }

            // Target ids that match neither constant give null, and no navigation follows.
            dealOfferType?.let {
                goTo(ToMilestoneScreen(dealOfferType = it))
            }
        }
    }

    private fun shouldShowOfficeOnPromotion(excludeFilter: List<String>): Boolean {
        val isUserLoggedIn = authRepository.isUserLoggedIn()
        val isUserDiy = appSharedPreference.getTradeSelectedId() == "DIY"
        val areAllFiltersExcluded = promotionKitExcludeFilterManager.areAllFiltersExcluded(excludeFilter)
        // All three conditions must hold: the user is logged in, every exclude filter passes the
        // promotion manager's check, and the selected trade id is not DIY.
        return isUserLoggedIn && areAllFiltersExcluded && !isUserDiy
    }

    /**
     * shows a random office on promotion (business or vacation)
     */
    fun showRandomOfficeOnOffer() {
        // Picks one of the two deal types with equal chance on each call.
        val dealOfferType: DealOfferType = listOf(DealOfferType.OFFICE_ON_VACATION, DealOfferType.OFFICE_ON_BUSINESS).random()
        goTo(ToMilestoneScreen(dealOfferType = dealOfferType))
    }

    /**
     * Reads the session counter kept on the LocalSettings singleton.
     */
    private fun getProAdvertisementSessions() = LocalSettings.instance.proAdvertisementSessions

    /**
     * Overwrites the counter stored on the LocalSettings singleton with the given value.
     */
    private fun setProAdvertisementSessions(sessionMightProAdvertisementSessions: Int) {
        LocalSettings.instance.proAdvertisementSessions = sessionMightProAdvertisementSessions
    }
}
