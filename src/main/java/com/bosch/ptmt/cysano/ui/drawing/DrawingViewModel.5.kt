/*
 * Handles the drawing screen's dialog and bottom-sheet callbacks: choosing which object to add,
 * switching opening types, enabling or disabling door and window options, and renaming universal
 * wall objects. Label resources picked in the room-object sheet are mapped to model types, which
 * set the add-object mode and rebuild the sheet data. Renaming runs as a cycle:
 * openBottomSheetRename fills the rename state, onBottomSheetEntityNameChange revalidates each
 * edit, onTextChangeConfirmation saves the name, and dismissBottomSheetRename clears the state and
 * restores the action bar. The shared state is held in flows and fields inherited from
 * BaseViewModel, plus the selected object and current sketch.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIWallObjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.sketch.calculateHeight
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements many dialog and component interaction interfaces, so each composable can call
 * straight back into this single view model.
 */
class DrawingViewModel : BaseViewModel(), BottomSheetDialogInteraction, BottomActionBarInteraction, SelectedWallIDialogInteraction,
    BottomSheetWallObjectsDialogInteraction, ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction, AlertDialogInteraction,
    InteractionHintInteraction, BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction,
    MeasurementListInteraction, BottomSheetPresentationInteraction {

    /**
     * Wall object that rename confirmation acts on; renameUniversalWallObject does nothing while
     * it is null.
     */
    private var selectedObject: WallObject? = null
    private var undoManager: UndoManager? = null

    override fun onRoomObjectSheetItemSelected(
        textRes: Int,
        genericObjectDialogType: GenericObjectDialogType,
    ) {
        // Maps a tapped label to a model type string, for example door_label gives
        // MMModelType.DOOR.value; any other label gives null.
        val selectedOpeningType: String? = when(textRes) {
            R.string.door_label -> MMModelType.DOOR.value
            R.string.window_label -> MMModelType.WINDOW.value
            R.string.wall_label -> MMModelType.UNIVERSAL_WALL_OBJECT.value
            R.string.room_label -> MMModelType.UNIVERSAL_ROOM_OBJECT.value
            else -> null
        }
        // Switching the type of an existing opening leaves the add-object mode unchanged; only the
        // add flows arm a new placement.
        if (genericObjectDialogType != GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            // Any value from fromValue other than these four types, such as the result for a null
            // label, clears the add mode to None.
            when(MMModelType.fromValue(selectedOpeningType)) {
                MMModelType.DOOR -> setAddObjectMode(AddObjectMode.WallObject(WallObjectType.DOOR))
                MMModelType.WINDOW -> setAddObjectMode(AddObjectMode.WallObject(WallObjectType.WINDOW))
                MMModelType.UNIVERSAL_ROOM_OBJECT -> setAddObjectMode(AddObjectMode.RoomObject(RoomObjectType.UNIVERSAL_ROOM_OBJECT ))
                MMModelType.UNIVERSAL_WALL_OBJECT -> setAddObjectMode(AddObjectMode.WallObject(WallObjectType.UNIVERSAL_WALL_OBJECT))
                else -> setAddObjectMode(AddObjectMode.None)
            }
        }

        when(genericObjectDialogType) {
            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                // Rebuilds the opening sheet so the chosen type shows as selected, for example
                // door_label marks DOOR.
                _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                    selectedType = MMModelType.fromValue(selectedOpeningType),
                    genericObjectDialogType = genericObjectDialogType,
                )
            }
            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
                _bottomSheetRoomObjectDialogData.value = initGenericObjectsBottomSheetItems(
                    selectedType = MMModelType.fromValue(selectedOpeningType),
                    genericObjectDialogType = GenericObjectDialogType.ADD_GENERIC_OBJECT,
                )
            }
            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                // The type-change event is emitted before the sheet is rebuilt, because both steps
                // run in order inside the same coroutine.
                viewModelScope.launch {
                    _eventFlow.emit(SketchViewUiEvents.ChangeWallObjectType(selectedOpeningType))
                    _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                        selectedType = MMModelType.fromValue(selectedOpeningType),
                        genericObjectDialogType = genericObjectDialogType,
                    )
                }
            }
        }
    }

    fun updateOpeningItemsState() {
        // Door and window options are disabled while the sketch height is zero.
        val hasDrawnWall = currentSketch?.let { sketch ->
            sketch.calculateHeight()
        } == 0f
        // Only an existing sheet state is rewritten; while no sheet data is set, the value stays
        // null.
        _bottomSheetRoomObjectDialogData.update { current ->
            current?.copy(
                openingTypes = current.openingTypes.map { openingType ->
                    when (openingType.textResId) {
                        R.string.door_label -> {
                            openingType.copy(
                                imageResId = if (hasDrawnWall) {
                                    R.drawable.ic_door_option_disabled
                                } else if (openingType.isSelected) R.drawable.ic_door_option_selected else R.drawable.ic_door_option,
                                isDisabled = hasDrawnWall,
                            )
                        }
                        R.string.window_label -> {
                            openingType.copy(
                                imageResId = if (hasDrawnWall) {
                                    R.drawable.ic_window_option_disabled
                                } else if (openingType.isSelected) R.drawable.ic_window_option_selected else R.drawable.ic_window_option,
                                isDisabled = hasDrawnWall,
                            )
                        }
                        else -> {
                            // Options other than door and window pass through unchanged.
                            openingType
                        }
                    }
                }.toSet()
            )
        }
    }

    /**
     * Read by updateOpeningItemsState to decide whether openings can be offered.
     */
    private var currentSketch: MMSketch? = null

    override fun openBottomSheetRename(entity: UIEntity) {
        // Renaming later acts on selectedObject, so the wall-objects sheet is closed without
        // resetting the selection.
        dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
        hideSketchBottomActionBar()
        viewModelScope.launch {
            _bottomSheetRenameData.value = BaseInputUiItem.BottomSheetRenameData().apply {
                inputData.entity = entity
                // A missing name is validated as an empty string, so the confirm state reflects
                // the current name from the start.
                inputData.hasValidValue = TextValidationUtils.isValidName(entity.data?.name.orEmpty())
                titleRes = R.string.label_renameObject
                inputData.labelText = textResolver.getString(R.string.name)
            }
        }
    }

    override fun dismissBottomSheetRename() {
        viewModelScope.launch {
            _bottomSheetRenameData.value = null
            // tryEmit signals the reset without suspending, and the rename state has already been
            // cleared.
            _shouldResetSelectedObject.tryEmit(true)
            // The selected wall and the bottom action bar are only restored when an undo manager
            // is available.
            getUndoManager()?.let {
                setSelectedWallModel(null)
                initSketchBottomActionBar(it)
            }
        }
    }

    override fun onBottomSheetEntityNameChange(entityName: String, uiEntity: UIEntity?) {
        val nameValid = TextValidationUtils.isValidName(entityName)
        viewModelScope.launch {
            // Mutates the current rename item's validity in place and then assigns a copy of it;
            // nothing is assigned while no rename sheet is open.
            _bottomSheetRenameData.value = bottomSheetRenameData.value?.apply {
                inputData.hasValidValue = nameValid
            }?.copy()
        }
    }

    override fun onTextChangeConfirmation(value: String, uiEntity: UIEntity) {
        // Only wall-object entities are handled; any other entity type is ignored.
        when (uiEntity) {
            is UIWallObjectEntity -> renameUniversalWallObject(value)
        }
    }

    private fun renameUniversalWallObject(entityName: String) {
        (selectedObject as UniversalWallObject?)?.let { universalWallObject ->
            universalWallObject.name = entityName
            // The object is renamed in place before it is saved, so the repository stores the new
            // name.
            universalWallObjectRepository.saveUniversalWallObject(universalWallObject)
        }
        // Runs even when nothing was selected, so the sheet always closes after confirmation.
        dismissBottomSheetRename()
    }
}
