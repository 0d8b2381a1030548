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

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.ICanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesAction
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction
import com.bosch.ptmt.cysano.functionality.home.project.LoadLocalProjectEntitiesAction
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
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
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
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
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import com.bosch.ptmt.promotionkit.main.PromotionKitExcludeFilterManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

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
    private var lastSearchText = ""

    // Private backing store for getEntities; starts empty, so collectors see an empty list until
    // something assigns a value.
    private val _entities: MutableStateFlow<List<UIEntity>> = MutableStateFlow(emptyList())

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


    /**
     * Combines the move, expiry and convert dialog states; starts as true.
     */
    val shouldInitFloatingButtons: StateFlow<Boolean> =
        combine(
            getShouldShowMoveDialog(),
            getShouldShowExpiryDialog(),
            getShouldShowConvertDialog(),
        ) { _, _, _ ->
            true
        }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // Reading this before something assigns it throws UninitializedPropertyAccessException,
    // because lateinit does no null check.
    internal lateinit var internalProjectModel: ProjectModel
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
                backgroundColor = R.color.home_info_warning_backgroud,
                message = R.string.notification_dataConnectionLost,
                textColor = R.color.home_info_warning_text,
                icon = R.drawable.ic_warning
            )

        // The banner data is pushed before the visibility flag changes, so when the banner turns
        // visible it already carries the warning content.
        get_infoBannerData().value = uiItem.infoBannerData
        get_shouldShowInfoBanner().value = !isConnected
        // Also republishes the whole uiItem through the base LiveData; postValue delivers it
        // asynchronously on the main thread.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    // Unlike the network case, this forces isVisible true in the data and always shows the banner,
    // and it does not republish uiItem through _modelLiveData.
    fun onSLMError() {
        uiItem.infoBannerData =
            uiItem.infoBannerData.copy(
                isVisible = true,
                backgroundColor = R.color.home_info_error_backgroud,
                message = R.string.popup_measurementFailed,
                textColor = R.color.black,
                icon = R.drawable.ic_error
            )

        get_infoBannerData().value = uiItem.infoBannerData
        get_shouldShowInfoBanner().value = true
    }

    // Resets the banner to a default-constructed InfoBannerData and hides it, discarding whatever
    // warning or error content was set before.
    fun dismissInfoBanner() {
        uiItem.infoBannerData = InfoBannerData()

        get_infoBannerData().value = uiItem.infoBannerData
        get_shouldShowInfoBanner().value = false
    }
}
