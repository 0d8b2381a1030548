/*
 * Manages the home screen's rename dialog and applies renames of projects and canvases to the
 * entity list shown on screen. A rename request opens the dialog; typing in it updates a validity
 * flag; confirming closes it and sends the request to the matching local rename action on an IO
 * coroutine. On success the one renamed entry in `_entities` is replaced, the whole list is
 * re-sorted and then published on the main dispatcher. Every outcome sends a tracking event.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.RenameActionInput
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
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both rename actions are injected, so this view model only edits in-memory UI state and, for
 * canvases, saves the held project model. The actions do the persistence of the rename itself.
 */
class HomeViewModel(
    private val updateLocalCanvasNameAction: UpdateLocalCanvasNameAction,
    private val updateLocalProjectNameAction: UpdateLocalProjectNameAction
) : BaseViewModel(), HomeInteraction, RenameDialogInteraction, MeonToolbarContextInteraction,
    MeonToolbarEndItemInteraction, MeonToolbarSearchInteraction, MeonToolbarProInteraction,
    CreateDialogInteraction, CreateProjectInteraction, CreateCanvasInteraction,
    BottomSheetDialogInteraction, ConvertDialogInteraction, MoveDialogInteraction,
    SortDialogInteraction, CanvasEntityInteraction, ConflictResolutionDialogInteraction {

    /**
     * Nullable project model, touched only after a canvas rename succeeds; while it is null, that
     * project update is skipped.
     */
    private var internalProjectModel: ProjectModel? = null
    /**
     * As a lateinit property it must be assigned before `openRenameDialog` runs, or reading it
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var uiItem: HomeUiItem
    /**
     * Holds the list of project and canvas entities that both rename paths read, rewrite and
     * publish again.
     */
    private val _entities = MutableStateFlow<List<UIEntity>>(emptyList())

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
            isDefaultNameValid = TextValidationUtils.isValidName(entityName)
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
                    // Only the canvas whose uuid matches is replaced; all other entries are passed
                    // through unchanged. Its name, modified date and status icon are taken from
                    // the model the action returned.
                    val updatedList = _entities.value.map { uiEntity ->
                        when {
                            uiEntity is UICanvasEntity && uiEntity.data.uuid == entityUUID -> {
                                uiEntity.copy(data = uiEntity.data.copy(
                                    name = updatedCanvasModel.name,
                                    modifiedDate = updatedCanvasModel.modifiedDate,
                                    icon = statusUtils.getCanvasIcon(canvasModel = updatedCanvasModel),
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
                        _entities.value = sortedList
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
                    // Only the project with the matching uuid gets the returned name, modified
                    // date and the icon computed from the returned model.
                    val updatedList = _entities.value.map { uiEntity ->
                        when {
                            uiEntity is UIProjectEntity && uiEntity.data.uuid == entityUUID -> {
                                uiEntity.copy(data = uiEntity.data.copy(
                                    name = updatedProjectModel.name,
                                    modifiedDate = updatedProjectModel.modifiedDate,
                                    icon = statusUtils.getProjectIcon(projectModel = updatedProjectModel),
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
                        _entities.value = sortedList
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
}
