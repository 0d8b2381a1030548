/*
 * Moves a canvas from one project into another and turns cloud canvases or projects into local
 * ones for the home screen. When the canvas move view is open, a pending move opens the move
 * dialog. That dialog shades every canvas entity and publishes the move data held in uiItem.
 * moveConfirmed copies the canvas into internalProjectModel, detaches and deletes it from its
 * source project, then dismisses the dialog and reloads. Dismissal resets the shading, the dialog
 * data and the saved navigation keys, while the convert dialog picks its texts by entity kind and
 * hands confirmation to the matching conversion.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ConvertDialogData
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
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
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val copyCanvasAction: CopyCanvasAction,
    private val projectDeleteDao: ProjectDeleteDao,
    private val savedStateHandle: SavedStateHandle,
    private var uiItem: HomeUiItem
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
     * Entities shown on screen; the move dialog flips each canvas entry's shadow flag in place
     * rather than publishing a new list.
     */
    private val _entities = MutableStateFlow<List<UIEntity>>(emptyList())

    /**
     * Target project for a move; while it is null, moveConfirmed only dismisses the dialog and
     * reloads.
     */
    private var internalProjectModel: ProjectModel? = null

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
                val time = DateUtils.getCurrentDateTime()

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
                projectRepository.getLocalProject(sourceProjectUUID).apply {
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
                if (authRepository.isUserLoggedIn()) {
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
            title = if (isProject) R.string.readonly_to_local_msg else R.string.convert_to_local_info_message,
            buttonText = if (isProject) R.string.convert_to_local_project else R.string.convert_to_local_workspace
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
}
