/*
 * Home screen view model that resolves cloud merge conflicts, decides whether a seasonal deal
 * offer dialog should appear, and routes to milestone screens. Conflict handling reads the shared
 * CloudConflictProjects lists and the user's choice stored in uiItem, then posts the updated
 * uiItem through _modelLiveData. The deal check combines subscription flags from the shared
 * preferences with a product lookup before delegating the date-window decision to
 * ShouldShowDealOfferAction. uiItem must be assigned before any conflict callback runs.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.milestone.DealOfferInput
import com.bosch.ptmt.cysano.functionality.milestone.ShouldShowDealOfferAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictDeletedWorkspaceAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictProjectAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictWorkspaceAction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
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
import com.github.michaelbull.result.get
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.time.LocalDate

/**
 * The many interaction interfaces let one instance serve as the callback target for the home
 * screen's dialogs, toolbars and canvas entities.
 */
class HomeViewModel(
    private val resolveConflictProjectAction: ResolveConflictProjectAction,
    private val resolveConflictWorkspaceAction: ResolveConflictWorkspaceAction,
    private val resolveConflictDeletedWorkspaceAction: ResolveConflictDeletedWorkspaceAction,
    private val shouldShowDealOfferAction: ShouldShowDealOfferAction,
) : BaseViewModel(), HomeInteraction,
    RenameDialogInteraction, MeonToolbarContextInteraction, MeonToolbarEndItemInteraction,
    MeonToolbarSearchInteraction, MeonToolbarProInteraction, CreateDialogInteraction,
    CreateProjectInteraction, CreateCanvasInteraction, BottomSheetDialogInteraction,
    ConvertDialogInteraction, MoveDialogInteraction, SortDialogInteraction,
    CanvasEntityInteraction, ConflictResolutionDialogInteraction {

    /**
     * Must be assigned before onConflictResolutionResult reads conflictDialogData, otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var uiItem: HomeUiItem

    /**
     * Closes the dialog and shows the loader, then resolves one conflict category in a coroutine,
     * resets the stored choice and resumes sync once no conflicts remain.
     */
    override fun onConflictResolutionResult() {
        showCanvasLoader()
        _convertDialogData.value = null
        _shouldShowConflictDialog.value = false
        // Read before the coroutine starts, so the action receives the user's choice even though
        // it is reset to NOT_SET afterwards.
        val conflictResolution = uiItem.conflictDialogData.resolution
        viewModelScope.launch {
            // the following function depends on the saved conflict resolution by the user
            if (CloudConflictProjects.conflictProjectList.isNotEmpty()) {
                // Only one category is handled per call, in the order projects, workspaces,
                // deleted workspaces; the loader is hidden only when the chosen action returns
                // true.
                if (resolveConflictProjectAction.invoke(conflictResolution)) hideCanvasLoader()
            } else if (CloudConflictProjects.conflictWorkspaceList.isNotEmpty()) {
                if (resolveConflictWorkspaceAction.invoke(conflictResolution)) hideCanvasLoader()
            } else if (CloudConflictProjects.deletedCloudHomeWorkspaces.isNotEmpty()) {
                if (resolveConflictDeletedWorkspaceAction.invoke(conflictResolution)) hideCanvasLoader()
            }
            // always set the conflict resolution to "NOT_SET" after the above updates are done
            uiItem.conflictDialogData =
                uiItem.conflictDialogData.copy(resolution = MergeConflictResolution.NOT_SET)
            // postValue is used because this runs inside a coroutine rather than directly on the
            // caller's thread.
            _modelLiveData.postValue(ResultUiModel(uiItem))
            // If any conflict still exists, continueCloudSync is not called from here.
            if (!CloudConflictProjects.doCloudMergeConflictExists()) {
                // continue with the cloud sync when there is no conflicting data
                return@launch continueCloudSync()
            }
        }
    }

    fun shouldShowBlackOfferScreenDialog(
        dealOfferType: DealOfferType
    ): Boolean {
        // Result.get yields null on failure, which makes the product != null check below fail and
        // the method return false.
        val product = regularProductRepository
            .getRegularProductByOfferId("pro-1year-deal-50off").get()
        // Requires the annual subscription to be available, a found product, and either no pro
        // cloud or export SKU at all or at least one of them on the monthly_price period; for
        // example, a user with a cloud SKU on the monthly period passes, one with both SKUs on
        // another period does not.
        return if (
            appSharedPreference.isAnnualSubscriptionAvailable() &&
            (!(encryptedSharedPreference.isProCloudPurchaseSku() ||
                    encryptedSharedPreference.isProExportPurchaseSku()) ||
                    (encryptedSharedPreference.proExportPeriod == "monthly_price" ||
                            encryptedSharedPreference.proCloudPeriod == "monthly_price")) &&
            product != null
        ) {
            val referenceStartDate: LocalDate
            val referenceEndDate: LocalDate // black week event time window
            val delayInDays: Long
            // Only BLACK_WEEK has a configured window and delay; every other DealOfferType returns
            // false immediately.
            when (dealOfferType) {
                DealOfferType.BLACK_WEEK -> {
                    referenceStartDate = LocalDate.of(2025, 11, 23)
                    referenceEndDate = LocalDate.of(2025, 12, 1)
                    delayInDays = 3L
                }

                else -> return false
            }
            // runBlocking blocks the calling thread until the suspending action finishes, so the
            // method can return a plain Boolean.
            return runBlocking {
                val dealOfferInput = DealOfferInput(
                    referenceStartDate,
                    referenceEndDate,
                    dealOfferType,
                    delayInDays
                )
                // Comparing with true turns a failed result (null from get) into false.
                shouldShowDealOfferAction.invoke(
                    dealOfferInput
                ).get() == true
            }
        } else {
            return false
        }
    }

    fun showBlackDeal() {
        goTo(ToMilestoneScreen(DealOfferType.BLACK_WEEK))
    }

    private fun checkAndShowProWallObjectsFeature() {
        // Compared against the version code stored in preferences, not against a constant as in
        // checkAndShowProRoomObjectsFeature.
        val screenTimestamp = buildConfigWrapper.versionCode
        val newVersion = appSharedPreference.appVersionCode // app version
        val isFeatureShown = appSharedPreference.isProWallObjectsFeatureShown()
        val proFeature = featureManager.getProFeature()
        // True only when screenTimestamp is strictly greater than the stored code; for example,
        // 120 versus 110 gives true, while 110 versus 110 or 110 versus 120 gives false.
        val isNewVersion = screenTimestamp != newVersion && screenTimestamp > newVersion
        // The milestone screen is only offered when the pro feature is either restricted or
        // enabled.
        val isVisible = proFeature.isRestricted() || proFeature.isEnabled()
        if (isNewVersion && !isFeatureShown && isVisible) {
            goTo(ToMilestoneScreen(DealOfferType.PRO_WALL_OBJECTS_FEATURE))
        }
    }

    private fun checkAndShowProRoomObjectsFeature() {
        val screenTimestamp = 27902 // fixed version code this feature screen is tied to
        val newVersion = appSharedPreference.appVersionCode // app version
        val isFeatureShown = appSharedPreference.isProRoomObjectsFeatureShown()
        val proFeature = featureManager.getProFeature()
        // Uses the same strictly-greater rule as the wall objects check, with the fixed
        // screenTimestamp instead of the build's version code.
        val isNewVersion = screenTimestamp != newVersion && screenTimestamp > newVersion
        val isVisible = proFeature.isRestricted() || proFeature.isEnabled()
        if (isNewVersion && !isFeatureShown && isVisible) {
            goTo(ToMilestoneScreen(DealOfferType.PRO_ROOM_OBJECTS_FEATURE))
        }
    }

}
