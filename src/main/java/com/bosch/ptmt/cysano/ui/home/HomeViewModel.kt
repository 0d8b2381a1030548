/*
 * Holds the state behind the home screen and answers its many dialog, toolbar and entity
 * callbacks. All collaborators arrive through the injected constructor, and several are exposed as
 * internal or public so other code can call them. Screen arguments such as the source canvas,
 * source project and move-view flag are read from the SavedStateHandle on demand, not cached. The
 * entity list is published as a StateFlow, and one-shot events such as the canvas loader go
 * through a SharedFlow. The info banner is kept in uiItem and mirrored into the base class's
 * banner holders, so each banner method updates both before the screen reads them.
 */
package com.bosch.ptmt.cysano.ui.home

import android.os.Build
import android.util.Log
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.ICanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.insertProjectInDB
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesAction
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction
import com.bosch.ptmt.cysano.functionality.home.project.LoadLocalProjectEntitiesAction
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.milestone.DealOfferInput
import com.bosch.ptmt.cysano.functionality.milestone.ShouldShowDealOfferAction
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin
import com.bosch.ptmt.cysano.functionality.recovery.RestoreLostWorkspacesAction
import com.bosch.ptmt.cysano.functionality.sync.GetCloudSyncStatusAction
import com.bosch.ptmt.cysano.functionality.sync.GetConflictModelItems
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictDeletedWorkspaceAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictProjectAction
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictWorkspaceAction
import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction
import com.bosch.ptmt.cysano.functionality.thumbnail.UpdateMissingThumbnailAction
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ConflictResolutionDialogData
import com.bosch.ptmt.cysano.ui.base.ConvertDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogItem
import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.RenameActionInput
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToAppIntroductionActivity
import com.bosch.ptmt.cysano.ui.base.ToAppUpdateScreen
import com.bosch.ptmt.cysano.ui.base.ToCADOptionScreenScreen
import com.bosch.ptmt.cysano.ui.base.ToFeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.base.ToInformationDialogScreen
import com.bosch.ptmt.cysano.ui.base.ToMilestoneScreen
import com.bosch.ptmt.cysano.ui.base.ToShareCanvas
import com.bosch.ptmt.cysano.ui.base.ToShareProject
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionDetailsActivity
import com.bosch.ptmt.cysano.ui.base.ToTrashActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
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
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.bosch.ptmt.cysano.utils.decideContactEmail
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.isRunningTest
import com.bosch.ptmt.cysano.utils.sort.initSortDialogItems
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import com.bosch.ptmt.promotionkit.main.PromotionKitExcludeFilterManager
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Hilt builds this view model from the injected constructor. It implements every home-screen
 * interaction interface, so a single instance can be passed to each dialog, toolbar and entity
 * component as its callback handler.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val copyCanvasAction: CopyCanvasAction,
    private val copyProjectAction: CopyProjectAction,
    private val updateLocalCanvasNameAction: UpdateLocalCanvasNameAction,
    private val updateLocalProjectNameAction: UpdateLocalProjectNameAction,
    internal val loadLocalCanvasEntitiesAction: LoadLocalCanvasEntitiesAction,
    internal val loadLocalProjectEntitiesAction: LoadLocalProjectEntitiesAction,
    private val resolveConflictProjectAction: ResolveConflictProjectAction,
    private val resolveConflictWorkspaceAction: ResolveConflictWorkspaceAction,
    private val resolveConflictDeletedWorkspaceAction: ResolveConflictDeletedWorkspaceAction,
    private val getConflictModelItems: GetConflictModelItems,
    private val cloudSyncScheduler: CloudSyncScheduler,
    internal val onLogoutActionForProjects: OnLogoutActionForProjects,
    internal val onLogoutActionForTrashBin: OnLogoutActionForTrashBin,
    internal val onLogoutActionForInternalProject: OnLogoutActionForInternalProject,
    private val projectDeleteDao: ProjectDeleteDao,
    private val remoteCanvasRepository: ICanvasRepository,
    private val remoteProjectRepository: ProjectRepository,
    private val savedStateHandle: SavedStateHandle,
    internal val saveLogToDB: SaveLogToLocalDbAction,
    private val getCloudSyncStatusAction: GetCloudSyncStatusAction,
    val generateThumbnailForEntityAction: GenerateThumbnailForEntityAction,
    val updateMissingThumbnailAction: UpdateMissingThumbnailAction,
    val promotionKitExcludeFilterManager: PromotionKitExcludeFilterManager,
    private val addCanvasToProjectAction: AddCanvasToProjectAction,
    private val shouldShowDealOfferAction: ShouldShowDealOfferAction,
    private val restoreLostWorkspacesAction: RestoreLostWorkspacesAction,

    /**
     * utils
     */
    val statusUtils: StatusUtils,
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
    ConflictResolutionDialogInteraction
{

    // Mutable screen state whose infoBannerData is replaced, never edited in place, by the banner
    // methods; onNetworkConnectionStateChanged also posts the whole object through _modelLiveData.
    internal var uiItem: HomeUiItem = HomeUiItem()
    internal var lastSearchText = ""

    // Private backing store for getEntities; starts empty, so collectors see an empty list until
    // something assigns a value.
    internal val _entities: MutableStateFlow<List<UIEntity>> = MutableStateFlow(emptyList())

    // A plain list rather than a flow, so assigning it alone does not notify any collector; starts
    // empty like allEntities.
    internal var filteredEntities: List<UIEntity> = listOf()

    internal var allEntities: List<UIEntity> = listOf()

    // Null means no scroll target; only the read-only view below is exposed, so outside code
    // cannot write it.
    private val _scrollToItem: MutableStateFlow<Int?> = MutableStateFlow(null)
    val scrollToItem = _scrollToItem.asStateFlow()

    // Starts null, and collectors of trashCardData receive that null until a value is assigned.
    protected val _trashCardData = MutableStateFlow<TrashCardData?>(null)
    val trashCardData = _trashCardData.asStateFlow()
    // With replay 0, a collector that subscribes late never sees earlier values. The one-slot
    // extra buffer lets a tryEmit succeed while collectors are still busy with the previous value.
    private val _showCanvasLoader =
        MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
    val showCanvasLoader: SharedFlow<Boolean> = _showCanvasLoader

    // Expiry dialog state, read by ComposeExpiryDialog; declared before the combine below reads it.
    val _shouldShowExpiryDialog = MutableStateFlow(false)
    val shouldShowExpiryDialog: StateFlow<Boolean> = _shouldShowExpiryDialog.asStateFlow()
    val _expiryDialogData = MutableStateFlow<ExpiryDialogData?>(null)
    val expiryDialogData: StateFlow<ExpiryDialogData?> = _expiryDialogData.asStateFlow()

    // Conflict dialog data, read by ComposeConflictResolutionDialog.
    val _conflictDialogData = MutableStateFlow<ConflictResolutionDialogData?>(null)
    val conflictDialogData: StateFlow<ConflictResolutionDialogData?> = _conflictDialogData.asStateFlow()


    /**
     * Combines the move, expiry and convert dialog states: true only while none is shown; starts as true.
     */
    val shouldInitFloatingButtons: StateFlow<Boolean> =
        combine(
            shouldShowMoveDialog,
            shouldShowExpiryDialog,
            shouldShowConvertDialog,
        ) { move, expiry, convert ->
            shouldInitFloatingButtons(move, expiry, convert)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Project that receives canvas copies; while it is null makeCanvasCopy returns without copying
     * anything.
     */
    internal var internalProjectModel: ProjectModel? = null

    // Built on first access from the application context, so creating the view model does not
    // build the update manager.
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(Measr.getContext()) }

    // Reads the "canvas_uuid" argument through a LiveData view of the saved state; yields null
    // when the key was never set.
    private fun getSourceCanvasUUID(): String? {
        return savedStateHandle.getLiveData<String>("canvas_uuid").value
    }

    // Falls back to false when the "view" key is absent, so a missing argument is treated as the
    // move view being closed.
    private fun isCanvasMoveViewOpen(): Boolean {
        return savedStateHandle.getLiveData<Boolean>("view").value
            ?: false
    }

    // Same lookup pattern as getSourceCanvasUUID but for the "projectId" key; null when absent.
    private fun getSourceProjectUUID(): String? {
        return savedStateHandle.getLiveData<String>("projectId").value
    }

    // Hands out a read-only wrapper over the same backing flow on every call, so all callers
    // observe identical state and cannot emit into it.
    fun getEntities(): StateFlow<List<UIEntity>> = _entities.asStateFlow()

    // The warning style, message and icon are written on every call, whether connected or not;
    // only the visibility flag depends on the argument. For example, isConnected = false sets
    // shouldShowInfoBanner to true, and isConnected = true hides the banner but leaves the warning
    // content in place.
    fun onNetworkConnectionStateChanged(isConnected: Boolean) {
        uiItem.infoBannerData =
            uiItem.infoBannerData.copy(
                backgroundColorRes = R.color.home_info_warning_backgroud,
                messageRes = R.string.notification_dataConnectionLost,
                messageColorRes = R.color.home_info_warning_text,
                iconRes = R.drawable.ic_warning
            )

        // The banner data is pushed before the visibility flag changes, so when the banner turns
        // visible it already carries the warning content.
        _infoBannerData.value = uiItem.infoBannerData
        _shouldShowInfoBanner.value = !isConnected
        // Also republishes the whole uiItem through the base LiveData; postValue delivers it
        // asynchronously on the main thread.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    // Unlike the network case, this forces isVisible true in the data and always shows the banner,
    // and it does not republish uiItem through _modelLiveData.
    fun onSLMError() {
        uiItem.infoBannerData =
            uiItem.infoBannerData.copy(
                backgroundColorRes = R.color.home_info_error_backgroud,
                messageRes = R.string.popup_measurementFailed,
                messageColorRes = R.color.black,
                iconRes = R.drawable.ic_error
            )

        _infoBannerData.value = uiItem.infoBannerData
        _shouldShowInfoBanner.value = true
    }

    // Resets the banner to a default-constructed InfoBannerData and hides it, discarding whatever
    // warning or error content was set before.
    fun dismissInfoBanner() {
        uiItem.infoBannerData = InfoBannerData()

        _infoBannerData.value = uiItem.infoBannerData
        _shouldShowInfoBanner.value = false
    }

    /*
     * Drives the home screen: on every resume it runs navigation, subscription and trial checks,
     * rebuilds the toolbar and trash card, then recovers lost workspaces off the main thread before
     * loading entities. Screen state lives in the lateinit uiItem and is mirrored into state flows
     * that the UI observes. uiItem must be assigned before onResume or updateTrashDataCard run, since
     * both read it. Recovery and the update prompt are each gated by values stored in
     * appSharedPreference, a version code and a timestamp, so they run at most once per version or
     * once per week.
     */
    /*
     * Implements the home screen's many dialog and toolbar interaction interfaces, so UI callbacks all
     * arrive at this one object.
     */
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
                labelRes = decideProLabelTitle(),
                labelBackgroundRes = decideProLabelBackground(),
                contextIconRes = R.drawable.ic_search,
                endIconRes = R.drawable.ic_menu,
                isSearch = uiItem.meonToolbarData.isSearch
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
            entitiesCount = determineTrashCount(),
            modifiedDate = determineTrashModifiedDate().orEmpty()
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
            if (!appSharedPreference.oSUpdateScreenShownInfo) {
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

    /*
     * Drives the home screen's list of canvases and projects and reacts to subscription and billing
     * data. loadEntities refreshes the toolbar and expiry-dialog state on the calling thread unless
     * told to skip. It then loads canvases and projects concurrently on the IO dispatcher, sorts them,
     * reapplies any active search, hands the result to the main thread and finally updates the trash
     * card and move data. The billing callbacks write product availability and annual-plan flags into
     * shared preferences, and the private helpers check stored subscription and trial values. uiItem
     * is lateinit, so it must be assigned before loadEntities is called with false.
     */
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
                    labelRes = decideProLabelTitle(),
                    labelBackgroundRes = decideProLabelBackground(),
                    contextIconRes = R.drawable.ic_search,
                    endIconRes = R.drawable.ic_menu,
                    isSearch = uiItem.meonToolbarData.isSearch,
                )
            _meonToolbarData.value = uiItem.meonToolbarData
            // Once true the flag stays true here, and isSubscriptionPlanSwitch is only called
            // while it is false: a notice already shown (a running trial's) keeps its words.
            if (!_shouldShowExpiryDialog.value) {
            _shouldShowExpiryDialog.value =
                if (_shouldShowExpiryDialog.value) _shouldShowExpiryDialog.value else isSubscriptionPlanSwitch()
            _expiryDialogData.value = initSwitchPlanDialog()
            }

            syncLocalPaymentPeriodWithCloud()
        }

        // The coroutine stays on IO except for the main-thread block below, so the trash card and
        // move data are updated off the main thread after the UI has been applied.
        viewModelScope.launch(dispatcherProvider.io) {
            internalProjectModel = projectRepository.getInternalProject().getOrNull()

            // Canvases and projects are loaded in parallel
            val canvasDeferred = async { loadLocalCanvasEntities() }
            val projectDeferred = async { loadLocalProjectEntities() }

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
     * Without any purchase in the history, every stored purchase value is emptied.
     */
    private fun resetPurchaseInfo() {
        encryptedSharedPreference.proExportPeriod = ""
        encryptedSharedPreference.proCloudPeriod = ""
        encryptedSharedPreference.inAppPurchaseSku = ""
        encryptedSharedPreference.inAppPurchaseDate = 0
        encryptedSharedPreference.billingId = ""
        encryptedSharedPreference.purchaseOrderId = ""
    }

    /**
     * A null map counts as unavailable, and either of the two product IDs is enough to store true.
     */
    fun checkArePlayStoreProductsAvailable(productDetailsHashMap: Map<String, ProductDetails>?) {
        val arePlayStoreProductsAvailable =
            productDetailsHashMap != null &&
                    (productDetailsHashMap.containsKey("com.bosch.ptmt.cysano.pro.export") ||
                            productDetailsHashMap.containsKey("com.bosch.ptmt.cysano.pro"))

        encryptedSharedPreference.arePlayStoreProductsAvailable = arePlayStoreProductsAvailable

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

        appSharedPreference.isAnnualSubscriptionAvailable = isProCloudAnnual && isProExportAnnual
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

        if (buildConfigWrapper.isNA &&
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

        if (encryptedSharedPreference.isTrialPeriodForProExport.isNotEmpty()) {
            val startDateOfProExportFreeTrial =
                DateUtils.toLocalDateWithOffset(encryptedSharedPreference.isTrialPeriodForProExport)

            // A stored date that cannot be parsed, or one with no remaining days (the days left
            // go below zero after the end day), is cleared, so later calls skip this check.
            if (startDateOfProExportFreeTrial == null || getRemainingTrialDays(
                    startDateOfProExportFreeTrial
                ) <= 0L
            ) {
                encryptedSharedPreference.isTrialPeriodForProExport = ""
            }
        }
        // The same rule applies to the pro cloud trial, checked on its own regardless of the
        // export result.
        if (encryptedSharedPreference.isTrialPeriodForProCloud.isNotEmpty()) {
            val startDateOfProCloudFreeTrial =
                DateUtils.toLocalDateWithOffset(encryptedSharedPreference.isTrialPeriodForProCloud)
            if (startDateOfProCloudFreeTrial == null || getRemainingTrialDays(
                    startDateOfProCloudFreeTrial
                ) <= 0L
            ) {
                encryptedSharedPreference.isTrialPeriodForProCloud = ""
            }
        }
    }

    /**
     * Maps the stored subscription type to a period key in encrypted preferences. Any other type
     * only logs and leaves the stored period unchanged.
     */
    private fun syncLocalPaymentPeriodWithCloud() {
        viewModelScope.launch {
            com.orhanobut.logger.Logger.i("Subscription TYPE ${SubscriptionType.from(appSharedPreference.subscriptionType).name}")

            when (SubscriptionType.from(appSharedPreference.subscriptionType)) {
                SubscriptionType.PRO_CLOUD_ANNUAL -> {
                    encryptedSharedPreference.proCloudPeriod = "annual_price"
                }

                SubscriptionType.PRO_CLOUD_MONTHLY -> {
                    encryptedSharedPreference.proCloudPeriod = "monthly_price"
                }

                else -> {
                    Log.d("Not interested", "")
                }
            }
        }
    }

    /*
     * Drives the home screen: it answers toolbar, search, dialog and canvas taps by updating one held
     * HomeUiItem, pushing parts of it to observable fields, or asking BaseViewModel to navigate with
     * goTo. Subscription state read from the shared and encrypted preferences decides the pro label,
     * the toolbar title and which trial or subscription screen is shown. Search keeps the full entity
     * list and derives a filtered copy on the IO dispatcher, then hands it back on the main
     * dispatcher. Project creation runs the same way: saved and logged on IO, opened on main.
     */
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
        return if (authRepository.isUserLoggedIn() && encryptedSharedPreference.isProAccount) {
            val isProCloudTrialPeriodEnd = encryptedSharedPreference.isTrialPeriodForProCloud
            val isProExportTrialPeriodEnd = encryptedSharedPreference.isTrialPeriodForProExport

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
                    if (appSharedPreference.showTrialExpirationDialog) {
                        appSharedPreference.showTrialExpirationDialog = false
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
                || encryptedSharedPreference.isProExport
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
        uiItem.meonToolbarData = uiItem.meonToolbarData.copy(isSearch = true)
        _meonToolbarData.value = uiItem.meonToolbarData
    }

    override fun closeSearchTap() {
        uiItem.meonToolbarData = uiItem.meonToolbarData.copy(isSearch = false)
        _meonToolbarData.value = uiItem.meonToolbarData
        // Leaving search re-runs filtering so the list no longer reflects the typed query.
        filterEntities("")
    }

    private fun decideProLabelTitle(): Int {
        val isProExportPurchaseSku = encryptedSharedPreference.isProExportPurchaseSku
        val isProCloudPurchaseSku = encryptedSharedPreference.isProCloudPurchaseSku
        val isProCloudMultiLicenseSku = encryptedSharedPreference.isProCloudMultiLicenseSku
        val isProAccount = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant

        // Returns 0 instead of a string resource id when store products are unavailable, before
        // any purchase flag is considered.
        return if (!encryptedSharedPreference.arePlayStoreProductsAvailable) {
            0
        } else if (isProExportPurchaseSku || isProCloudPurchaseSku || isProCloudMultiLicenseSku || isProAccount) {
            R.string.pro
        } else {
            R.string.upgrade_0
        }
    }

    private fun decideProLabelBackground(): Int {
        val isProExportPurchaseSku = encryptedSharedPreference.isProExportPurchaseSku
        val isProCloudPurchaseSku = encryptedSharedPreference.isProCloudPurchaseSku
        val isProCloudMultiLicenseSku = encryptedSharedPreference.isProCloudMultiLicenseSku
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
        val isProExportPurchaseSku = encryptedSharedPreference.isProExportPurchaseSku
        val isProCloudPurchaseSku = encryptedSharedPreference.isProCloudPurchaseSku
        val isProCloudMultiLicenseSku = encryptedSharedPreference.isProCloudMultiLicenseSku
        val isProAccount = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant

        return if (!encryptedSharedPreference.arePlayStoreProductsAvailable) {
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

    // Publishes the last filter result as the shown list.
    private fun applyFilteredEntities() {
        _entities.value = filteredEntities
    }

    // Opens the project screen for a stored project, with its stored name and image.
    private fun openProject(projectUUID: String, isDemo: Boolean) {
        val project = projectRepository.getLocalProject(projectUUID).getOrNull()
        // The project screen itself handles demo projects, so isDemo changes nothing here.
        editProject(project?.name.orEmpty(), projectUUID, project?.imageFilename.orEmpty())
    }

    // Opens the sketch screen on a workspace just created (and stored) in the given project.
    private fun createCanvasOnMain(canvasModel: CanvasModel?, projectModel: ProjectModel) {
        canvasModel ?: return
        uiItem.canvasDataForResult =
            CanvasDataForResult(canvasModel.name.orEmpty(), canvasModel.uuid, projectModel.uuid)
        _modelLiveData.postValue(ResultUiModel(uiItem))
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

        // Creation and modification times are both the current time; the project is offline-only
        // until the cloud sync has pushed it (the sync takes offline-only projects as the ones only
        // here, ProjectBusinessExt.getOnlyLocalProjects, and clears the flag once pushed).
        val project = ProjectModel(
            projectName,
            DateUtils.currentDateTime,
            DateUtils.currentDateTime,
            "",
            projectUUID,
            ArrayList(),
            null,
            true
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
                    environment = "APP_ELEMENT_ACTION",
                    action = "CREATE_PROJECT",
                    details = "{uuid: $projectUUID, name: $projectName}"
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

    /*
     * Home-screen view model that handles the many dialog, toolbar, bottom-sheet and entity interfaces
     * the screen talks to. A mutable HomeUiItem holds the state of each dialog and of the toolbar. An
     * open method fills the matching section of that item and publishes it through a BaseViewModel
     * observable, and the dismiss method resets the flag and sets the data to null. Work that touches
     * storage or actions runs on the io dispatcher and then switches to main.immediate for UI updates.
     * allEntities holds the current entity list, which sorting replaces in place.
     */
    override fun createCanvas() {
        internalProjectModel?.let { projectModel ->
            viewModelScope.launch(dispatcherProvider.io) {
                // The result may be null; createCanvasOnMain still receives it as it is, while
                // analytics tracking below is skipped for null.
                val canvasModel = addCanvasToProjectAction(projectModel.uuid)
                // main.immediate runs the block at once when already on the main thread and
                // dispatches to main otherwise.
                withContext(dispatcherProvider.main.immediate) {
                    createCanvasOnMain(canvasModel, projectModel)
                }
                if (canvasModel != null) {
                    TealiumHelper.trackEventSelectContent(
                        "workspace", canvasModel.uuid
                    )
                }
            }
        }
    }

    override fun editCanvas(name: String, uuid: String) {
        uiItem.canvasDataForResult =
            CanvasDataForResult(name, uuid, internalProjectModel?.uuid ?: "")
        // postValue lets this run from any thread and publishes the whole uiItem rather than only
        // the canvas section.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        // Tablets get false here, so the sheet flag turns on only on phones, although the sheet
        // data below is published on both.
        _shouldShowBottomSheetDialog.value = !isTablet
        // copy keeps the other fields of the previous sheet data; a null entity name becomes an
        // empty string, and the menu items depend on the entity and the feature manager.
        uiItem.bottomSheetDialogData = uiItem.bottomSheetDialogData.copy(
            title = entity.data?.name ?: "",
            entity = entity,
            type = sheetType,
            items = BottomSheetItemProvider.initBottomSheetItems(
                entity, featureManager
            )
        )
        _bottomSheetDialogData.value = uiItem.bottomSheetDialogData
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        // sheetType is not used; every dismissal clears both the flag and the data.
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    override fun onBottomSheetItemClicked(
        textRes: Int, sheetType: BottomSheetType, entity: UIEntity?
    ) {
        // The sheet closes before any action runs, so a dialog opened by the action replaces it,
        // and a textRes that matches no branch only closes the sheet.
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            R.string.make_copy -> {
                entity?.let {
                    makeACopy(entity)
                }
            }
            R.string.rename_0 -> {
                entity?.let {
                    openRenameDialog(entity)
                }
            }
            R.string.share_0 -> {
                entity?.let {
                    share(entity, sheetType)
                }
            }
            R.string.move_0 -> {
                entity?.let {
                    openMoveDialog(entity)
                }
            }
            R.string.action_moveToTrash -> {
                entity?.let { moveToTrash(it) }
            }
            R.string.share_as_pdf -> {
                // PDF and CAD sharing apply only to canvases; for a project or a null entity, the
                // safe cast gives null and return leaves the method.
                shareAsPDF(entity as? UICanvasEntity ?: return)
            }
            R.string.share_as_x -> {
                shareAsCAD(entity as? UICanvasEntity ?: return)
            }
        }
    }

    private fun makeACopy(entity: UIEntity) {
        // A missing data object gives an empty uuid, and entities that are neither canvas nor
        // project are ignored.
        val uuid = entity.data?.uuid ?: ""
        when (entity) {
            is UICanvasEntity -> {
                makeCanvasCopy(uuid)
            }
            is UIProjectEntity -> {
                makeProjectCopy(uuid, entity.data.isDemo)
            }
        }
    }

    override fun openSortDialog() {
        _shouldShowSortDialog.value = true
        // Items are rebuilt from the stored preference on every open, so the highlighted option
        // matches the saved sort.
        uiItem.sortDialogData.items = initSortDialogItems(appSharedPreference)
        _sortDialogData.value = uiItem.sortDialogData
    }

    override fun dismissSortDialog() {
        _shouldShowSortDialog.value = false
        _sortDialogData.value = null
    }

    override fun onSortOptionSelected(textRes: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Maps the chosen label to its stored sort key; any unknown label falls back to date
            // ascending, the same as editing_date_ascending.
            val sortingString = when (textRes) {
                R.string.name_ascending -> {
                    (AppSharedPreference.SortingType.NAME_ASCENDING).value
                }
                R.string.name_descending -> {
                    (AppSharedPreference.SortingType.NAME_DESCENDING).value
                }
                R.string.editing_date_descending -> {
                    (AppSharedPreference.SortingType.DATE_DESCENDING).value
                }
                R.string.editing_date_ascending -> {
                    (AppSharedPreference.SortingType.DATE_ASCENDING).value
                }
                else -> {
                    (AppSharedPreference.SortingType.DATE_ASCENDING).value
                }
            }
            // Saved before sorting because sortEntities reads the order from appSharedPreference;
            // swapping these steps would sort by the old setting.
            appSharedPreference.sort = sortingString
            TealiumHelper.trackFeature(
                "sort",
                "home",
                textResolver.getString(textRes),
                ""
            )
            allEntities = sortEntities(allEntities, appSharedPreference)

            withContext(dispatcherProvider.main.immediate) {
                // Runs on main only after allEntities has been re-sorted on the io dispatcher.
                applySortOption(textRes)
            }
        }
    }

    private fun initSwitchPlanDialog(): ExpiryDialogData {
        // kotlin-result get returns null for an error, so a failed lookup leaves the project name
        // empty through orEmpty.
        val demoProject = projectRepository.getLocalDemoProject().get()
        return ExpiryDialogData(
            contactEmail = decideContactEmail(encryptedSharedPreference),
            demoProjectName = demoProject?.name.orEmpty(),
        )
    }

    /**
     * expiryDateDays defaults to -1 when the caller passes no day count.
     */
    private fun initExpiryTrialDialog(expiryDateDays: Int = -1): ExpiryDialogData {
        return ExpiryDialogData(
            titleRes = R.string.expiry_headline_yourProTrialExpiresIn,
            headerRes = R.string.expiry_text_yourProTrialExpiresIn,
            descriptionItems = setOf(
                R.string.five_gb_cloud_storage,
                R.string.no_limit_on_creation_of_projects_and_workspaces,
                R.string.pdf_export_with_own_company_logo
            ),
            expiresInDates = expiryDateDays
        )
    }

    // Consumes the one-time pro-to-free switch flag and clears the stored subscription data.
    private fun isSubscriptionPlanSwitch(): Boolean {
        // Example: with the flag true and a logged-in user, the flag and the two stored values are
        // cleared and true is returned; a second call then returns false. While logged out, the
        // flag is kept for a later check.
        return if (appSharedPreference.showProToFreePlanSwitch &&
            authRepository.isUserLoggedIn()
        ) {
            appSharedPreference.showProToFreePlanSwitch = false
            encryptedSharedPreference.proCloudPeriod = ""
            encryptedSharedPreference.inAppPurchaseSku = ""
            true
        } else {
            false
        }
    }

    override fun gotIt() {
        // Rebuilds the toolbar from the current plan state but keeps isSearch, so an open search
        // survives closing the expiry dialog.
        uiItem.meonToolbarData = MeonToolbarData(
            title = decideToolbarTitle(),
            labelBackgroundRes = decideProLabelBackground(),
            labelRes = decideProLabelTitle(),
            contextIconRes = R.drawable.ic_search,
            endIconRes = R.drawable.ic_menu,
            isSearch = uiItem.meonToolbarData.isSearch
        )
        _meonToolbarData.value = uiItem.meonToolbarData
        _shouldShowExpiryDialog.value = false
        _expiryDialogData.value = null
    }

    override fun signUp() {
        // Same steps as gotIt: refresh the toolbar, keep the search state and close the expiry
        // dialog.
        uiItem.meonToolbarData = MeonToolbarData(
            title = decideToolbarTitle(),
            labelBackgroundRes = decideProLabelBackground(),
            labelRes = decideProLabelTitle(),
            contextIconRes = R.drawable.ic_search,
            endIconRes = R.drawable.ic_menu,
            isSearch = uiItem.meonToolbarData.isSearch
        )
        _meonToolbarData.value = uiItem.meonToolbarData
        _shouldShowExpiryDialog.value = false
        _expiryDialogData.value = null
    }

    override fun openCreateDialog() {
        _shouldShowCreateDialog.value = true
        // Item set is rebuilt on every open: one entry creates a project and the other a
        // workspace.
        uiItem.createDialogData.items = initCreateDialogItems()
        _createDialogData.value = uiItem.createDialogData
    }

    override fun dismissCreateDialog() {
        _shouldShowCreateDialog.value = false
        _createDialogData.value = null
    }

    private fun initCreateDialogItems(): Set<CreateDialogItem> {
        return setOf(
            CreateDialogItem(R.drawable.ic_icon_document_blue, R.string.project),
            CreateDialogItem(R.drawable.ic_canvas_blue, R.string.workspace),
        )
    }

    /*
     * Moves a canvas from one project into another and turns cloud canvases or projects into local
     * ones for the home screen. When the canvas move view is open, a pending move opens the move
     * dialog. That dialog shades every canvas entity and publishes the move data held in uiItem.
     * moveConfirmed copies the canvas into internalProjectModel, detaches and deletes it from its
     * source project, then dismisses the dialog and reloads. Dismissal resets the shading, the dialog
     * data and the saved navigation keys, while the convert dialog picks its texts by entity kind and
     * hands confirmation to the matching conversion.
     */
    /**
     * Reopens the move dialog only when the move view is open, a source canvas UUID exists and the
     * local lookup yields a canvas; get() turns an Err into null, so a failed lookup is skipped
     * without notice.
     */
    private suspend fun handleMoveData() {
        if (isCanvasMoveViewOpen()) {
            val sourceCanvasUUID = getSourceCanvasUUID()
            if (sourceCanvasUUID != null) {
                val localCanvas = localCanvasRepository.getLocalCanvas(sourceCanvasUUID).get()
                if (localCanvas != null) {
                    openMoveDialog(UICanvasEntity(UIEntityData(uuid = sourceCanvasUUID, name = localCanvas.name)), getSourceProjectUUID())
                }
            }
        }
    }

    //Move Dialog
    override fun openMoveDialog(entity: UIEntity, projectUUID: String?) {
        // Every canvas is shaded, not only the one being moved.
        _entities.value.filterIsInstance<UICanvasEntity>().forEach {
            it.shouldShowEntityShadow = true
        }

        _shouldShowMoveDialog.value = true
        // apply mutates the shared uiItem.moveDialogData object and publishes that same instance;
        // an entity without data gives an empty name and UUID.
        _moveDialogData.value = uiItem.moveDialogData.apply {
            entityName = entity.data?.name ?: ""
            entityUUID = entity.data?.uuid ?: ""
            projectEntityUUID = projectUUID
        }
    }

    override fun moveConfirmed(entityUUID: String, sourceProjectUUID: String) {
        // A confirmation that arrives after the move view has closed only closes the dialog and
        // shows the move alert toast.
        if (!isCanvasMoveViewOpen()) {
            dismissMoveDialog()
            _userRequestLiveData.value = ShowToast(R.string.move_workspace_alert)
            return
        }

        viewModelScope.launch(dispatcherProvider.io) {
            internalProjectModel?.let { targetProjectModel ->
                val time = DateUtils.currentDateTime

                // Canvas is copied into the target project
                val movedCanvasModel: CanvasModel? = copyCanvasAction.invoke(entityUUID)
                // The copy gets one timestamp for both created and modified dates and is saved
                // before any project refers to it.
                movedCanvasModel?.apply {
                    modifiedDate = time
                    createdDate = time
                    localCanvasRepository.saveLocalCanvas(movedCanvasModel)
                }
                // The target project is updated only when the copy succeeded: reference added,
                // date bumped, project saved, then the copy shown in the UI.
                if (movedCanvasModel != null) {
                    targetProjectModel.apply {
                        addCanvasReferenceToProject(movedCanvasModel.uuid)
                        modifiedDate = time
                        projectRepository.saveLocalProject(this)
                        addCanvasCopyToUI(movedCanvasModel)
                    }
                }

                // Canvas is removed from the source project and deleted
                if (movedCanvasModel != null) projectRepository.getLocalProject(sourceProjectUUID).apply {
                    when (this) {
                        is Ok -> {
                            value?.apply {
                                removeCanvasReferenceFromProject(entityUUID)
                                modifiedDate = time
                                // The canvas is hard deleted before the source project, now
                                // without its reference, is saved.
                                localCanvasRepository.hardDeleteLocalCanvas(entityUUID)
                                projectRepository.saveLocalProject(this)
                            }
                        }

                        is Err -> {
                            error
                        }
                    }
                }

                // Removal from the source project is recorded for logged-in users
                if (movedCanvasModel != null && authRepository.isUserLoggedIn()) {
                    // Logged-in users get a record of the source project and removed canvas UUIDs
                    // with the flag false.
                    projectDeleteDao.insertProjectInDB(
                        ProjectDeleteData(sourceProjectUUID, entityUUID, false)
                    )
                }

                // Tracking move action
                TealiumHelper.trackFeature("move", "workspace", "", movedCanvasModel?.uuid)
            }
            // Runs even when internalProjectModel is null, so the dialog always closes and the
            // list reloads with true.
            dismissMoveDialog()
            loadEntities(true)
        }
    }

    /**
     * Undoes everything openMoveDialog set, including the entityUUID written into the shared
     * uiItem data.
     */
    override fun dismissMoveDialog() {
        _shouldShowMoveDialog.value = false
        _moveDialogData.value = null
        uiItem.moveDialogData.entityUUID = ""
        _entities.value.filterIsInstance<UICanvasEntity>().forEach {
            it.shouldShowEntityShadow = false
        }
        // These keys live in SavedStateHandle and survive recreation, so they are removed here so
        // they do not carry over once the dialog is gone.
        savedStateHandle.remove<String>("canvas_uuid")
        savedStateHandle.remove<String>("view")
        savedStateHandle.remove<String>("projectId")
    }

    //Convert Dialog
    override fun openConvertDialog(isProject: Boolean, entity: UIEntity) {
        // For example, isProject true gives readonly_to_local_msg as title and
        // convert_to_local_project as button; false gives the workspace variants.
        _shouldShowConvertDialog.value = true
        _convertDialogData.value = ConvertDialogData(
            entity = entity,
            descriptionRes = if (isProject) R.string.readonly_to_local_msg else R.string.convert_to_local_info_message,
            btnConvertRes = if (isProject) R.string.convert_to_local_project else R.string.convert_to_local_workspace
        )
    }

    override fun dismissConvertDialog() {
        _shouldShowConvertDialog.value = false
        _convertDialogData.value = null
    }

    /**
     * The dialog closes before conversion starts; any other UIEntity kind is ignored by the when.
     */
    override fun convertCloudToLocalEntity(entity: UIEntity) {
        dismissConvertDialog()
        when (entity) {
            is UICanvasEntity -> convertCloudToLocalCanvas(entity.data.uuid)
            is UIProjectEntity -> convertCloudToLocalProject(entity.data.uuid)
        }
    }

    /*
     * Turns a cloud project or canvas into a local, offline-only copy and removes the cloud original,
     * all on an IO coroutine. Each conversion copies the item, stamps it with one creation time, saves
     * it locally, deletes it remotely and from the local database, then refreshes the published entity
     * list and logs the old and new identifiers. Canvas conversion depends on internalProjectModel
     * being set first, because the new canvas is linked into that project.
     */
    /*
     * The view model answers many dialog and toolbar interaction interfaces, while the two copy
     * actions and the two remote repositories drive the conversions below.
     */
    /**
     * The copy is saved before either delete runs, so the original is only removed once a local
     * version exists.
     */
    private fun convertCloudToLocalProject(projectUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The time is captured once, so the project and every converted canvas share the same
            // created and modified time.
            val creationTimeStamp = DateUtils.currentDateTime

            // If the copy fails and returns null, the coroutine ends before anything is saved or
            // deleted.
            val tempCloudProject = copyProjectAction(projectUUID) ?: return@launch
            tempCloudProject.apply {
                this.createdDate = creationTimeStamp
                this.modifiedDate = creationTimeStamp
                this.isOfflineOnly = true
                this.isReadOnly = false
            }
            // Marking the copy offlineOnly and not readOnly makes it an editable local item before
            // it is stored.
            projectRepository.saveLocalProject(tempCloudProject)

            // this method is used to permanently delete an element from the cloud
            remoteProjectRepository.deleteProjectById(
                projectId = projectUUID,
                timestamp = DateUtils.toTimeStamp(DateUtils.currentDateTime),
            )
            // this method is used to hard delete a cloud element from the local db
            projectRepository.hardDeleteLocalProjectWithReferences(projectUUID)

            // UI Update.
            addProjectCopyToUI(tempCloudProject)
            // Entities whose data is null are kept, since null never equals the project UUID.
            allEntities = allEntities.filter { it.data?.uuid != projectUUID }
            _entities.value = allEntities
            // The log receives the cloud UUID first and the copy's UUID second.
            logDuplicateProjectEvent(projectUUID, tempCloudProject.uuid)

            /* There can be canvases in the cloud
                that being copied to a local project. Hence to maintain the local integrity we
                need to convert all the referenced cloud canvases to local canvases and
                store them here to maintain the integrity of the system
             */
            tempCloudProject.canvasReferences()?.forEach { canvasReference ->
                localCanvasRepository.getLocalCanvas(canvasReference).getOrNull()?.apply {
                    // A referenced canvas that getOrNull cannot resolve locally is skipped without
                    // error. One that resolves gets the same local flags and timestamp as the
                    // project.
                    isOfflineOnly = true
                    isReadOnly = false
                    createdDate = creationTimeStamp
                    modifiedDate = creationTimeStamp
                    localCanvasRepository.saveLocalCanvas(this)
                }
            }
        }
    }

    /**
     * The steps follow the same copy, save and delete order as project conversion, and then the
     * canvas is also registered in the open project.
     */
    private fun convertCloudToLocalCanvas(canvasUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {

            val creationTimeStamp = DateUtils.currentDateTime

            // Without a current project, nothing is copied or deleted, because the remote delete
            // needs the project's UUID.
            val project = internalProjectModel ?: return@launch

            val tempCloudCanvas = copyCanvasAction(canvasUUID) ?: return@launch

            tempCloudCanvas.apply {
                modifiedDate = creationTimeStamp
                createdDate = creationTimeStamp
                isOfflineOnly = true
                isReadOnly = false
            }

            // The local copy is stored before the cloud canvas and its local record are deleted.
            localCanvasRepository.saveLocalCanvas(tempCloudCanvas)

            // this method is used to permanently delete an element from the cloud
            remoteCanvasRepository.delete(
                canvasId = canvasUUID,
                projectId = project.uuid,
                timestamp = DateUtils.toTimeStamp(DateUtils.currentDateTime),
            )
            // this method is used to hard delete a cloud element from the local db
            localCanvasRepository.hardDeleteLocalCanvas(canvasUUID)

            /* now that the canvas has been duplicated to the local project it is necessary to update the UI and
                other references if any.
            */
            project.apply {
                // The mutation changes the same object held in internalProjectModel, so the
                // in-memory project gains the reference as well.
                addCanvasReferenceToProject(tempCloudCanvas.uuid)
                modifiedDate = creationTimeStamp
            }

            // The project is saved only after the new reference and modified date are set, so the
            // stored project points at the new canvas.
            projectRepository.saveLocalProject(project)

            addCanvasCopyToUI(tempCloudCanvas)

            // This at the very end is for UI Update
            allEntities = allEntities.filter { it.data?.uuid != canvasUUID }
            _entities.value = allEntities
            // The log receives the cloud canvas UUID first and the copy's UUID second.
            logCopyWorkspaceEvent(canvasUUID, tempCloudCanvas.uuid)
        }
    }

    /*
     * Backs the home screen: it holds the list of projects and canvases, plus toolbar, dialog and
     * loading state, as flows for the UI to observe, and it answers the many dialog and toolbar
     * interaction interfaces it implements. Loading starts as soon as the ViewModel is built.
     * Duplicating a project runs on the IO dispatcher: the copy is renamed, re-dated, saved, put into
     * the sorted list on the main thread and logged, and then its canvases are re-dated. The shared
     * state is allEntities, which is rebuilt in the background and then published through _entities on
     * the main thread.
     */
  private var selectedEntityUUID: String? = null

  private var selectedEntities: MutableStateFlow<List<UIEntity>> = MutableStateFlow(listOf())

  private var _upButtonState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _toolbarTitle: MutableStateFlow<String> = MutableStateFlow("")
  private var _expandedBottomSheetHeight: MutableStateFlow<Int> = MutableStateFlow(0)
  private var _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _shouldShowConflictDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val shouldShowConflictDialog: StateFlow<Boolean> get() = _shouldShowConflictDialog
  private var _shouldShowFileCountDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
  private var _sortMenuItem: MutableStateFlow<Int?> = MutableStateFlow(null)
  private var neverShowFileCountDialog: Boolean = false



  fun duplicateProject(projectUUID: String, isDemo: Boolean) {
    makeProjectCopy(projectUUID, isDemo)
  }

  private fun makeProjectCopy(projectUUID: String, isDemoProject: Boolean) {
    // Demo projects are never copied; the user gets an info snackbar and no coroutine is launched.
    if (isDemoProject) {
      showInfoSnackBar(R.string.demo_project_restricted_action_message)
      return
    }
    viewModelScope.launch(dispatcherProvider.io) {
      // One timestamp is taken before copying, so the project and all of its canvases get the same
      // created and modified dates.
      val now = DateUtils.currentDateTime
      val copiedProject = copyProjectAction.invoke(projectUUID)

      if (copiedProject != null) {
        // The resolved copy string is added after a space, so a project named "Kitchen" becomes
        // "Kitchen" plus a space plus that string.
        copiedProject.name = copiedProject.name + " " + textResolver.getString(com.bosch.ptmt.cysano.R.string.copy)
        copiedProject.createdDate = now
        copiedProject.modifiedDate = now
        //Offline only should depend on pro subscription variant
        val isProCloudSubscription = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
        // Any subscription that is not a pro cloud variant marks the copy offline-only.
        copiedProject.isOfflineOnly = !isProCloudSubscription

        // The copy is saved locally before it is added to the list, so the screen never lists a
        // project that was not stored.
        projectRepository.saveLocalProject(copiedProject)
        addProjectCopyToUI(copiedProject)
        logDuplicateProjectEvent(projectUUID, copiedProject.uuid)
      }

      // Runs only when the copy succeeded. Canvases that getOrNull cannot load are skipped without
      // error, and they are re-dated only after the project already appears in the list.
      copiedProject?.canvasReferences()?.forEach { canvasUUID ->
        localCanvasRepository.getLocalCanvas(canvasUUID).getOrNull()?.let {
          it.createdDate = now
          it.modifiedDate = now
          localCanvasRepository.saveLocalCanvas(it)
        }
      }
      // This tracking call runs even when the copy returned null, and then it passes a null uuid.
      TealiumHelper.trackFeature("copy","project","",copiedProject?.uuid)
    }
  }

  private fun showInfoSnackBar(@StringRes infoStringId: Int) {
    _snackBarMessage.value = textResolver.getString(infoStringId)
    _shouldShowInfoSnackbar.value = true
    // The undo action is hidden because this message has nothing to undo.
    _shouldShowUndoAction.value = false
  }

  private suspend fun addProjectCopyToUI(projectModel: ProjectModel) {
    // A missing project name becomes an empty description, and amountOfReferences is the number of
    // canvas references in the copy.
    val uiEntity = UIProjectEntity(
      data = UIEntityData(
        imagePath = thumbnailRepository.getFile(projectModel.imageFilename ?: "")?.path ?: "",
        name = projectModel.name ?: "",
        uuid = projectModel.uuid,
        date = projectModel.modifiedDate,
        iconRes = statusUtils.getProjectIcon(projectModel)
      ),
      canvasCountInProject = projectModel.canvasReferences().size
    )

    // The copy is appended and the whole list is re-sorted by the saved sort preference, so three
    // entities plus the copy give four entities in sort order rather than the copy at the end.
    allEntities = allEntities.plus(uiEntity).sortEntities(appSharedPreference)

    // The flow is updated and scrolled on main.immediate, which runs at once instead of
    // re-dispatching when the caller is already on main. The scroll uses the published sorted
    // list, so the target position matches what is shown.
    withContext(dispatcherProvider.main.immediate) {
      _entities.value = allEntities
      tryScrollTo(uuid = projectModel.uuid, sortedEntities = _entities.value)
    }
  }

  private suspend fun logDuplicateProjectEvent(oldUUID: String, newUUID: String) {
    // The event value holds both UUIDs as plain text, for example {oldUUID: a, newUUID: b}.
    saveLogToLocalDbAction.invoke(
      LogData(
        environment = "APP_ELEMENT_ACTION",
        action = "COPY_PROJECT",
        details = "{oldUUID: $oldUUID, newUUID: $newUUID}"
      )
    )
  }

    /*
     * Keeps the home screen's sorted list of project and canvas entities in state flows, copies a
     * canvas into the current project and moves entities to the trash. A copy runs on the IO
     * dispatcher in a fixed order: duplicate, rename and save the canvas, reference it from the
     * project and save the project, add it to the UI list, then write a local log and a tracking
     * event. allEntities and _entities are maintained separately and are replaced on the main
     * dispatcher. _scrollToItem holds an index the UI should scroll to until onScrollHandled clears
     * it.
     */
    private fun makeCanvasCopy(canvasUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Read once so the canvas's created and modified dates and the project's modified date
            // all share one timestamp.
            val now = DateUtils.currentDateTime

            val currentProjectModel = internalProjectModel ?: return@launch

            // When the copy returns null, only a tracking event with a null id is sent; nothing is
            // saved and the UI is unchanged.
            val canvasModel = copyCanvasAction.invoke(canvasUUID)
            if (canvasModel == null) {
                // Tealium Tracking
                TealiumHelper.trackFeature("copy", "workspace", "", null)
                return@launch
            }

            // The resolved copy string is appended after a space, so a canvas named "Plan" becomes
            // "Plan" followed by a space and that string.
            canvasModel.name = canvasModel.name + " " + textResolver.getString(R.string.copy)
            canvasModel.modifiedDate = now
            canvasModel.createdDate = now
            // The copy is marked offline-only unless the stored subscription type resolves to a
            // pro cloud variant.
            canvasModel.isOfflineOnly = !(
                SubscriptionType.from(appSharedPreference.subscriptionType)
                    .isProCloudVariant
                )
            // The canvas is saved before the project stores its reference.
            localCanvasRepository.saveLocalCanvas(canvasModel)

            currentProjectModel.addCanvasReferenceToProject(canvasModel.uuid)
            currentProjectModel.modifiedDate = now

            projectRepository.saveLocalProject(currentProjectModel)

            addCanvasCopyToUI(canvasModel)
            logCopyWorkspaceEvent(canvasUUID, canvasModel.uuid)

            // Tealium Tracking
            TealiumHelper.trackFeature("copy", "workspace", "", canvasModel.uuid)
        }
    }

    private suspend fun addCanvasCopyToUI(canvasModel: CanvasModel) {
        // A missing image filename is passed as an empty string, and a null file gives the entity
        // an empty image path.
        val imageFile = thumbnailRepository.getFile(canvasModel.imageFilename ?: "")

        val canvasEntity = UICanvasEntity(
            data = UIEntityData(
                name = canvasModel.name.orEmpty(),
                imagePath = imageFile?.path.orEmpty(),
                uuid = canvasModel.uuid,
                date = canvasModel.modifiedDate,
                iconRes = statusUtils.getCanvasIcon(canvasModel)
            )
        )

        // Appends the entity and re-sorts the whole list by the stored sort preference, so where
        // the copy appears depends on that setting.
        allEntities = (allEntities + canvasEntity).sortEntities(appSharedPreference)

        // State is assigned on the main thread, and the scroll index is looked up in the same
        // sorted list that was just published.
        withContext(dispatcherProvider.main.immediate) {
            _entities.value = allEntities
            tryScrollTo(canvasModel.uuid, _entities.value)
        }
    }

    /**
     * Stores the source and new canvas UUIDs in one local log row.
     */
    private suspend fun logCopyWorkspaceEvent(oldUUID: String, newUUID: String) {
        saveLogToLocalDbAction.invoke(
            LogData(
                environment = "APP_ELEMENT_ACTION",
                action = "COPY_WORKSPACE",
                details = "{oldUUID: $oldUUID, newUUID: $newUUID}"
            )
        )
    }

    internal fun tryScrollTo(uuid: String, sortedEntities: List<UIEntity>) {
        val index = sortedEntities.indexOfFirst { it.data?.uuid == uuid }
        // When the UUID is not in the list, any pending scroll index is left unchanged.
        if (index < 0) return

        _scrollToItem.value = index
    }

    /** call this after scrolling has finished */
    override fun onScrollHandled() {
        _scrollToItem.value = null
    }

    private fun moveToTrash(entity: UIEntity) {
        // Demo projects cannot be trashed; the snackbar is shown and no coroutine is started.
        if (entity is UIProjectEntity && entity.data.isDemo) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }
        viewModelScope.launch(dispatcherProvider.io) {
            // Entries are matched by UUID, so every entry sharing the trashed entity's UUID is
            // removed, and each list is re-sorted after filtering.
            val updatedEntities1 =
                _entities.value.filter { it.data?.uuid != entity.data?.uuid }
                    .sortEntities(appSharedPreference)

            val updatedEntities2 =
                allEntities.filter { it.data?.uuid != entity.data?.uuid }
                    .sortEntities(appSharedPreference)

            // Both lists are replaced together on the main thread before deleteEntity runs, so the
            // item leaves the UI before its deletion is carried out.
            withContext(dispatcherProvider.main.immediate) {
                finishMoveToTrash(entity, updatedEntities2, updatedEntities1)
            }
            deleteEntity(entity)
        }
    }

    /*
     * Backs the home screen by implementing many dialog, toolbar and entity interaction interfaces in
     * one view model, turning user actions into repository deletes, cloud sync scheduling, navigation
     * events and analytics calls. Repository, auth, feature flags and dispatchers come from
     * BaseViewModel; only the conflict lookup, the sync scheduler and the pending-delete table are
     * injected here.
     */
    /**
     * Chooses the delete path by runtime type; any UIEntity that is neither a canvas nor a project
     * is ignored without feedback.
     */
    private fun deleteEntity(entity: UIEntity) {
        if (entity is UICanvasEntity) {
            deleteCanvasFromProject(entity.data.uuid)
        } else if (entity is UIProjectEntity) {
            deleteProject(entity.data.uuid)
        }
    }

    private fun deleteCanvasFromProject(canvasUUID: String) {
        // Repository and database work runs on the IO dispatcher inside viewModelScope, so the
        // coroutine is cancelled if the view model is cleared partway through the delete.
        viewModelScope.launch(dispatcherProvider.io) {
            projectRepository.deleteCanvasFromProject(
                internalProjectModel?.uuid ?: "", canvasUUID,
            )
            // Reloaded after the delete so the sync record below and later canvas operations use
            // the project without the removed canvas.
            internalProjectModel = projectRepository.getInternalProject().getOrNull()

            // Add deleted canvas to deleted table for cloud sync
            if (authRepository.isUserLoggedIn()) {
                // The pending-delete row is written only for signed-in users. The third argument
                // is false here; deleteProject passes true and an empty second argument instead of
                // a canvas id.
                projectDeleteDao.insertProjectInDB(
                    ProjectDeleteData(
                        internalProjectModel?.uuid, canvasUUID, false,
                    )
                )
            }
            // Switches to the main dispatcher for the UI refresh. Immediate runs the block inline
            // when already on main instead of reposting it, and the coroutine returns to IO
            // afterwards for tracking.
            withContext(dispatcherProvider.main.immediate) {
                refreshTrashAfterCanvasDelete()
            }
            TealiumHelper.trackFeature(
                "delete",
                "workspace",
                "",
                canvasUUID,
            )
        }
    }

    private fun deleteProject(projectUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Soft-deletes the project locally with a user-initiated reason instead of removing it
            // outright, then records it for cloud sync if the user is signed in.
            projectRepository.softDeleteLocalProject(
                projectUUID,
                DeleteReason.USER_INITIATED
            )

            // Add deleted project to deleted table for cloud sync
            if (authRepository.isUserLoggedIn()) {
                projectDeleteDao.insertProjectInDB(
                    ProjectDeleteData(
                        projectUUID, "", true,
                    )
                )
            }
            // The UI update on main runs only after the local delete and the sync record are
            // written.
            withContext(dispatcherProvider.main.immediate) { refreshTrashAfterProjectDelete() }
            TealiumHelper.trackFeature(
                "delete",
                "project", "", projectUUID,
            )
        }
    }

    private fun share(entity: UIEntity, sheetType: BottomSheetType) {
        // Checks this gate first: when export is restricted, access is tracked as restricted and
        // the user is sent to the subscription screen, skipping all share handling.
        if (featureManager.exportProFeature.isRestricted) {
            TealiumHelper.trackFeatureAccess("restricted", "share", sheetType.toString(), false)
            goTo(ToSubscriptionActivity())
            return
        } else TealiumHelper.trackFeatureAccess("enabled", "share", sheetType.toString(), true)
        when (entity) {
            is UICanvasEntity -> {
                // A canvas is shared only when the pro feature is enabled; otherwise the call ends
                // silently after the access event.
                if (featureManager.proFeature.isEnabled) {
                    // With sketch references, the user picks a format from a bottom sheet. Without
                    // them but with at least one reference, the canvas goes straight to PDF. With
                    // a count of zero, nothing happens. For example, referenceCountInCanvas 3 and
                    // an empty sketch list leads directly to shareAsPDF.
                    if (entity.sketchReferences.isNotEmpty()) {
                        _shouldShowBottomSheetDialog.value = true
                        // The copy keeps the other fields of the existing sheet data and replaces
                        // the title, entity, sheet type and the share items built from the current
                        // feature flags. The result is stored back in uiItem before it is
                        // published.
                        uiItem.bottomSheetDialogData = uiItem.bottomSheetDialogData.copy(
                            title = textResolver.getString(
                                R.string.share_itemX, entity.data.name ?: ""
                            ),
                            entity = entity,
                            type = sheetType,
                            items = BottomSheetItemProvider.createHomeAndProjectShareSheetItems(
                                featureManager
                            ),
                        )
                        _bottomSheetDialogData.value = uiItem.bottomSheetDialogData
                    } else if (entity.referenceCountInCanvas > 0) {
                        shareAsPDF(entity)
                    }
                }
            }

            is UIProjectEntity -> {
                // A project skips the format sheet and goes straight to the project share screen.
                TealiumHelper.trackEventShare("workspace", "project_export")
                goTo(ToShareProject(entity.data.uuid, entity.data.name, "project"))
            }
        }
    }

    /**
     * Uses the cached internal project's uuid as the owning project of the canvas.
     */
    private fun shareAsPDF(entity: UICanvasEntity) {
        TealiumHelper.trackEventShare("workspace_export", "pdf")
        goTo(ToShareCanvas(internalProjectModel?.uuid ?: "", entity.data.uuid, entity.data.name, "canvas"))
    }


    /**
     * CAD export hands the canvas name and its sketch references to the CAD options screen.
     */
    private fun shareAsCAD(entity: UICanvasEntity) {
        TealiumHelper.trackEventShare("workspace", "workspace_export_cad")
        goTo(ToCADOptionScreenScreen(entity.data.name, entity.sketchReferences))
    }

    fun handleProjectSyncConflict() {
        // Without a pending merge conflict, a sync run is scheduled with zero delay. With a
        // conflict, the dialog is shown instead and no sync is scheduled.
        if (!CloudConflictProjects.doCloudMergeConflictExists()) {
            cloudSyncScheduler.enqueueWork(0L)
        } else {
            showCloudConflictDialog()
        }

    }

    fun showCloudConflictDialog() {
        viewModelScope.launch(dispatcherProvider.io) {
            // The lookup returns the app-side and cloud-side versions, and either may be null.
            val (appMergeConflictProject, cloudMergeConflictProject) =
                getConflictModelItems()
            // The dialog title takes the app project's name, then falls back to the cloud
            // project's name, then to an empty string when both are missing.
            uiItem.conflictDialogData = uiItem.conflictDialogData.copy(
                entityName = appMergeConflictProject?.name ?: cloudMergeConflictProject?.name
                ?: "", localProject = appMergeConflictProject,
                cloudProject = cloudMergeConflictProject,
            )
            // The dialog data is published before the show flag is set, so the dialog already has
            // the filled-in pair when it appears.
            _conflictDialogData.value = uiItem.conflictDialogData
            _shouldShowConflictDialog.value = true
            // Log for events
            GlobalAppEvents.logEventsWrapper(
                saveLogToLocalDbAction,
                dispatcherProvider.io,
                Environment.CLOUD_DATA_SYNC.environment,
                Action.CONFLICT_PRESENTED.action,
                String.format(
                    "{ uuid: %s, cloudTimestamp: %s, appTimestamp: %s, lastSync: %s }",
                    cloudMergeConflictProject?.uuid,
                    cloudMergeConflictProject?.modifiedDate,
                    appMergeConflictProject?.modifiedDate,
                    MMPreference.getInstance().cloudlastSyncDate
                )
            )
        }
    }

    /**
     * Stamps the current time as the last sync date before scheduling an immediate sync run, so
     * the next conflict log reports this time as lastSync.
     */
    private fun continueCloudSync() {
        MMPreference.getInstance().cloudlastSyncDate = DateUtils.currentDateTime
        cloudSyncScheduler.enqueueWork(0L)
    }

    fun showCanvasLoader() {
        // tryEmit does not suspend, so this can be called from code that is not in a coroutine.
        _showCanvasLoader.tryEmit(true)
    }

    private fun hideCanvasLoader() {
        _showCanvasLoader.tryEmit(false)
    }

    /**
     * Each promotion tracker sends one event under the home ad category with a single attribute
     * whose key names the action and banner position and whose value is the target id.
     */
    fun trackPromotionDisplay(targetId: String) {
        TealiumHelper.trackEvent(
            category = "Ad - Home",
            data = mutableMapOf(
                "DidShow - Banner - Top" to targetId
            ),
        )
    }

    fun trackPromotionSelection(targetId: String) {
        TealiumHelper.trackEvent(
            category = "Ad - Home",
            data = mutableMapOf(
                "Selected - Banner - Top" to targetId
            ),
        )
    }

    fun trackPromotionDismissal(targetId: String) {
        TealiumHelper.trackEvent(
            category = "Ad - Home",
            data = mutableMapOf(
               "Dismissed - Banner - Top" to targetId
            ),
        )
    }

    /**
     * Passes the throwable object itself as the attribute value, so the tracking helper decides
     * how it is rendered.
     */
    fun trackException(throwable: Throwable){
        TealiumHelper.trackEvent(
            category = "Exception",
            data = mutableMapOf(
                "Exception" to throwable
            ),
        )
    }

    /*
     * Manages the home screen's rename dialog and applies renames of projects and canvases to the
     * entity list shown on screen. A rename request opens the dialog; typing in it updates a validity
     * flag; confirming closes it and sends the request to the matching local rename action on an IO
     * coroutine. On success the one renamed entry in `_entities` is replaced, the whole list is
     * re-sorted and then published on the main dispatcher. Every outcome sends a tracking event.
     */
    /*
     * Both rename actions are injected, so this view model only edits in-memory UI state and, for
     * canvases, saves the held project model. The actions do the persistence of the rename itself.
     */
    // rename
    override fun openRenameDialog(entity: UIEntity) {
        // Only a project can be a demo entity here; a canvas always passes this check.
        val isDemoProject = entity is UIProjectEntity && entity.data.isDemo
        
        // A demo project gets an info snackbar in place of the dialog, and no dialog state
        // changes.
        if (isDemoProject) {
            showInfoSnackBar(R.string.demo_project_restricted_action_message)
            return
        }
        _shouldShowRenameDialog.value = true
        // `apply` changes the shared `renameDialogData` object in place, and `let` then publishes
        // that same object.
        uiItem.renameDialogData.apply {
            this.entity = entity
            // Any entity that is neither a canvas nor a project gets title resource 0.
            titleRes = when {
                entity is UICanvasEntity -> R.string.rename_workspace
                entity is UIProjectEntity -> R.string.rename_project
                else -> 0
            }
        }.let { _renameDialogData.value = it }
    }

    /**
     * Clears both the visibility flag and the dialog data, so the next opening starts from fresh
     * data.
     */
    override fun onRenameDialogDismiss() {
        _shouldShowRenameDialog.value = false
        _renameDialogData.value = null
    }

    override fun onRenameDialogConfirmation(entityName: String, uiEntity: UIEntity) {
        // The dialog is closed before the rename starts, so it never waits on the background work.
        onRenameDialogDismiss()
        if (uiEntity is UIProjectEntity) {
            renameProject(uiEntity.data.uuid, entityName)
        } else if (uiEntity is UICanvasEntity) {
            renameCanvas(uiEntity.data.uuid, entityName)
        }
    }

    /**
     * Only the validity flag changes, via `copy`. When no dialog data is present the value stays
     * null.
     */
    override fun onEntityNameChangeInDialog(entityName: String) {
        _renameDialogData.value = _renameDialogData.value?.copy(
            hasValidEntityName = TextValidationUtils.isValidName(entityName)
        )
    }

    /**
     * Runs on the IO dispatcher because the rename action and the project save may block.
     */
    private fun renameCanvas(entityUUID: String, entityName: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            val canvasRename =
                updateLocalCanvasNameAction.invoke(RenameActionInput(entityUUID, entityName))
            when (canvasRename) {
                is Ok -> {
                    val updatedCanvasModel = canvasRename.value
                    // Only the canvas whose uuid matches is replaced in the whole list (the shown
                    // one may be a search's result); all other entries are passed through
                    // unchanged. Its name, modified date and status icon are taken from
                    // the model the action returned.
                    val updatedList = allEntities.map { uiEntity ->
                        when {
                            uiEntity is UICanvasEntity && uiEntity.data.uuid == entityUUID -> {
                                uiEntity.copy(data = uiEntity.data.copy(
                                    name = updatedCanvasModel.name,
                                    date = updatedCanvasModel.modifiedDate,
                                    iconRes = statusUtils.getCanvasIcon(canvasModel = updatedCanvasModel),
                                )
                                )
                            }

                            else -> uiEntity
                        }
                    }
                    // Re-sorting is needed because the new name or date can move the entry under
                    // the sort stored in preferences.
                    val sortedList = sortEntities(updatedList, appSharedPreference)
                    // A canvas rename also sets the project's modified date to the canvas date and
                    // marks the project as syncing, then saves it locally before the list is
                    // published.
                    internalProjectModel?.let {
                        it.modifiedDate = updatedCanvasModel.modifiedDate
                        it.syncStatus = CanvasSyncStatusType.SYNCING
                        projectRepository.saveLocalProject(it)
                    }
                    // `main.immediate` writes the state on the main thread. When the coroutine is
                    // already there, the write runs without being queued again.
                    withContext(dispatcherProvider.main.immediate) {
                        finishRenameCanvas(sortedList, updatedCanvasModel)
                    }
                    TealiumHelper.trackFeature(
                        "rename",
                        "workspace",
                        entityName,
                        entityUUID
                    )
                }

                is Err -> {
                    // A failed rename leaves the list unchanged and only records the tracking
                    // event.
                    TealiumHelper.trackFeature(
                        "rename",
                        "workspace",
                        entityName,
                        entityUUID
                    )
                }
            }
        }
    }

    /**
     * Same flow as `renameCanvas`, but no held project model is updated or saved.
     */
    private fun renameProject(entityUUID: String, entityName: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            val projectRename =
                updateLocalProjectNameAction.invoke(RenameActionInput(entityUUID, entityName))
            when (projectRename) {
                is Ok -> {
                    val updatedProjectModel = projectRename.value
                    // Only the project with the matching uuid in the whole list gets the returned
                    // name, modified date and the icon computed from the returned model.
                    val updatedList = allEntities.map { uiEntity ->
                        when {
                            uiEntity is UIProjectEntity && uiEntity.data.uuid == entityUUID -> {
                                uiEntity.copy(data = uiEntity.data.copy(
                                    name = updatedProjectModel.name,
                                    date = updatedProjectModel.modifiedDate,
                                    iconRes = statusUtils.getProjectIcon(projectModel = updatedProjectModel),
                                )
                                )
                            }

                            else -> uiEntity
                        }
                    }
                    // Re-sorted with the same preference-driven ordering, so a renamed project can
                    // change position.
                    val sortedList = sortEntities(updatedList, appSharedPreference)
                    // The list is published on the main thread, after sorting is complete.
                    withContext(dispatcherProvider.main.immediate) {
                        applyRenamedProject(sortedList, updatedProjectModel)
                    }
                    TealiumHelper.trackFeature(
                        "rename",
                        "project",
                        entityName,
                        entityUUID
                    )
                }

                is Err -> {
                    // The failure path sends the same "rename"/"project" event as success, with
                    // the requested name and uuid.
                    TealiumHelper.trackFeature(
                        "rename",
                        "project",
                        entityName,
                        entityUUID
                    )
                }
            }
        }
    }

    /*
     * Builds the home screen's list of canvas and project entries and keeps it in two fields:
     * allEntities and the _entities state flow. After login, while the stored cloud sync date still
     * equals DateUtils.resetDate, the two add methods load one canvas or project from its local
     * repository. They stamp it with the given sync status, turn it into a UI entity with a thumbnail
     * path and an icon, put it at the front of the current list and re-sort the list by the stored
     * preference. On the main dispatcher, both fields then get the same sorted list.
     */
    /*
     * StatusUtils is used only to pick the icon for each canvas or project entry.
     */
    /**
     * Adds a home canvas to the UI list after login, while the cloud sync date is still the reset date.
     */
    suspend fun addCanvasToUIAfterLogin(canvasUUID: String, statusType: CanvasSyncStatusType) {
        // Skips the add once a real sync date is stored, and skips uuids already listed, so a
        // repeated call with the same uuid changes nothing.
        if (MMPreference.getInstance().getCloudlastSyncDate() != DateUtils.resetDate || allEntities.firstOrNull { it.data?.uuid == canvasUUID } != null)
            return
        // A missing canvas gives null here, so the apply block is skipped and the list stays
        // unchanged.
        val updatedCanvasFromCanvasRepository = localCanvasRepository.getLocalCanvas(canvasUUID).getOrNull()
        updatedCanvasFromCanvasRepository?.apply {
            // A null homeCanvas is also rejected; because apply is inline, this return leaves the
            // whole method.
            if (homeCanvas != true) return
            // The status is set on the loaded model before the entity is built from it.
            this.syncStatus = statusType
            val canvasEntityData = createCanvasEntityData(this)
            // For a list [B, C] and a new canvas A, this gives [A, B, C], which sortEntities may
            // then reorder by the saved sort setting.
            val entities = listOf(canvasEntityData) + allEntities
            val sortedEntities = entities.sortEntities(appSharedPreference)
            // main.immediate runs the block at once if the caller is already on the main thread.
            // Assigning both fields here keeps the flow's observers and allEntities in step.
            withContext(dispatcherProvider.main.immediate) {
                allEntities = sortedEntities
                _entities.value = allEntities
            }
        }
    }

    /**
     * Both the thumbnail path and the name fall back to an empty string: the path when there is no
     * image filename or getFile returns null, the name when it is null.
     */
    private suspend fun createCanvasEntityData(canvasModel: CanvasModel): UICanvasEntity {
        // The count comes from totalReferenceCount, not from the size of the sketch reference
        // list.
        val sketchesCount = canvasModel.totalReferenceCount
        val referencedSketches = canvasModel.sketchReferences()

        val canvasEntityData = UIEntityData(
            imagePath = canvasModel.imageFilename?.let {
                thumbnailRepository.getFile(it)?.path
            } ?: "",
            name = canvasModel.name ?: "",
            uuid = canvasModel.uuid,
            date = canvasModel.modifiedDate,
            iconRes = statusUtils.getCanvasIcon(canvasModel),
            isReadOnly = canvasModel.isReadOnly
        )
        val canvasEntity = UICanvasEntity(
            canvasEntityData,
            false,
            referenceCountInCanvas = sketchesCount,
            sketchReferences = referencedSketches
        )
        return canvasEntity
    }

    /**
     * Adds a project that is not the home workspace to the UI list after login, while the cloud sync date is still the reset date.
     */
    suspend fun addProjectToUIAfterLogin(projectUUID: String, statusType: CanvasSyncStatusType) {
        // Same guard as for canvases: this only applies while the sync date is the reset date, and
        // only for uuids not yet listed.
        if (MMPreference.getInstance().getCloudlastSyncDate() != DateUtils.resetDate || allEntities.firstOrNull { it.data?.uuid == projectUUID } != null)
            return
        val updatedProjectFromProjectRepository = projectRepository.getLocalProject(projectUUID).getOrNull()
        updatedProjectFromProjectRepository?.apply {
            // The home workspace project is never added as an entry.
            if (this.isHomeWorkspace) return
            this.syncStatus = statusType
            val projectEntityData = createProjectEntityData(this)
            val entities = listOf(projectEntityData) + allEntities
            val sortedEntities = entities.sortEntities(appSharedPreference)
            withContext(dispatcherProvider.main.immediate) {
                allEntities = sortedEntities
                _entities.value = allEntities
            }
        }
    }

    private suspend fun createProjectEntityData(projectModel: ProjectModel): UIProjectEntity {
        // The count is the raw list size, while the set drops repeats: references [a, a, b] give a
        // count of 3 and the set {a, b}.
        val numOfReferencedCanvas = projectModel.canvasReferences().size
        val referencedCanvas = projectModel.canvasReferences().toSet()
        val projectEntityData = UIEntityData(
            imagePath = projectModel.imageFilename?.let {
                // If there is no image filename or no stored file, the path is an empty string.
                thumbnailRepository.getFile(it)?.path
            } ?: "",
            name = projectModel.name ?: "",
            uuid = projectModel.uuid,
            date = projectModel.modifiedDate,
            iconRes = statusUtils.getProjectIcon(projectModel),
            isReadOnly = projectModel.isReadOnly
        )
        // Unlike the canvas builder, this entity is built with named arguments only and no
        // positional flag.
        val projectEntity = UIProjectEntity(
            data = projectEntityData,
            canvasCountInProject = numOfReferencedCanvas,
            canvasReferences = referencedCanvas
        )
        return projectEntity
    }

    /*
     * Home-screen view model that reacts to toolbar, dialog and list events, decides when to show the
     * account-switch warning and the sync-failure banner, and routes navigation to trash and promotion
     * screens. Work that reads or writes repositories runs in viewModelScope on the IO dispatcher,
     * while results reach the UI through LiveData fields inherited from BaseViewModel. A shared
     * HomeUiItem holds the banner state and must be assigned before any banner method runs. Edit-mode
     * cleanup compares each entity's modified date with its edit-mode date, clears the edit-mode date,
     * saves the entity and starts a separate sync coroutine for it.
     */
    /*
     * Implements the toolbar, dialog, canvas and home interaction interfaces itself, so Compose
     * components can receive this one instance as any of those callback types.
     */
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
                headlineRes = R.string.warning_dataMayBeLost,
                titleRes = R.string.warning_0,
                content = textResolver.getString(
                    R.string.warning_youAreAttempting,
                    encryptedSharedPreference.remoteUserEmail,
                    encryptedSharedPreference.localUserEmail,
                ),
                primaryBtnRes = R.string.str_continue,
                secondaryBtnRes = R.string.button_switchAccount,
                false,
                false,
                primaryBtnAction = {
                    resetSwitchDialogPrefs()
                    viewModelScope.launch(dispatcherProvider.io) {
                        // launch returns at once, so the loadEntities call below starts without
                        // waiting for this background switch to finish.
                        this@HomeViewModel.switchUserInBackground()
                    }
                    loadEntities(false)
                },
                secondaryBtnAction = {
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
            latestProjectDate == null || latestCanvasDate != null && DateUtils.after(latestCanvasDate, latestProjectDate) -> latestCanvasDate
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
                    messageRes = R.string.not_synced,
                    backgroundColorRes = R.color.home_info_error_backgroud,
                    messageColorRes = R.color.black,
                    iconRes = R.drawable.ic_error,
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
                messageRes = R.string.not_synced,
                backgroundColorRes = R.color.home_info_error_backgroud,
                messageColorRes = R.color.black,
                iconRes = R.drawable.ic_error,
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

    // Logs the end of a project edit session; a changed project (now marked as syncing) gets a
    // cloud sync run, which the scheduler starts only for a signed-in user.
    private fun syncProjectEditMode(doesProjectUpdated: Boolean, entityId: String?) {
        saveLogToDB.save("Project ID: $entityId\nWas Project Edited: $doesProjectUpdated")
        if (doesProjectUpdated) cloudSyncScheduler.enqueueWork(0L)
    }

    // Same for a workspace edit session.
    private fun syncCanvasEditMode(doesCanvasUpdated: Boolean, entityId: String?) {
        saveLogToDB.save("Canvas ID: $entityId\nWas Canvas Edited: $doesCanvasUpdated")
        if (doesCanvasUpdated) cloudSyncScheduler.enqueueWork(0L)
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
        val isUserDiy = appSharedPreference.tradeSelectedId == "DIY"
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
    private var proAdvertisementSessions: Int get() = LocalSettings.instance.proAdvertisementSessions

    /**
     * Overwrites the counter stored on the LocalSettings singleton with the given value.
     */
        set(sessionMightProAdvertisementSessions) {
        LocalSettings.instance.proAdvertisementSessions = sessionMightProAdvertisementSessions
    }

    /*
     * Drives the home screen of projects and canvases, answering the callbacks of its toolbars,
     * dialogs and canvas cards. Dragging a canvas onto a project or onto another canvas runs on the IO
     * dispatcher. It moves the canvas by saving a copy into the target project and then hard-deleting
     * the original from the internal project. It reloads the entity list afterwards. A separate entry
     * point decides, from a weekly stamp and a session counter, whether to open the pro advertisement
     * screen.
     */
    /*
     * Gets its copy action and delete-record DAO through the constructor, while repositories, flags
     * and dispatchers come from BaseViewModel.
     */
    /**
     * Only acts while the pro feature is restricted.
     */
    fun tryShowProAdvertisement() {
        if (featureManager.proFeature.isRestricted) {
            // A stored week of 0 forces the dismissed flag on. With sessions at 0, the next call
            // only counts the session, to 1, and returns; the call after counts it to 2. The third
            // call resets to 0 and falls through, and because a real week number (1 to 53) never
            // equals 0, the advertisement opens.
            if (LocalSettings.getInstance().proAdvertisementPresentedWeek == 0) {
                appSharedPreference.isProAdvertisementDismissed = true
            }
            // Every second session the dismissal is ignored and the advertisement may be shown again
            if (proAdvertisementSessions != 0 && proAdvertisementSessions % 2 == 0) {
                proAdvertisementSessions = 0
            } else if (appSharedPreference.isProAdvertisementDismissed) {
                proAdvertisementSessions++
                return
            }

            // Week numbering follows the device locale, so the first day of a week can differ
            // between locales.
            val currentWeek = ZonedDateTime.now()
                .get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())
            // Shows at most once per week unless the previous showing was never dismissed.
            if (LocalSettings.getInstance().proAdvertisementPresentedWeek != currentWeek ||
                !appSharedPreference.isProAdvertisementDismissed
            ) {
                LocalSettings.getInstance().proAdvertisementPresentedWeek = currentWeek
                // Resetting the counter and flag here restarts the two-session skip cycle after
                // each showing.
                proAdvertisementSessions = 0
                appSharedPreference.isProAdvertisementDismissed = false
                val dataLayer = DataLayerImpl(
                    "Visited Screen",
                    "Pro Advertisement",
                    0
                ).getData()
                TealiumHelper.trackEvent("Pro Advertisement", dataLayer)
                goTo(
                    ToMilestoneScreen(
                        DealOfferType.PRO_ADVERTISEMENT
                    )
                )
            }
        }
    }

    //region CANVAS_ENTITY interaction
    override fun onCanvasDragAndDrop(hoveredEntity: UIEntity, draggedCanvas: UICanvasEntity) {
        // Dropping a canvas on itself does nothing.
        if (hoveredEntity.data?.uuid == draggedCanvas.data.uuid) {
            return
        }

        // A null result, meaning an entity that is neither a project nor a canvas, is not rejected
        // here. Neither branch below matches it, so it still does nothing.
        if (isMoveInAllowed(hoveredEntity = hoveredEntity) == false) {
            return
        }

        if (hoveredEntity is UIProjectEntity) {
            dropCanvasInProject(hoveredEntity.data.uuid, listOf(draggedCanvas.data.uuid))
        } else if (hoveredEntity is UICanvasEntity) {
            // Dropping a canvas onto another canvas puts both into a new local project
            viewModelScope.launch(dispatcherProvider.io) {
                // Runs before the move so the new project exists when dropCanvasInProject looks it
                // up. The dragged canvas goes in first, then the hovered one.
                val newProject = createLocalProject()
                dropCanvasInProject(newProject.uuid, listOf(draggedCanvas.data.uuid, hoveredEntity.data.uuid))
            }
        }
    }

    private fun dropCanvasInProject(toProjectUUID: String, canvasUUID: List<String>) {
        viewModelScope.launch(dispatcherProvider.io) {
            // If the target project is gone, the list is only refreshed and nothing is moved.
            val toProject = projectRepository.getLocalProject(toProjectUUID).getOrNull()
            if (toProject == null) {
                loadEntities(true)
                return@launch
            }
            canvasUUID.forEach { uuid ->
                val duplicatedCanvas = copyCanvasAction.invoke(uuid)
                if (duplicatedCanvas != null) {
                    localCanvasRepository.saveLocalCanvas(duplicatedCanvas)
                    val now = DateUtils.currentDateTime
                    toProject.addCanvasReferenceToProject(duplicatedCanvas.uuid)
                    toProject.modifiedDate = now
                    // The target project is saved once per canvas, each time with its newly added
                    // reference.
                    projectRepository.saveLocalProject(toProject)

                    // The original canvas is unlinked from the internal project, marked syncing,
                    // and hard-deleted only when that project can be loaded.
                    val recent = projectRepository.getInternalProject().getOrNull()
                    if (recent != null) {
                        recent.removeCanvasReferenceFromProject(uuid)
                        recent.modifiedDate = now
                        recent.setSyncStatus(CanvasSyncStatusType.SYNCING)

                        localCanvasRepository.hardDeleteLocalCanvas(uuid)
                        projectRepository.saveLocalProject(recent)
                    }
                }

                // A logged-in user gets one ProjectDeleteData row for each source uuid whose copy
                // succeeded.
                if (duplicatedCanvas != null && authRepository.isUserLoggedIn()) {
                    projectDeleteDao.insertProjectInDB(
                        ProjectDeleteData(
                            "",
                            uuid,
                            false
                        )
                    )
                }
            }
            // Reloads once after every canvas has been handled.
            loadEntities(true)
        }
    }
    //endregion

    override fun isMoveInAllowed(hoveredEntity: UIEntity): Boolean? {
        // Projects and canvases follow the same rule: demo and read-only entities accept no drops.
        return if (hoveredEntity is UIProjectEntity) {
            !hoveredEntity.data.isDemo && !hoveredEntity.data.isReadOnly
        } else if (hoveredEntity is UICanvasEntity) {
            !hoveredEntity.data.isDemo && !hoveredEntity.data.isReadOnly
        } else {
            null
        }
    }

    /**
     * Returns the first entity in the current list whose data uuid matches, or null when none does
     * or the list is empty.
     */
    override fun getEntity(uuid: String): UIEntity? =
        _entities.value.find { entity -> entity.data?.uuid == uuid }

    //region ConflictResolutionDialogInteraction
    override fun onConflictOptionChanged(resolution: MergeConflictResolution) {

        // Copies the dialog data with only the resolution changed, then stores the copy back and
        // publishes it to the observed conflict dialog state.
        val newUiItem = uiItem.conflictDialogData.copy(
            resolution = resolution
        )

        uiItem.conflictDialogData = newUiItem
        _conflictDialogData.value = uiItem.conflictDialogData
    }
    //endregion

    /*
     * Home screen view model that resolves cloud merge conflicts, decides whether a seasonal deal
     * offer dialog should appear, and routes to milestone screens. Conflict handling reads the shared
     * CloudConflictProjects lists and the user's choice stored in uiItem, then posts the updated
     * uiItem through _modelLiveData. The deal check combines subscription flags from the shared
     * preferences with a product lookup before delegating the date-window decision to
     * ShouldShowDealOfferAction. uiItem must be assigned before any conflict callback runs.
     */
    /*
     * The many interaction interfaces let one instance serve as the callback target for the home
     * screen's dialogs, toolbars and canvas entities.
     */
    /**
     * Closes the dialog and shows the loader, then resolves one conflict category in a coroutine,
     * resets the stored choice and resumes sync once no conflicts remain.
     */
    override fun onConflictResolutionResult() {
        showCanvasLoader()
        _conflictDialogData.value = null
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
            appSharedPreference.isAnnualSubscriptionAvailable &&
            (!(encryptedSharedPreference.isProCloudPurchaseSku ||
                    encryptedSharedPreference.isProExportPurchaseSku) ||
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
        val isFeatureShown = appSharedPreference.isProWallObjectsFeatureShown
        val proFeature = featureManager.proFeature
        // True only when screenTimestamp is strictly greater than the stored code; for example,
        // 120 versus 110 gives true, while 110 versus 110 or 110 versus 120 gives false.
        val isNewVersion = screenTimestamp != newVersion && screenTimestamp > newVersion
        // The milestone screen is only offered when the pro feature is either restricted or
        // enabled.
        val isVisible = proFeature.isRestricted || proFeature.isEnabled
        if (isNewVersion && !isFeatureShown && isVisible) {
            goTo(ToMilestoneScreen(DealOfferType.PRO_WALL_OBJECTS_FEATURE))
        }
    }

    private fun checkAndShowProRoomObjectsFeature() {
        val screenTimestamp = 27902 // fixed version code this feature screen is tied to
        val newVersion = appSharedPreference.appVersionCode // app version
        val isFeatureShown = appSharedPreference.isProRoomObjectsFeatureShown
        val proFeature = featureManager.proFeature
        // Uses the same strictly-greater rule as the wall objects check, with the fixed
        // screenTimestamp instead of the build's version code.
        val isNewVersion = screenTimestamp != newVersion && screenTimestamp > newVersion
        val isVisible = proFeature.isRestricted || proFeature.isEnabled
        if (isNewVersion && !isFeatureShown && isVisible) {
            goTo(ToMilestoneScreen(DealOfferType.PRO_ROOM_OBJECTS_FEATURE))
        }
    }

    // ---- Members HomeActivity uses (added by the home-activity helper) ----

    /** Device page for the Bluetooth button: mini display, launched from the home screen. */
    val devicePageModel: com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
        get() = com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel().apply {
            displayType = "connected_device_display_mini"
            canvasId = ""
            projectId = ""
            sketchId = ""
            launchScreen = HomeActivity::class.java.name
        }

    /** Closes the measurement readout drawer, as when the screen pauses. */
    fun onDismiss() {
        onMeasurementReadoutDrawerDismissed()
    }

    /**
     * Shows a tool reading in the measurement readout drawer; true tells the screen that the
     * drawer took it.
     */
    fun onMeasurementReceived(
        deviceName: String,
        valueInMeter: Double,
        mode: com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
    ): Boolean {
        showMeasurementReadout(textFormatter.buildMeasurementReadOutData(deviceName, valueInMeter, mode))
        return true
    }

    /**
     * Stores, per subscription and base plan, whether Play offers a free trial (an offer whose
     * first phase is free) or a discount (any other offer). A null map clears every flag.
     */
    fun checkForDiscountOrTrialOffers(productDetailsHashMap: Map<String, ProductDetails>?) {
        fun offerPhases(productId: String, basePlanId: String) =
            productDetailsHashMap?.get(productId)?.subscriptionOfferDetails
                ?.filter { !it.offerId.isNullOrEmpty() && it.basePlanId == basePlanId }
                ?.mapNotNull { it.pricingPhases.pricingPhaseList.firstOrNull() }
                .orEmpty()
        fun hasTrial(productId: String, basePlanId: String) =
            offerPhases(productId, basePlanId).any { it.priceAmountMicros == 0L }
        fun hasDiscount(productId: String, basePlanId: String) =
            offerPhases(productId, basePlanId).any { it.priceAmountMicros > 0L }

        val proCloud = "com.bosch.ptmt.cysano.pro"
        val proExport = "com.bosch.ptmt.cysano.pro.export"
        encryptedSharedPreference.isTrialOfferAvailableForProCloudMonthly = hasTrial(proCloud, "pro-1month")
        encryptedSharedPreference.isTrialOfferAvailableForProCloudAnnually = hasTrial(proCloud, "pro-1year")
        encryptedSharedPreference.isTrialOfferAvailableForProExportMonthly = hasTrial(proExport, "pro-export-1month")
        encryptedSharedPreference.isTrialOfferAvailableForProExportAnnually = hasTrial(proExport, "pro-export-1year")
        encryptedSharedPreference.isDiscountOfferAvailableForProCloudMonthly = hasDiscount(proCloud, "pro-1month")
        encryptedSharedPreference.isDiscountOfferAvailableForProCloudAnnually = hasDiscount(proCloud, "pro-1year")
        encryptedSharedPreference.isDiscountOfferAvailableForProExportMonthly = hasDiscount(proExport, "pro-export-1month")
        encryptedSharedPreference.isDiscountOfferAvailableForProExportAnnually = hasDiscount(proExport, "pro-export-1year")
    }

    /** Fires when a connected tool reports a failed measurement ("Show slm error " on the bus). */
    val slmError = app.navigation.SingleEventLiveData<Unit>()

    /**
     * Projects and workspaces the cloud sync has just brought to this device, with their sync
     * status; HomeActivity adds each to the list (see projectsSyncStatusRefreshBlock).
     */
    val refreshProjectSyncStatuses = app.navigation.SingleEventLiveData<Map<String, CanvasSyncStatusType>>()
    val refreshCanvasSyncStatuses = app.navigation.SingleEventLiveData<Map<String, CanvasSyncStatusType>>()

    /** A synced project or workspace arrived; its entry is added as synced. */
    fun onSyncItemReceived(projectId: String?, canvasId: String?) {
        if (!canvasId.isNullOrEmpty()) {
            refreshCanvasSyncStatuses.postValue(mapOf(canvasId to CanvasSyncStatusType.SYNCED))
        } else if (!projectId.isNullOrEmpty()) {
            refreshProjectSyncStatuses.postValue(mapOf(projectId to CanvasSyncStatusType.SYNCED))
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(event: com.bosch.ptmt.cysano.utils.MessageEvent) {
        // The match is exact, including the trailing space, as in ToolViewController.
        if (event.message == "Show slm error ") {
            slmError.value = Unit
        }
    }

    init {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }
}
