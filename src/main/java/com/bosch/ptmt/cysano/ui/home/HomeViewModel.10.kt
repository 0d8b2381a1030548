package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.functionality.sync.GetConflictModelItems
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToCADOptionScreenScreen
import com.bosch.ptmt.cysano.ui.base.ToShareCanvas
import com.bosch.ptmt.cysano.ui.base.ToShareProject
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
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
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the home screen by implementing many dialog, toolbar and entity interaction interfaces in
 * one view model, turning user actions into repository deletes, cloud sync scheduling, navigation
 * events and analytics calls. Repository, auth, feature flags and dispatchers come from
 * BaseViewModel; only the conflict lookup, the sync scheduler and the pending-delete table are
 * injected here.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getConflictModelItems: GetConflictModelItems,
    private val cloudSyncScheduler: CloudSyncScheduler,
    private val projectDeleteDao: ProjectDeleteDao,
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

    /**
     * Cached internal project. deleteCanvasFromProject uses its uuid as the owning project and
     * reloads it after each canvas delete, and shareAsPDF passes that uuid on to the share screen.
     */
    private var internalProjectModel: ProjectModel? = null
    /**
     * Holds the dialog data that share and showCloudConflictDialog copy and republish. Because it
     * is lateinit, it must be assigned before either method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiItem: HomeUiItem
    /**
     * Emits true or false to show or hide the canvas loader; the read-only view below exposes the
     * same flow without emit access.
     */
    private val _showCanvasLoader = MutableSharedFlow<Boolean>()
    private val showCanvasLoader: SharedFlow<Boolean> = _showCanvasLoader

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
            getProjectRepository().deleteCanvasFromProject(
                internalProjectModel?.uuid ?: "", canvasUUID,
            )
            // Reloaded after the delete so the sync record below and later canvas operations use
            // the project without the removed canvas.
            internalProjectModel = getProjectRepository().getInternalProject().getOrNull()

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
                deleteCanvasFromProjectUpdate()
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
            getProjectRepository().softDeleteLocalProject(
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
            withContext(dispatcherProvider.main.immediate) { deleteProjectUpdate() }
            TealiumHelper.trackFeature(
                "copy",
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
                            sheetType = sheetType,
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

    override fun handleProjectSyncConflict() {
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
                name = appMergeConflictProject?.name ?: cloudMergeConflictProject?.name
                ?: "", firstItem = appMergeConflictProject,
                secondItem = cloudMergeConflictProject,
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
            attributes = mutableMapOf(
                "DidShow - Banner - Top" to targetId
            ),
        )
    }

    fun trackPromotionSelection(targetId: String) {
        TealiumHelper.trackEvent(
            category = "Ad - Home",
            attributes = mutableMapOf(
                "Selected - Banner - Top" to targetId
            ),
        )
    }

    fun trackPromotionDismissal(targetId: String) {
        TealiumHelper.trackEvent(
            category = "Ad - Home",
            attributes = mutableMapOf(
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
            attributes = mutableMapOf(
                "Exception" to throwable
            ),
        )
    }

}
