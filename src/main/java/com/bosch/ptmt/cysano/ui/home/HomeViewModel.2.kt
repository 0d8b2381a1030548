/*
 * Drives the home screen: on every resume it runs navigation, subscription and trial checks,
 * rebuilds the toolbar and trash card, then recovers lost workspaces off the main thread before
 * loading entities. Screen state lives in the lateinit uiItem and is mirrored into state flows
 * that the UI observes. uiItem must be assigned before onResume or updateTrashDataCard run, since
 * both read it. Recovery and the update prompt are each gated by values stored in
 * appSharedPreference, a version code and a timestamp, so they run at most once per version or
 * once per week.
 */
package com.bosch.ptmt.cysano.ui.home

import android.os.Build
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.recovery.RestoreLostWorkspacesAction
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ToAppIntroductionActivity
import com.bosch.ptmt.cysano.ui.base.ToAppUpdateScreen
import com.bosch.ptmt.cysano.ui.base.ToFeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.base.ToMilestoneScreen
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
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.isRunningTest
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements the home screen's many dialog and toolbar interaction interfaces, so UI callbacks all
 * arrive at this one object.
 */
internal class HomeViewModel(
    private val restoreLostWorkspacesAction: RestoreLostWorkspacesAction
) : BaseViewModel(),
    HomeInteraction,
    RenameDialogInteraction,
    MeonToolbarContextInteraction,
    MeonToolbarEndItemInteraction,
    MeonToolbarSearchInteraction,
    MeonToolbarProInteraction,
    CreateDialogInteraction,
    CreateProjectInteraction,
    CreateCanvasInteraction,
    BottomSheetDialogInteraction,
    ConvertDialogInteraction,
    MoveDialogInteraction,
    SortDialogInteraction,
    CanvasEntityInteraction,
    ConflictResolutionDialogInteraction {

    internal lateinit var uiItem: HomeUiItem

    /**
     * Holds the last trash card published by updateTrashDataCard; its initial value uses a zero
     * timestamp and a count of 0.
     */
    private val _trashCardData = MutableStateFlow(
        TrashCardData(
            modifiedEntityName = "",
            modifiedDate = 0L.formatToDatabaseDate(),
            isActive = true,
            trashCount = 0
        )
    )

    override fun onResume() {


        checkAndShowProWallObjectsFeature()

        if (LocalSettings.instance.isRoomObjectEnabled)  checkAndShowProRoomObjectsFeature()

        onAppIntro()


        checkTrialStatusIfAvailable()
        advertiseCloudTrial()

        syncLocalPaymentPeriodWithCloud()

        resetProjectsEditModeDate()
        resetCanvasesEditModeDate()
        updateTrashDataCard()

        // isContextual takes the previous isSearch value, so an open search keeps the toolbar
        // contextual across a resume.
        uiItem.meonToolbarData =
            MeonToolbarData(
                title = decideToolbarTitle(),
                labelImageResId = decideProLabelTitle(),
                backgroundResIdRight = decideProLabelBackground(),
                firstEndItemResId = R.drawable.ic_search,
                secondEndItemResId = R.drawable.ic_menu,
                isContextual = uiItem.meonToolbarData.isSearch
            )
        _meonToolbarData.value = uiItem.meonToolbarData

        // The OR keeps a pending expiry dialog pending, and a plan switch can also raise it.
        _shouldShowExpiryDialog.value = _shouldShowExpiryDialog.value || isSubscriptionPlanSwitch()
        _expiryDialogData.value = initSwitchPlanDialog()
        showTrialInfoDependingOnDifferenceInDays()

        // withContext suspends until recovery finishes, so loadEntities only runs afterwards and
        // sees any restored workspaces.
        viewModelScope.launch {
            withContext(dispatcherProvider.io) {
                runLostWorkspacesRecoveryIfNeeded()
            }

            loadEntities(true)

        }


    }

    /**
     * Runs recovery at most once per app version code; the stored code is written only on success.
     */
    @VisibleForTesting
    suspend fun runLostWorkspacesRecoveryIfNeeded() {
        val currentVersionCode = buildConfigWrapper.versionCode
        // For example, stored 41 and current 42 runs recovery, while stored 42 returns at once.
        if (appSharedPreference.lostWorkspacesRecoveryVersionCode >= currentVersionCode) {
            return
        }
        // runCatching keeps a failed restore from reaching the caller's coroutine, and the stored
        // code stays unchanged, so the next resume tries again.
        runCatching {
            restoreLostWorkspacesAction()
        }.onSuccess { result ->
            Logger.i(
                "Lost-workspace recovery completed. recovered=${result.canvasUuidsToRestore.size}" +
                    " skippedEmpty=${result.emptyCanvasUuids.size}"
            )
            appSharedPreference.lostWorkspacesRecoveryVersionCode = currentVersionCode
        }.onFailure { throwable ->
            Logger.e("Lost-workspace recovery failed; will retry next launch: ${throwable.message}")
        }
    }

    /**
     * Only the count and date are recomputed; the entity name and isActive keep their values in
     * uiItem.
     */
    internal fun updateTrashDataCard(){
        uiItem.trashCardData = uiItem.trashCardData.copy(
            trashCount = determineTrashCount(),
            modifiedDate = determineTrashModifiedDate()
        )
        _trashCardData.value = uiItem.trashCardData
    }

    private fun onAppIntro() {
        // The branches are exclusive, so a resume starts at most one of these three screens, in
        // this priority order.
        if (appSharedPreference.appVersionCode == buildConfigWrapper.versionCode && appSharedPreference.userLegalConsent && !isRunningTest()) {
            goTo(ToAppIntroductionActivity)
        } else if (appSharedPreference.featureOnBoarding && !isRunningTest()) {
            goTo(ToFeatureOnBoardingActivity())
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            if (!appSharedPreference.android12UpdateScreenLaunchInfo) {
                goTo(ToAppUpdateScreen)
            }
        }
    }

    fun checkAndDisplayUpdateScreen() {
        if (checkIfItIsDueToShowUpdateScreen()) {
            // The update info is fetched asynchronously, so navigation happens later in the
            // success listener, not before this method returns.
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Navigates only when the Play update API reports UPDATE_AVAILABLE; every
                    // other availability state, and a failed request, just logs.
                    goTo(ToMilestoneScreen(DealOfferType.APP_UPDATE_AVAILABLE))
                } else {
                    Log.d("TAG", "No update available")
                }
            }.addOnFailureListener { exception ->
                Log.e("TAG", "Failed to get update info: ${exception.message}")
            }
        }
    }

    /**
     * For example, a stored time eight days ago gives 691,200,000 ms, which exceeds the limit and
     * returns true. Exactly seven days returns false because the comparison is strict. A stored 0
     * makes the difference the whole current epoch time, so it is due.
     */
    private fun checkIfItIsDueToShowUpdateScreen(): Boolean {
        val previousScreenShownTime = appSharedPreference.previousScreenShownTime
        val currentTime = System.currentTimeMillis()
        // 604,800,000 milli-seconds equals 7 days
        return currentTime - previousScreenShownTime > 604800000

    }

}
