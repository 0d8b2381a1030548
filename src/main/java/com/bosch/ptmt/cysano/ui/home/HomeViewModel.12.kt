/*
 * Builds the home screen's list of canvas and project entries and keeps it in two fields:
 * allEntities and the _entities state flow. After login, while the stored cloud sync date still
 * equals DateUtils.resetDate, the two add methods load one canvas or project from its local
 * repository. They stamp it with the given sync status, turn it into a UI entity with a thumbnail
 * path and an icon, put it at the front of the current list and re-sort the list by the stored
 * preference. On the main dispatcher, both fields then get the same sorted list.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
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
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.sort.sortEntities
import com.bosch.ptmt.cysano.utils.sync.StatusUtils

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * StatusUtils is used only to pick the icon for each canvas or project entry.
 */
class HomeViewModel(
    private val statusUtils: StatusUtils
) : BaseViewModel(), HomeInteraction, RenameDialogInteraction,
    MeonToolbarContextInteraction, MeonToolbarEndItemInteraction, MeonToolbarSearchInteraction,
    MeonToolbarProInteraction, CreateDialogInteraction, CreateProjectInteraction, CreateCanvasInteraction,
    BottomSheetDialogInteraction, ConvertDialogInteraction, MoveDialogInteraction, SortDialogInteraction,
    CanvasEntityInteraction, ConflictResolutionDialogInteraction {

    /**
     * Duplicate checks read this list, while new lists are built from _entities.value; both add
     * methods assign the same list to both fields, so they match after each add.
     */
    private var allEntities: List<UIEntity> = listOf()

    /**
     * Starts empty, so the first added item forms a one-element list.
     */
    private val _entities: MutableStateFlow<List<UIEntity>> = MutableStateFlow(listOf())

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
        val updatedCanvasFromCanvasRepository = getLocalCanvasRepository().getLocalCanvas(canvasUUID).getOrNull()
        updatedCanvasFromCanvasRepository?.apply {
            // A null homeCanvas is also rejected; because apply is inline, this return leaves the
            // whole method.
            if (homeCanvas != true) return
            // The status is set on the loaded model before the entity is built from it.
            this.syncStatus = statusType
            val canvasEntityData = createCanvasEntityData(this)
            // For a list [B, C] and a new canvas A, this gives [A, B, C], which sortEntities may
            // then reorder by the saved sort setting.
            val entities = listOf(canvasEntityData) + _entities.value
            val sortedEntities = entities.sortEntities(getAppSharedPreference())
            // main.immediate runs the block at once if the caller is already on the main thread.
            // Assigning both fields here keeps the flow's observers and allEntities in step.
            withContext(getDispatcherProvider().main.immediate) {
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
                getThumbnailRepository().getFile(it)?.path
            } ?: "",
            itemName = canvasModel.name ?: "",
            uuid = canvasModel.uuid,
            lastModifiedDate = canvasModel.modifiedDate,
            icon = statusUtils.getCanvasIcon(canvasModel),
            isReadOnly = canvasModel.isReadOnly
        )
        val canvasEntity = UICanvasEntity(
            canvasEntityData,
            false,
            referencedSketchesCount = sketchesCount,
            referencedSketch = referencedSketches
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
        val updatedProjectFromProjectRepository = getProjectRepository().getLocalProject(projectUUID).getOrNull()
        updatedProjectFromProjectRepository?.apply {
            // The home workspace project is never added as an entry.
            if (this.isHomeWorkspace) return
            this.syncStatus = statusType
            val projectEntityData = createProjectEntityData(this)
            val entities = listOf(projectEntityData) + _entities.value
            val sortedEntities = entities.sortEntities(getAppSharedPreference())
            withContext(getDispatcherProvider().main.immediate) {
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
                getThumbnailRepository().getFile(it)?.path
            } ?: "",
            itemName = projectModel.name ?: "",
            uuid = projectModel.uuid,
            lastModifiedDate = projectModel.modifiedDate,
            icon = statusUtils.getProjectIcon(projectModel),
            isReadOnly = projectModel.isReadOnly
        )
        // Unlike the canvas builder, this entity is built with named arguments only and no
        // positional flag.
        val projectEntity = UIProjectEntity(
            data = projectEntityData,
            referencedCanvasesCount = numOfReferencedCanvas,
            referencedCanvas = referencedCanvas
        )
        return projectEntity
    }
}
