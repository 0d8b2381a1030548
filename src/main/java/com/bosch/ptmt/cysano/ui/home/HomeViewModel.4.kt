/*
 * Drives the home screen: it answers toolbar, search, dialog and canvas taps by updating one held
 * HomeUiItem, pushing parts of it to observable fields, or asking BaseViewModel to navigate with
 * goTo. Subscription state read from the shared and encrypted preferences decides the pro label,
 * the toolbar title and which trial or subscription screen is shown. Search keeps the full entity
 * list and derives a filtered copy on the IO dispatcher, then hands it back on the main
 * dispatcher. Project creation runs the same way: saved and logged on IO, opened on main.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToInformationDialogScreen
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionDetailsActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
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
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.github.michaelbull.result.get
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel(),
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

    /**
     * Single mutable UI state that taps change in place; toolbar changes copy its meonToolbarData
     * and then republish that copy.
     */
    private var uiItem = HomeUiItem()
    /**
     * Unfiltered source list; filterEntities only reads it, so the filtered result is always a
     * subset of it.
     */
    private var allEntities: List<UIEntity> = ArrayList()
    private var filteredEntities: List<UIEntity> = ArrayList()
    /**
     * Most recent query passed to filterEntities, kept so it can be reused later.
     */
    private var lastSearchText = ""


    /**
     * Trial length is fixed here at 30 days from the start date; e.g. a start on the 1st gives an
     * end date on the 31st of a 31-day month, which DateUtils then turns into days left.
     */
    private fun getRemainingTrialDays(dateOfTrialStart: LocalDate): Long {
        val dateOfTrialEnd = dateOfTrialStart.plusDays(30L)

        return DateUtils.getNumberOfTrialDaysLeft(
            DateUtils.toLocalDateStringWithOffset(dateOfTrialEnd)
        )
    }

    /**
     * Returns -1 unless the user is logged in, has a pro account and at least one of the two trial
     * preference strings is non-empty; only then is the stored subscription expiration date
     * converted to days left.
     */
    private fun calculateDifferenceInDaysForTrial(): Int {
        return if (authRepository.isUserLoggedIn() && encryptedSharedPreference.isProAccount()) {
            val isProCloudTrialPeriodEnd = encryptedSharedPreference.isTrialPeriodForProCloud()
            val isProExportTrialPeriodEnd = encryptedSharedPreference.isTrialPeriodForProExport()

            if (isProCloudTrialPeriodEnd.isNotEmpty()
                || isProExportTrialPeriodEnd.isNotEmpty()
            ) {
                // A missing configuration, subscription or expiration date all collapse to an
                // empty string before the DateUtils call.
                val differenceInDays: Int = DateUtils.getNumberOfTrialDaysLeft(
                    userRepository.getLocalUserConfiguration()
                        .get()
                        ?.userSubscriptionData
                        ?.subscription
                        ?.expirationDate ?: ""
                ).toInt()
                differenceInDays
            } else {
                -1
            }
        } else {
            -1
        }
    }

    private fun showTrialInfoDependingOnDifferenceInDays() {
        val differenceInDays = calculateDifferenceInDaysForTrial()

        // Taken together with the inner test, only 15 to 30 days left reaches the expiry dialog, 0
        // days reaches the information screen, and -1 or 1 to 14 days show nothing.
        if (differenceInDays <= 0 || differenceInDays > 14) {
            // if smaller than or equal to 30 days -> show new info dialog
            if (differenceInDays > 0 && differenceInDays <= 30) {
                // Both values are set before returning so an observer sees the flag and the data
                // for the same day count.
                _shouldShowExpiryDialog.value = true
                _expiryDialogData.value = initExpiryTrialDialog(differenceInDays)
                return
            } else {
                if (differenceInDays == 0) {
                    // The preference is cleared before navigating, so the information screen opens
                    // only once until something sets it again.
                    if (appSharedPreference.getShowTrialExpirationDialog()) {
                        appSharedPreference.setShowTrialExpirationDialog(false)
                        goTo(ToInformationDialogScreen)
                    }

                }
            }
        }
    }


    override fun onProLabelTap() {
        // Pro here means a pro cloud subscription type or a pro export flag; either one leads to
        // the details screen instead of the purchase screen.
        val isProAccount = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
                || encryptedSharedPreference.isProExport()
        when (isProAccount) {
            true -> goTo(ToSubscriptionDetailsActivity)
            false -> goTo(ToSubscriptionActivity())
        }
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    override fun onContextItemTap() {
        // The toolbar data is copied rather than mutated, so the observable field receives a new
        // value.
        uiItem.meonToolbarData = uiItem.meonToolbarData.copy(showSearch = true)
        _meonToolbarData.value = uiItem.meonToolbarData
    }

    override fun closeSearchTap() {
        uiItem.meonToolbarData = uiItem.meonToolbarData.copy(showSearch = false)
        _meonToolbarData.value = uiItem.meonToolbarData
        // Leaving search re-runs filtering so the list no longer reflects the typed query.
        filterEntities()
    }

    private fun decideProLabelTitle(): Int {
        val isProExportPurchaseSku = encryptedSharedPreference.isProExportPurchaseSku()
        val isProCloudPurchaseSku = encryptedSharedPreference.isProCloudPurchaseSku()
        val isProCloudMultiLicenseSku = encryptedSharedPreference.isProCloudMultiLicenseSku()
        val isProAccount = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant

        // Returns 0 instead of a string resource id when store products are unavailable, before
        // any purchase flag is considered.
        return if (!encryptedSharedPreference.getArePlayStoreProductsAvailable()) {
            0
        } else if (isProExportPurchaseSku || isProCloudPurchaseSku || isProCloudMultiLicenseSku || isProAccount) {
            R.string.pro
        } else {
            R.string.upgrade_0
        }
    }

    private fun decideProLabelBackground(): Int {
        val isProExportPurchaseSku = encryptedSharedPreference.isProExportPurchaseSku()
        val isProCloudPurchaseSku = encryptedSharedPreference.isProCloudPurchaseSku()
        val isProCloudMultiLicenseSku = encryptedSharedPreference.isProCloudMultiLicenseSku()
        val isProAccount = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant

        // Unlike the title, the colour ignores store product availability and depends only on the
        // purchase and subscription flags.
        return if (isProExportPurchaseSku || isProCloudPurchaseSku || isProCloudMultiLicenseSku || isProAccount) {
            R.color.fab_button_colorPressed
        } else {
            R.color.x_free_days_label
        }
    }

    /**
     * Without store products, or with any pro purchase or subscription, the plain app name is
     * used; otherwise the basic subscription label is appended after a space.
     */
    private fun decideToolbarTitle(): String {
        val appName = textResolver.getString(R.string.app_name)
        val isProExportPurchaseSku = encryptedSharedPreference.isProExportPurchaseSku()
        val isProCloudPurchaseSku = encryptedSharedPreference.isProCloudPurchaseSku()
        val isProCloudMultiLicenseSku = encryptedSharedPreference.isProCloudMultiLicenseSku()
        val isProAccount = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant

        return if (!encryptedSharedPreference.getArePlayStoreProductsAvailable()) {
            appName
        } else {
            if (isProExportPurchaseSku || isProCloudPurchaseSku || isProCloudMultiLicenseSku || isProAccount) {
                appName
            } else {
                val subscriptionType = textResolver.getString(R.string.subscription_basicV2)
                "$appName $subscriptionType"
            }
        }
    }

    override fun filterEntities(newText: String) {
        lastSearchText = newText
        TealiumHelper.trackEventSearch(newText)
        viewModelScope.launch(dispatcherProvider.io) {
            // Case-insensitive substring match on the name; entities with a null data or name are
            // always dropped, and an empty query keeps every entity that has a name.
            filteredEntities = allEntities.filter { entity -> entity.data?.name?.contains(newText, true) == true }
            // The filtered list is applied on the main dispatcher, immediately if already on it.
            withContext(dispatcherProvider.main.immediate) {
                applyFilteredEntities()
            }
        }
    }

    override fun createProject() {
        // The create dialog is dismissed first, so it closes before the IO work starts.
        dismissCreateDialog()
        viewModelScope.launch(dispatcherProvider.io) {
            val newProject = createLocalProject()
            // Logging launches its own coroutine, so opening the project does not wait for the log
            // write or tracking.
            logCreateProjectEvent(newProject.uuid, newProject.name)
            withContext(dispatcherProvider.main.immediate) {
                // Opening happens only after saveLocalProject has returned, so the project is
                // already stored locally.
                openProject(newProject.uuid, isDemo = false)
            }
        }
    }

    private fun createLocalProject(): ProjectModel {
        val nextProjectNumber = projectRepository.getNextProjectNumber()
        val projectUUID = JsonUtils.createIdentifier()
        // Name is the project resource string plus the repository's next number, e.g. number 3
        // gives the resource text followed by " 3".
        val projectName =
            "${textResolver.getString(R.string.project)} $nextProjectNumber"

        // Creation and modification times are both the current time; the last argument is true
        // exactly when the subscription is not a pro cloud variant.
        val project = ProjectModel(
            projectName,
            DateUtils.getCurrentDateTime(),
            DateUtils.getCurrentDateTime(),
            "",
            projectUUID,
            ArrayList(),
            null,
            !SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
        )
        project.setIsHomeWorkspaces(false)
        project.setIsDemo(false)
        // Flags are set before saving so the stored copy already carries them.
        projectRepository.saveLocalProject(project)
        return project
    }

    private fun logCreateProjectEvent(projectUUID: String, projectName: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            saveLogToLocalDbAction.invoke(
                LogData(
                    scope = "APP_ELEMENT_ACTION",
                    type = "CREATE_PROJECT",
                    log = "{uuid: $projectUUID, name: $projectName}"
                )
            )
            TealiumHelper.trackEventSelectContent("project", projectUUID)
        }
    }

    // ___________
    // RENAME DIALOG
    // ___________

    override fun editProject(
        name: String,
        uuid: String,
        imageFileName: String,
        moveCanvasUUID: String?,
        movingProjectUUID: String?
    ) {
        // Only the held state is updated here; nothing is saved, and the result is delivered
        // through the model live data.
        uiItem.projectDataForResult =
            EditProjectForResultData(
                name,
                uuid,
                imageFileName,
                moveCanvasUUID,
                movingProjectUUID
            )

        // postValue may be called from any thread and delivers the value later on the main thread;
        // several posts before delivery keep only the last.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }
}
