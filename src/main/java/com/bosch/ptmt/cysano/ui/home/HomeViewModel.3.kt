/*
 * Drives the home screen's list of canvases and projects and reacts to subscription and billing
 * data. loadEntities refreshes the toolbar and expiry-dialog state on the calling thread unless
 * told to skip. It then loads canvases and projects concurrently on the IO dispatcher, sorts them,
 * reapplies any active search, hands the result to the main thread and finally updates the trash
 * card and move data. The billing callbacks write product availability and annual-plan flags into
 * shared preferences, and the private helpers check stored subscription and trial values. uiItem
 * is lateinit, so it must be assigned before loadEntities is called with false.
 */
package com.bosch.ptmt.cysano.ui.home

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.UIEntity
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
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.github.michaelbull.result.get
import com.orhanobut.logger.Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel(), HomeInteraction, RenameDialogInteraction,
    MeonToolbarContextInteraction, MeonToolbarEndItemInteraction, MeonToolbarSearchInteraction,
    MeonToolbarProInteraction, CreateDialogInteraction, CreateProjectInteraction,
    CreateCanvasInteraction, BottomSheetDialogInteraction, ConvertDialogInteraction,
    MoveDialogInteraction, SortDialogInteraction, CanvasEntityInteraction,
    ConflictResolutionDialogInteraction {

    /**
     * Set from the result of getInternalProject on every load, so it can be null after any reload.
     */
    var internalProjectModel: ProjectModel? = null
    lateinit var uiItem: HomeUiItem
    /**
     * Replaced on each loadEntities run with the newly sorted canvas and project entities.
     */
    var allEntities: List<UIEntity> = emptyList()
    /**
     * A nonempty value makes loadEntities call filterEntities again after each reload, so an
     * active search survives a refresh.
     */
    private var lastSearchText: String = ""

    fun loadEntities(shouldSkipInitialPostResult: Boolean) {
        featureManager.updateConditions()

        // When true, the toolbar, expiry dialog and payment-period sync are left as they are and
        // only the entity list is reloaded.
        if (!shouldSkipInitialPostResult) {
            // The search flag is copied from the current toolbar data, so rebuilding the title and
            // pro label keeps an open search open.
            uiItem.meonToolbarData =
                MeonToolbarData(
                    title = decideToolbarTitle(),
                    proLabelTitle = decideProLabelTitle(),
                    proLabelBackground = decideProLabelBackground(),
                    searchIcon = R.drawable.ic_search,
                    endItemIcon = R.drawable.ic_menu,
                    isSearch = uiItem.meonToolbarData.isSearch,
                )
            _meonToolbarData.value = uiItem.meonToolbarData
            // Once true the flag stays true here, and isSubscriptionPlanSwitch is only called
            // while it is false.
            _shouldShowExpiryDialog.value =
                if (_shouldShowExpiryDialog.value) _shouldShowExpiryDialog.value else isSubscriptionPlanSwitch()
            _expiryDialogData.value = initSwitchPlanDialog()

            syncLocalPaymentPeriodWithCloud()
        }

        // The coroutine stays on IO except for the main-thread block below, so the trash card and
        // move data are updated off the main thread after the UI has been applied.
        viewModelScope.launch(dispatcherProvider.io) {
            internalProjectModel = projectRepository.getInternalProject().getOrNull()

            // Canvases and projects are loaded in parallel
            val canvasDeferred = async { loadCanvasEntities(this) }
            val projectDeferred = async { loadProjectEntities(this) }

            // Canvases are added before projects, but sortEntities then reorders the combined list
            // using the shared preferences.
            var uis: List<UIEntity> = buildList {
                addAll(canvasDeferred.await())
                addAll(projectDeferred.await())
            }

            uis = uis.sortEntities(appSharedPreference)
            val warningBannerData = getSyncFailedBannerData()

            // Assigned before the search is reapplied, so the filter sees the entities just
            // loaded.
            allEntities = uis

            if (lastSearchText.isNotEmpty()) {
                filterEntities(lastSearchText)
            }
            // Loaded entities and the sync banner reach the UI state on the main dispatcher.
            withContext(dispatcherProvider.main.immediate) {
                applyLoadedEntities(warningBannerData)
            }

            updateTrashDataCard()
            handleMoveData()
        }
    }

    /**
     * A back press first closes an open move dialog and returns false so the screen stays; any
     * other value, including null, returns true.
     */
    fun shouldDeviceBackFinish(): Boolean {
        return if (_shouldShowMoveDialog.value == true) {
            dismissMoveDialog()

            false
        } else {
            true
        }
    }

    /**
     * Only a null or empty history clears stored purchase info; a nonempty list is ignored here.
     */
    fun onPurchaseHistoryResponse(purchasesList: List<Purchase>?) {
        if (purchasesList.isNullOrEmpty()) {
            resetPurchaseInfo()
        }
    }

    /**
     * A null map counts as unavailable, and either of the two product IDs is enough to store true.
     */
    fun checkArePlayStoreProductsAvailable(productDetailsHashMap: Map<String, ProductDetails>?) {
        val arePlayStoreProductsAvailable =
            productDetailsHashMap != null &&
                    (productDetailsHashMap.containsKey("com.bosch.ptmt.cysano.pro.export") ||
                            productDetailsHashMap.containsKey("com.bosch.ptmt.cysano.pro"))

        encryptedSharedPreference.setArePlayStoreProductsAvailable(arePlayStoreProductsAvailable)

    }

    /**
     * True only when both products offer their annual base plan. A missing product or a null offer
     * list gives false for that product, so pro-1year present without pro-export-1year stores
     * false.
     */
    fun isThereAnnualProCloudAndExportAvailable(productDetailsHashMap: Map<String, ProductDetails>) {
        val proCloudDetails = productDetailsHashMap["com.bosch.ptmt.cysano.pro"]
        val proExportDetails = productDetailsHashMap["com.bosch.ptmt.cysano.pro.export"]

        val isProCloudAnnual =
            proCloudDetails?.subscriptionOfferDetails?.any { it.basePlanId == "pro-1year" } ?: false
        val isProExportAnnual =
            proExportDetails?.subscriptionOfferDetails?.any { it.basePlanId == "pro-export-1year" } ?: false

        appSharedPreference.setAnnualSubscriptionAvailable(isProCloudAnnual && isProExportAnnual)
    }

    /**
     * Opens the subscription screen at most once: only in the NA build, for a logged-in user, when
     * either product offers a trial and the pop-up flag is still set. The flag is then cleared. A
     * failed trial lookup returns null from get and counts as no trial.
     */
    private fun advertiseCloudTrial() {
        val isProCloudFreeTrialAvailable =
            regularProductRepository.isTrialAvailableForRegularProductId("com.bosch.ptmt.cysano.pro")
                .get() ?: false
        val isProCloudExportFreeTrialAvailable =
            regularProductRepository.isTrialAvailableForRegularProductId("com.bosch.ptmt.cysano.pro.export")
                .get() ?: false

        if (buildConfigWrapper.isNA() &&
            authRepository.isUserLoggedIn() &&
            (isProCloudFreeTrialAvailable || isProCloudExportFreeTrialAvailable) &&
            appSharedPreference.showTrialPopUp
        ) {
            goTo(ToSubscriptionActivity())
            appSharedPreference.showTrialPopUp = false
        }
    }

    private fun checkTrialStatusIfAvailable() {
        // Clears stored trial start dates that are unreadable or have no remaining trial days

        if (encryptedSharedPreference.isTrialPeriodForProExport().isNotEmpty()) {
            val startDateOfProExportFreeTrial =
                DateUtils.toLocalDate(encryptedSharedPreference.isTrialPeriodForProExport())

            // A stored date that cannot be parsed, or one with zero remaining days, is cleared, so
            // later calls skip this check.
            if (startDateOfProExportFreeTrial == null || getRemainingTrialDays(
                    startDateOfProExportFreeTrial
                ) == 0L
            ) {
                encryptedSharedPreference.setTrialPeriodForProExport("")
            }
        }
        // The same rule applies to the pro cloud trial, checked on its own regardless of the
        // export result.
        if (encryptedSharedPreference.isTrialPeriodForProCloud().isNotEmpty()) {
            val startDateOfProCloudFreeTrial =
                DateUtils.toLocalDate(encryptedSharedPreference.isTrialPeriodForProCloud())
            if (startDateOfProCloudFreeTrial == null || getRemainingTrialDays(
                    startDateOfProCloudFreeTrial
                ) == 0L
            ) {
                encryptedSharedPreference.setTrialPeriodForProCloud("")
            }
        }
    }

    /**
     * Maps the stored subscription type to a period key in encrypted preferences. Any other type
     * only logs and leaves the stored period unchanged.
     */
    private fun syncLocalPaymentPeriodWithCloud() {
        viewModelScope.launch {
            Logger.i("Subscription TYPE ${SubscriptionType.from(appSharedPreference.subscriptionType).name}")

            when (SubscriptionType.from(appSharedPreference.subscriptionType)) {
                SubscriptionType.PRO_CLOUD_ANNUAL -> {
                    encryptedSharedPreference.setProCloudPeriod("annual_price")
                }

                SubscriptionType.PRO_CLOUD_MONTHLY -> {
                    encryptedSharedPreference.setProCloudPeriod("monthly_price")
                }

                else -> {
                    Log.d("Not interested", "")
                }
            }
        }
    }
}
