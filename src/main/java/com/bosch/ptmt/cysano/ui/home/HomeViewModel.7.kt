/*
 * Turns a cloud project or canvas into a local, offline-only copy and removes the cloud original,
 * all on an IO coroutine. Each conversion copies the item, stamps it with one creation time, saves
 * it locally, deletes it remotely and from the local database, then refreshes the published entity
 * list and logs the old and new identifiers. Canvas conversion depends on internalProjectModel
 * being set first, because the new canvas is linked into that project.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.ICanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The view model answers many dialog and toolbar interaction interfaces, while the two copy
 * actions and the two remote repositories drive the conversions below.
 */
class HomeViewModel(
    private val copyCanvasAction: CopyCanvasAction,
    private val copyProjectAction: CopyProjectAction,
    private val remoteCanvasRepository: ICanvasRepository,
    private val remoteProjectRepository: ProjectRepository
): BaseViewModel(),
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
     * This is the project whose canvases are shown, and it must be set before
     * convertCloudToLocalCanvas can do anything.
     */
    private var internalProjectModel: ProjectModel? = null

    /**
     * This is the full list that _entities is rebuilt from, so filtering it never compounds
     * earlier filters on _entities.
     */
    private var allEntities: List<UIEntity> = emptyList()

    private val _entities = MutableStateFlow<List<UIEntity>>(emptyList())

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
                this.offlineOnly = true
                this.readOnly = false
            }
            // Marking the copy offlineOnly and not readOnly makes it an editable local item before
            // it is stored.
            projectRepository.saveLocalProject(tempCloudProject)

            // this method is used to permanently delete an element from the cloud
            remoteProjectRepository.deleteProjectById(
                projectUUID = projectUUID,
                deletedDate = DateUtils.toTimeStamp(DateUtils.currentDateTime),
            )
            // this method is used to hard delete a cloud element from the local db
            projectRepository.hardDeleteLocalProjectWithReferences(projectUUID)

            // UI Update.
            addProjectCopyToUI(tempCloudProject)
            // Entities whose data is null are kept, since null never equals the project UUID.
            _entities.value = allEntities.filter { it.data?.uuid != projectUUID }
            // The log receives the cloud UUID first and the copy's UUID second.
            logDuplicateProjectEvent(projectUUID, tempCloudProject.uuid)

            /* There can be canvases in the cloud
                that being copied to a local project. Hence to maintain the local integrity we
                need to convert all the referenced cloud canvases to local canvases and
                store them here to maintain the integrity of the system
             */
            tempCloudProject.canvasReferences()?.forEach { canvasReference ->
                getOrNull(localCanvasRepository.getLocalCanvas(canvasReference))?.apply {
                    // A referenced canvas that getOrNull cannot resolve locally is skipped without
                    // error. One that resolves gets the same local flags and timestamp as the
                    // project.
                    offlineOnly = true
                    readOnly = false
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
                offlineOnly = true
                readOnly = false
            }

            // The local copy is stored before the cloud canvas and its local record are deleted.
            localCanvasRepository.saveLocalCanvas(tempCloudCanvas)

            // this method is used to permanently delete an element from the cloud
            remoteCanvasRepository.delete(
                id = canvasUUID,
                projectID = project.uuid,
                deletedDate = DateUtils.toTimeStamp(DateUtils.currentDateTime),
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
            _entities.value = allEntities.filter { it.data?.uuid != canvasUUID }
            // The log receives the cloud canvas UUID first and the copy's UUID second.
            logCopyWorkspaceEvent(canvasUUID, tempCloudCanvas.uuid)
        }
    }
}
