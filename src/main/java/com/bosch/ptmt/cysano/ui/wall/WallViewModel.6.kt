/*
 * Holds the screen state for a single wall and its objects, such as doors, windows and universal
 * wall objects, and drives the bottom sheets used to rename, add, switch and position them. Most
 * methods write to state flows owned by BaseViewModel, for example the rename data, the room
 * object sheet data and the add-object mode, and the UI observes those flows. The view model
 * always dismisses the wall objects list sheet before it opens another sheet. It reports one-off
 * outcomes, such as a dismissed rename input or a changed object type, through its own shared
 * event flow.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIWallObjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallDetailsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.bosch.ptmt.cysano.ui.drawing.WallObjectType
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Implements many dialog and input interaction interfaces, so a single instance answers every
 * callback from the wall screen's sheets, switches and text fields.
 */
class WallViewModel : BaseViewModel(), BottomSheetDialogInteraction,
    WallObjectPlacementInteraction, BottomSheetWallObjectsDialogInteraction,
    BottomActionBarInteraction, ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction, AlertDialogInteraction,
    BottomSheetWallDetailsDialogInteraction, BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction, BottomSheetPresentationInteraction,
    BottomSheetRenameInteraction, BoschTextInputInteraction {
    /**
     * The object that rename and position actions work on. It is null when nothing is selected,
     * and those actions then do nothing to an object.
     */
    private var selectedObject: WallObject? = null
    private val selectedWall = MutableStateFlow<WallModel?>(null)

    /**
     * Has no replay, so an event emitted while nothing collects it is lost rather than delivered
     * later.
     */
    private val _eventFlow = MutableSharedFlow<WallViewUiEvents>()


    override fun openBottomSheetRename(entity: UIEntity) {
        dismissWallObjectsBottomSheetDialog(false)
        viewModelScope.launch {
            _bottomSheetRenameData.value =
                BaseInputUiItem.BottomSheetRenameData().apply {
                    inputData.entity = entity
                    // A missing entity name is checked as an empty string, so the sheet opens with
                    // a validity flag even when the entity has no data.
                    inputData.hasValidValue = TextValidationUtils.isValidName(entity.data?.name ?: "")
                    titleRes = R.string.label_renameObject
                    inputData.labelText = textResolver.getString(R.string.name)
                }
        }
    }

    override fun dismissBottomSheetRename() {
        viewModelScope.launch {
            _bottomSheetRenameData.value = null
            // This signal is sent on every dismissal, including one that comes after a confirmed
            // rename.
            _shouldResetSelectedObject.tryEmit(true)
            _eventFlow.emit(WallViewUiEvents.RenameInputDismissed)
        }
    }

    override fun onBottomSheetEntityNameChange(entityName: String, uiEntity: UIEntity?) {
        val isValidValue = TextValidationUtils.isValidName(entityName)
        viewModelScope.launch {
            // Changes the validity flag on the current rename data in place and then assigns the
            // result of copy(). If no rename sheet is open, the value stays null.
            _bottomSheetRenameData.value = bottomSheetRenameData.value?.apply {
                inputData.hasValidValue = isValidValue
            }?.copy()
        }
    }

    override fun onTextChangeConfirmation(value: String, uiEntity: UIEntity) {
        // Only wall object entities are renamed. For any other entity the sheet stays open,
        // because the dismissal happens only inside the rename path.
        if (uiEntity is UIWallObjectEntity) {
            renameUniversalWallObject(value)
        }
    }
    private fun renameUniversalWallObject(entityName: String) {
        (selectedObject as UniversalWallObject?)?.let { universalWallObject ->
            universalWallObject.setName(entityName)
            universalWallObjectRepository.saveUniversalWallObject(universalWallObject)
        }

        // Runs even when no object is selected, so confirming always closes the rename sheet.
        dismissBottomSheetRename()
    }

    override fun showRoomObjectBottomSheet(
        type: MMModelType?,
        genericObjectDialogType: GenericObjectDialogType
    ) {
        dismissWallObjectsBottomSheetDialog(false)
        // Marks the drawer as shown before the branch runs, so it counts as shown even when the
        // switch branch below produces no sheet data.
        updateWallObjectBottomDrawerShownState(true)
        when (genericObjectDialogType) {
            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                // A null type gives null data here, so no switch sheet appears.
                _bottomSheetRoomObjectDialogData.value = type?.let {
                    initOpeningsBottomSheetItems(it, genericObjectDialogType)
                }
                dismissWallObjectsBottomSheetDialog(false)
            }

            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                    genericObjectDialogType = GenericObjectDialogType.ADD_OPENING_TYPE
                )
            }

            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
                _bottomSheetRoomObjectDialogData.value = initGenericObjectsBottomSheetItems(
                    genericObjectDialogType = GenericObjectDialogType.ADD_GENERIC_OBJECT
                )
            }
        }
    }

    override fun dismissRoomObjectBottomSheet(
        genericObjectDialogType: GenericObjectDialogType?,
        isBackPressed: Boolean,
        shouldResetSelectedObject: Boolean
    ) {
        _bottomSheetRoomObjectDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        updateWallObjectBottomDrawerShownState(false)
        // On a normal dismissal, the label touch position and the selection are reset only when
        // shouldResetSelectedObject is false. On a back press, the user instead returns to the
        // sheet they came from.
        if (!isBackPressed) {
            if (!shouldResetSelectedObject) {
                _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
                _shouldResetSelectedObject.tryEmit(true)
            }
        } else {
            when (genericObjectDialogType) {
                // Backing out of the switch sheet reopens the wall objects list. Every other
                // dialog type, including null, returns to the wall details sheet.
                GenericObjectDialogType.SWITCH_OPENING_TYPE -> viewModelScope.launch {
                    openWallObjectsBottomSheetDialog()
                }

                else -> openWallDetailsBottomSheetDialog()
            }
        }
    }

    override fun onRoomObjectSheetItemSelected(
        textRes: Int,
        genericObjectDialogType: GenericObjectDialogType
    ) {
        // Maps the tapped label to a model type value. For example, window_label gives
        // MMModelType.WINDOW.value, and an unknown resource gives null, which is then passed to
        // MMModelType.fromValue.
        val type: String? = when (textRes) {
            R.string.door_label -> MMModelType.DOOR.value
            R.string.window_label -> MMModelType.WINDOW.value
            R.string.wall_label -> MMModelType.UNIVERSAL_WALL_OBJECT.value
            else -> null
        }

        // Resets the mode first, so each selection begins from None whatever mode was active
        // before.
        setAddObjectMode(AddObjectMode.None)
        when (genericObjectDialogType) {
            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                // The idle mode is kept as the final mode when the type matches neither door nor
                // window. For example, wall_label leaves the mode at WallObjectIdle.
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                _bottomSheetRoomObjectDialogData.value =
                    initOpeningsBottomSheetItems(
                        MMModelType.fromValue(type),
                        GenericObjectDialogType.ADD_OPENING_TYPE
                    )
                when (type) {
                    MMModelType.DOOR.value -> {
                        setAddObjectMode(AddObjectMode.WallObject(WallObjectType.DOOR))
                    }

                    MMModelType.WINDOW.value -> {
                        setAddObjectMode(AddObjectMode.WallObject(WallObjectType.WINDOW))
                    }
                }
            }

            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                viewModelScope.launch {
                    // The emit can suspend until the current collectors receive the event, so the
                    // sheet items are refreshed only after the type change has been handed over.
                    _eventFlow.emit(WallViewUiEvents.ChangeWallObjectType(type))
                    _bottomSheetRoomObjectDialogData.value =
                        this@WallViewModel.initOpeningsBottomSheetItems(
                            MMModelType.fromValue(type),
                            genericObjectDialogType
                        )
                }
            }

            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                _bottomSheetRoomObjectDialogData.value =
                    initGenericObjectsBottomSheetItems(
                        MMModelType.fromValue(type),
                        GenericObjectDialogType.ADD_GENERIC_OBJECT
                    )
                // Set on every generic object selection, whatever type was resolved above.
                setAddObjectMode(AddObjectMode.WallObject(WallObjectType.UNIVERSAL_WALL_OBJECT))
            }
        }
    }

    /**
     * Returns false both when no room object sheet is open, because the type is then null, and
     * when the switch sheet is open.
     */
    fun isAddObjectBottomSheetPresented(): Boolean {
        val genericObjectDialogType = bottomSheetRoomObjectDialogData.value?.genericObjectDialogType
        return (genericObjectDialogType == GenericObjectDialogType.ADD_OPENING_TYPE ||
                genericObjectDialogType == GenericObjectDialogType.ADD_GENERIC_OBJECT)
    }

    override fun openWallObjectPositionBottomSheetDialog() {
        dismissWallObjectsBottomSheetDialog(false)
        // Clears the measurement label touch position, so the position sheet does not start with a
        // label already active.
        _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE

        // The position sheet data is built only when both a selected object and a selected wall
        // exist. Otherwise the call only dismisses the list sheet and clears the label position.
        selectedObject?.let { selectedObject ->
            selectedWall.value?.let { wallModel ->
                initWallObjectPositionBottomSheetData(selectedObject, wallModel)
            }
        }
    }


}
