/*
 * Backs a canvas/home screen by turning stored purchase and trial preferences into pro-label
 * drawables, titles and navigation targets, and by handing its injected preferences and
 * repositories to callers. Logout cleanup walks every local project file and removes synced canvas
 * data and project files. Canvas loading, project or workspace duplication, sorting and tracking
 * delegate to the repositories, the file data source and TrackingHelper. Several getters read
 * prefs flags that setters here or elsewhere write, so the answers depend on those being up to
 * date.
 */
package com.bosch.ptmt.cysano.model.canvas

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileDataSource
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.measrOn.R
import app.util2.DateUtils
import kotlinx.coroutines.launch
import logging.LogHolder
import app.measure.AppContext
import app.measure.PricingHelper
import milestone.MilestoneScreenData
import app.navigation.SubscriptionDetailsAction
import app.navigation.SubscriptionNavigation
import app.canvas2.CanvasRepositoryImpl
import result.AsyncResult
import result.Failure
import result.ResultSuccess
import app.tracking.TrackingHelper
import app.util.Constants
import app.util.FileUtils
import app.util.StringResolver
import app.util.WallMeasurementUtils
import java.io.File
import java.text.MessageFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CanvasViewModel(
    private val prefs: EncryptedSharedPreference,
    private val stringResolver: StringResolver,
    private val sharedPreference: AppSharedPreference,
    private val noteRepository: NoteRepository,
    private val localProjectRepository: ProjectRepository,
    private val remoteCanvasRepository: CanvasRepositoryImpl,
) : BaseViewModel() {

    fun checkArePlayStoreProductsAvailable(skuDetailsList: Map<String, AppContext>?) {
        // A null or empty product map stores false; any map with at least one entry stores true,
        // which getProLabelTitle and getToolbarTitle read later.
        setArePlayStoreProductsAvailable(!(skuDetailsList.isNullOrEmpty()))
    }

    private fun setArePlayStoreProductsAvailable(productsAvailable: Boolean) {
        prefs.arePlayStoreProductsAvailable = productsAvailable
    }

    /**
     * The free background is chosen only when neither the export nor the cloud purchase flag is
     * set; either flag alone gives the pro background.
     */
    fun decideBackgroundForProLabel(): Int {
        return when (prefs.isProExportPurchaseSku || prefs.isProCloudPurchaseSku) {
            false -> R.drawable.ic_shape_background_free
            else -> R.drawable.ic_shape_background_pro
        }
    }

    /**
     * Navigation keys off isProAccount rather than the purchase flags, so the two booleans cover
     * every case and exactly one target is opened.
     */
    fun onProLabelTap() {
        val proAccount = prefs.isProAccount
        when {
            proAccount -> goTo(SubscriptionDetailsAction)
            !proAccount -> goTo(SubscriptionNavigation())
        }
    }

    fun getProLabelTitle(): String {
        return when {
            // Store availability is checked first, so with no products the label is empty even for
            // a purchaser.
            !prefs.arePlayStoreProductsAvailable -> ""
            (!prefs.isProExportPurchaseSku && !prefs.isProCloudPurchaseSku) -> stringResolver.getString(R.string.getPro)
            else -> stringResolver.getString(R.string.pro)
        }
    }

    fun getToolbarTitle(): String {
        val title = stringResolver.getString(com.bosch.ciamsdk.R.string.app_name)

        return when {
            // Only when products are available and neither purchase flag is set does the title get
            // the suffix, e.g. app name plus a space and the free string.
            !prefs.arePlayStoreProductsAvailable -> title
            prefs.isProExportPurchaseSku -> title
            prefs.isProCloudPurchaseSku -> title
            else -> "$title ${stringResolver.getString(R.string.free_non_localized)}"
        }
    }

    fun getNewFeatureScreenData(): MilestoneScreenData? {
        // Free or logged-out users get the titled step before the pro-cloud check runs, so a
        // logged-out pro-cloud account still gets the titled variant; logged-in users who are
        // neither free nor pro cloud get null.
        if (connectionLiveData.isFreeAccount() || !connectionLiveData.isUserLoggedIn()) {
            return PricingHelper.createRoomAnglesStepWithTitle()
        } else if (connectionLiveData.isProCloudAccount) {
            return PricingHelper.createRoomAnglesStep()
        }
        return null
    }

    fun getEncryptedPrefs(): EncryptedSharedPreference {
        return prefs
    }

    fun getAppPrefs(): AppSharedPreference {
        return sharedPreference
    }

    fun getNoteRepo(): NoteRepository {
        return noteRepository
    }

    fun getCanvasRepo(): CanvasRepositoryImpl {
        return remoteCanvasRepository
    }

    fun getProjectRepo(): ProjectRepository {
        return localProjectRepository
    }

    fun getInternalProjectUUID(): String? {
        val workSpace: MMBaseItem? = ProjectBusinessExt.getInternalProject()
        // Null when there is no internal project.
        return workSpace?.uuid
    }

    fun cleanUpProjectsOnLogout() {
        val localProjects = localProjectRepository.getLocalProjectFiles()
        if (localProjects.isNotEmpty()) {
            // Each local project file is cleaned one at a time; a failure on one file does not
            // stop the others.
            for (result in localProjects) {
                cleanUpProjectOnLogout(result)
            }
        }
    }

    private fun cleanUpProjectOnLogout(file: File) {
        // The project is looked up by the file name; a Failure result is ignored, leaving that
        // file untouched.
        val localResult = localProjectRepository.getLocalProject(file.name)
        when (localResult) {
            is ResultSuccess<ProjectModel?> -> {
                val model = localResult.value
                // Null models and offline-only projects are kept, since they have nothing synced
                // to remove.
                if (model != null && !model.isOfflineOnly()) {
                    // References are added before their ids are read, so canvases missing from the
                    // reference list are still covered by the loop.
                    model.addCanvasReferences()
                    val canvasIds = model.getCanvasReferencesIds()
                    for (id in canvasIds) {
                        // The home workspace only drops its synced canvases, while any other
                        // project loses the canvas JSON and the reference for each id.
                        if (model.isHomeWorkspace()) {
                            model.removeSyncedCanvasesFromInternalProject(id, model)
                        } else {
                            model.removeCanvasJson(id, false)
                            model.removeReference(id)
                        }
                    }
                    // Non-home projects are always deleted; the home workspace is deleted only if
                    // no references remain after the removals above.
                    if (!model.isHomeWorkspace()
                        || model.getCanvasReferencesIds().isEmpty()
                    ) {
                        localProjectRepository.deleteLocalProject(model.getUUID())
                        // The thumbnail name is the project UUID plus ".png", so UUID "abc" gives
                        // "abc.png".
                        val thumbnailFileName: String =
                            String.format(
                                "%s%s",
                                model.getUUID(),
                                ".png",
                            )
                        FileUtils.deleteThumbnail(thumbnailFileName)
                    }
                }
            }

            is Failure<*> -> {
            }
        }
    }

    fun getCanvasByID(canvasUUID: String?, persistenceLayer: FileDataSource) {
        val internalStorageSubDirCanvas = FileUtils.getSubdirectory("Canvas")
        var fullPath: String? = null
        try {
            // The path is the Canvas subdirectory, a slash and the UUID, e.g. "<dir>/abc".
            fullPath = MessageFormat.format(
                "{0}{1}{2}",
                internalStorageSubDirCanvas,
                "/",
                canvasUUID,
            )
            // ".json" is added only when missing, so "abc" becomes "abc.json" and "abc.json" stays
            // as is.
            if (!fullPath.endsWith(".json")) {
                fullPath = String.format(
                    "%s%s",
                    fullPath,
                    ".json",
                )
            }
            // Nothing is returned; the load only affects the passed data source, and any exception
            // from building the path or loading is swallowed.
            persistenceLayer.loadFromFile(fullPath)
        } catch (e: Exception) {
        }
    }

    fun trackPromotionDisplay(targetId: String) {
        // All three promotion events share the "Ad - Home" event name and differ only in the key
        // that carries the target id.
        TrackingHelper.track(
            "Ad - Home",
            mapOf(
                Pair("DidShow - Banner - Top", targetId),
            ),
        )
    }

    fun trackPromotionDismissal(targetId: String) {
        TrackingHelper.track(
            "Ad - Home",
            mapOf(
                Pair("Dismissed - Banner - Top", targetId),
            ),
        )
    }

    fun trackPromotionSelection(targetId: String) {
        TrackingHelper.track(
            "Ad - Home",
            mapOf(
                Pair("Selected - Banner - Top", targetId),
            ),
        )
    }

    // Duplicate Project
    fun duplicateProject(
        localProjectUUID: String,
        isNotesSelected: Boolean,
        callback: (AsyncResult<ProjectModel, Exception>) -> Unit,
    ) {
        // The repository call runs on the caller's thread and the callback fires before this
        // method returns.
        callback(
            localProjectRepository.duplicateProject(localProjectUUID, isNotesSelected, noteRepository),
        )
    }

    // Duplicate Workspace
    fun duplicateWorkspace(
        project: ProjectModel?,
        canvasUUID: String,
        isSelectedNotes: Boolean,
        isSelectedMeasurements: Boolean,
        isSelectedImages: Boolean,
        callback: (AsyncResult<CanvasModel, Exception>) -> Unit,
    ) {
        // The three flags pass straight to the repository to choose which content is copied into
        // the new workspace.
        callback(
            localProjectRepository.duplicateWorkspaceForProject(
                project,
                canvasUUID,
                isSelectedNotes,
                isSelectedMeasurements,
                isSelectedImages,
            ),
        )
    }

    private fun getRemainingTrialDays(trialStartDate: Date?): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(trialStartDate)
        // The trial end is the start date plus 30 days, rolling into the next month or year as the
        // Calendar needs.
        calendar.add(Calendar.DAY_OF_MONTH, 30)
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val oneMonthAfterDate: Date = calendar.getTime()
        // The end date is reduced to a day string, so DateUtils counts whole days up to it and the
        // time of day is dropped.
        return DateUtils.daysUntil(formatter.format(oneMonthAfterDate))
    }

    /**
     * Clears the stored trial periods that have no remaining days.
     */
    fun setTrialStatus() {
        // Each trial is handled on its own; an empty preference string means no trial is stored
        // and that block is skipped.
        var isTrialEnded: Long = 0L
        var date: Date? = null
        var date2: Date? = null
        if (prefs.isTrialPeriodForProExport.isNotEmpty()) {
            try {
                // The stored value must match this pattern with milliseconds and a numeric zone
                // offset; on a parse failure date is reset to null.
                date = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    Locale.getDefault(),
                ).parse(prefs.isTrialPeriodForProExport)
            } catch (e: ParseException) {
                Constants.UNIT_FLOAT
                date = null
            }

            isTrialEnded = getRemainingTrialDays(date)
            // Only an exact result of zero clears the stored export trial; any other count keeps
            // it.
            if (isTrialEnded == 0L) {
                prefs.isTrialPeriodForProExport = ""
            }
        }

        if (prefs.isTrialPeriodForProCloud.isNotEmpty()) {
            try {
                // The same pattern as the export trial; on failure date2 stays null.
                date2 = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    Locale.getDefault(),
                ).parse(prefs.isTrialPeriodForProCloud)
            } catch (e: ParseException) {
                Constants.UNIT_FLOAT
            }

            isTrialEnded = getRemainingTrialDays(date2)
            // As with the export trial, only a zero day count clears the cloud trial preference.
            if (isTrialEnded == 0L) {
                prefs.isTrialPeriodForProCloud = ""
            }
        }
    }

    fun shouldDisplayNewFeatureDialog(): Boolean {
        // True only after an app update and before the new-feature screen has been recorded as
        // shown.
        return sharedPreference.isAppUpdated && !sharedPreference.isNewFeatureScreenShowed
    }

    fun sortWorkspacesAndProjects(canvases: MutableList<Persistable>) {
        // The list is sorted in place by the stored sort preference; lists of zero or one item are
        // left alone in every branch.
        val sort = sharedPreference.sort
        if (sort == AppSharedPreference.SortingType.NAME_ASCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortWith(
                    compareBy {
                        // Names are lowercased with Locale.ROOT so the order ignores case and does
                        // not vary with the device language.
                        it.getName().lowercase(
                            Locale.ROOT,
                        )
                    },
                )
            }
        } else if (sort == AppSharedPreference.SortingType.NAME_DESCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortWith(
                    compareByDescending {
                        it.getName().lowercase(
                            Locale.ROOT,
                        )
                    },
                )
            }
        } else if (sort == AppSharedPreference.SortingType.DATE_ASCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortWith(
                    compareBy {
                        // Dates are parsed before comparing, so the order follows time rather than
                        // the raw text.
                        WallMeasurementUtils.parseDate(
                            it.getModifiedDate(),
                        )
                    },
                )
            }
        } else if (sort == AppSharedPreference.SortingType.DATE_DESCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortWith(
                    compareByDescending {
                        WallMeasurementUtils.parseDate(
                            it.getModifiedDate(),
                        )
                    },
                )
            }
        } else {
            if (canvases.size > 1) {
                canvases.sortWith(
                    compareBy {
                        // For any other sort value the raw modified-date strings are compared as
                        // text, ascending.
                        it.getModifiedDate()
                    },
                )
            }
        }
    }

    fun syncPaymentPeriodWithCloud() {
        // The work is launched in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it runs.
        viewModelScope.launch {
            LogHolder.instance.log(
                Log.INFO,
                "SyncPaymentPeriod",
                "Subscription TYPE ${connectionLiveData.getSubscriptionType.name}",
            )

            // Subscription types are matched by declaration order: yearly first, then monthly.
            when (connectionLiveData.getSubscriptionType.ordinal) {
                0 -> {
                    // Ordinal 0 stores "annual_price" and ordinal 1 stores "monthly_price"; any
                    // other subscription type leaves proCloudPeriod unchanged.
                    prefs.proCloudPeriod = "annual_price"
                }

                1 -> {
                    prefs.proCloudPeriod = "monthly_price"
                }

                else -> {
                    Log.d("Not interested", "")
                }
            }
        }
    }

    /**
     * Puts an exception event into tracking.
     * @param throwable the exception to track
     */
    fun trackException(throwable: Throwable) {
        // The throwable object itself is the map value, not its message or stack trace.
        TrackingHelper.track(
            "Exception",
            mapOf(
                Pair(
                    "Exception",
                    throwable,
                ),
            ),
        )
    }
}
