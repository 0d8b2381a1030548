/*
 * Drives the home screen of projects and canvases, answering the callbacks of its toolbars,
 * dialogs and canvas cards. Dragging a canvas onto a project or onto another canvas runs on the IO
 * dispatcher. It moves the canvas by saving a copy into the target project and then hard-deleting
 * the original from the internal project. It reloads the entity list afterwards. A separate entry
 * point decides, from a weekly stamp and a session counter, whether to open the pro advertisement
 * screen.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToMilestoneScreen
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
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
import com.bosch.ptmt.cysano.utils.getOrNull
import java.time.ZonedDateTime
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Gets its copy action and delete-record DAO through the constructor, while repositories, flags
 * and dispatchers come from BaseViewModel.
 */
class HomeViewModel(
    private val copyCanvasAction: CopyCanvasAction,
    private val projectDeleteDao: ProjectDeleteDao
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
     * Must be assigned before onConflictOptionChanged runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiItem: HomeUiItem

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
                    val now = DateUtils.getCurrentDateTime()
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

                // A logged-in user gets one ProjectDeleteData row for each source uuid, whether or
                // not the copy succeeded.
                if (authRepository.isUserLoggedIn) {
                    projectDeleteDao.insertProjectInDB(
                        ProjectDeleteData(
                            parentProjectReferenceUUID = "",
                            moveFromCanvasReferenceUUID = uuid,
                            isMovingProjectReferenceUUID = false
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
        entities.value.find { entity -> entity.data?.uuid == uuid }

    //region ConflictResolutionDialogInteraction
    override fun onConflictOptionChanged(resolution: MergeConflictResolution) {

        // Copies the dialog data with only the resolution changed, then stores the copy back and
        // publishes it to the observed conflict dialog state.
        val newUiItem = uiItem.conflictDialogData.copy(
            mergeConflict = resolution
        )

        uiItem.conflictDialogData = newUiItem
        _conflictDialogData.value = uiItem.conflictDialogData
    }
    //endregion

}
