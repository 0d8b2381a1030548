/*
 * Keeps the home screen's sorted list of project and canvas entities in state flows, copies a
 * canvas into the current project and moves entities to the trash. A copy runs on the IO
 * dispatcher in a fixed order: duplicate, rename and save the canvas, reference it from the
 * project and save the project, add it to the UI list, then write a local log and a tracking
 * event. allEntities and _entities are maintained separately and are replaced on the main
 * dispatcher. _scrollToItem holds an index the UI should scroll to until onScrollHandled clears
 * it.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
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
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel(
    private val copyCanvasAction: CopyCanvasAction,
    private val statusUtils: StatusUtils,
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
     * Kept separate from allEntities: moveToTrash filters each list on its own, while a copy sets
     * this flow to the full allEntities list.
     */
    private val _entities = MutableStateFlow<List<UIEntity>>(emptyList())
    internal var allEntities = listOf<UIEntity>()
    /**
     * Project that receives canvas copies; while it is null makeCanvasCopy returns without copying
     * anything.
     */
    internal var internalProjectModel: ProjectModel? = null

    /**
     * Index of the list row to scroll to, or null when no scroll is pending.
     */
    private val _scrollToItem = MutableStateFlow<Int?>(null)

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
            canvasModel.offlineOnly = !(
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
                image = imageFile?.path.orEmpty(),
                uuid = canvasModel.uuid,
                modifiedDate = canvasModel.modifiedDate,
                icon = statusUtils.getCanvasIcon(canvasModel)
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
                type = "APP_ELEMENT_ACTION",
                action = "COPY_WORKSPACE",
                description = "{oldUUID: $oldUUID, newUUID: $newUUID}"
            )
        )
    }

    private fun tryScrollTo(uuid: String, sortedEntities: List<UIEntity>) {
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
                allEntities = updatedEntities2
                _entities.value = updatedEntities1
            }
            deleteEntity(entity)
        }
    }
}
