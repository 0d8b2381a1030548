/*
 * Turns taps on the wall screen into state changes and one-off events. Callbacks from the bottom
 * action bar, the wall-object bottom sheets and the alert dialog come in here. They write
 * inherited observable fields, such as the sheet data, the alert flags and _objectMeasurementType,
 * which decide which dialog is visible. Actions the view must carry out (rotate, duplicate,
 * delete) are emitted on _eventFlow. Deleting takes two steps: the action bar's delete item only
 * opens a confirmation dialog, and the DeleteObject event is sent only when that dialog's primary
 * button is pressed.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.ObjectActionItem
import com.bosch.ptmt.cysano.data.WallActionItem
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Handles the user interactions with the wall, its objects and their dialogs.
 */
class WallViewModel : BaseViewModel(), BottomSheetDialogInteraction, WallObjectPlacementInteraction,
    BottomSheetWallObjectsDialogInteraction, BottomActionBarInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, BottomSheetWallDetailsDialogInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction,
    BottomSheetPresentationInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction {

    /**
     * The selected [WallObject]
     */
    private var selectedObject: WallObject? = null

    /**
     * Emits the UI events triggered by the user, such as rotating, duplicating or deleting an object
     */
    private val _eventFlow = MutableSharedFlow<WallViewUiEvents>()

    /**
     * Emits when the roof slope item of the bottom action bar is tapped.
     */
    private val _roofSlopeActionFlow = MutableSharedFlow<Unit>()

    /**
     * Always clears the position sheet and leaves add-object mode. With resetSelectedObject true
     * it signals a selection reset and clears the label position. With false it reopens the
     * wall-objects sheet instead, so exactly one of the two follows every close.
     */
    override fun dismissWallObjectPositionBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetWallObjectPositionTypeDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        if (resetSelectedObject) {
            _shouldResetSelectedObject.tryEmit(true)
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
        } else {
            openWallObjectsBottomSheetDialog()
        }
    }

    /**
     * Dismisses with false first, so the objects sheet reopens. Then the tapped label picks which
     * edge the object measurement refers to: for example, R.string.left_label gives
     * OBJECT_MEASUREMENT_LEFT_OF_WIDTH. Any other textRes leaves _objectMeasurementType unchanged.
     */
    override fun onWallObjectPositionBottomSheetItemClicked(textRes: Int) {
        dismissWallObjectPositionBottomSheetDialog(false)
        when (textRes) {
            R.string.bottom_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT
            R.string.left_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH
            R.string.right_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH
            R.string.top_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT
        }
    }

    override fun onBottomActionBarItemTap(actionItem: ActionItem) {
        // Every item except rotate and duplicate closes the wall details sheet before it is
        // handled; those two leave the sheet open.
        if (actionItem.textResId != R.string.rotate && actionItem.textResId != R.string.duplicate_label) {
            dismissWallDetailsBottomSheetDialog()
        }
        if (actionItem is ObjectActionItem) {
            when (actionItem.textResId) {
                R.string.type -> {
                    // Maps the selected object's model type to the opening category for the switch
                    // dialog. A door gives DOOR, while a window, any other type or no selection
                    // gives WINDOW.
                    showRoomObjectBottomSheet(
                        when (selectedObject?.modelType) {
                            MMModelType.DOOR.value -> MMModelType.DOOR
                            MMModelType.WINDOW.value -> MMModelType.WINDOW
                            else -> MMModelType.WINDOW
                        }, GenericObjectDialogType.SWITCH_OPENING_TYPE
                    )
                }
                R.string.rotate -> {
                    // emit can suspend until subscribers take the event, so it runs in
                    // viewModelScope rather than directly in the tap handler.
                    viewModelScope.launch { _eventFlow.emit(WallViewUiEvents.RotateDoor) }
                }
                R.string.rename_0 -> {
                    selectedObject?.let {
                        // A missing name is shown as an empty string, and nothing opens when no
                        // object is selected.
                        openBottomSheetRename(UIWallObjectEntity(UIEntityData(name = it.name ?: "")))
                    }
                }
                R.string.properties_title -> {
                    openWallObjectPropertiesBottomSheetDialog()
                }
                R.string.position_label -> {
                    openWallObjectPositionBottomSheetDialog()
                }
                R.string.duplicate_label -> {
                    // Only window, door and universal wall object types produce a duplicate event;
                    // any other or null model type makes the tap do nothing.
                    val modelType = selectedObject?.modelType
                    if(modelType == MMModelType.WINDOW.value){
                        viewModelScope.launch{
                            _eventFlow.emit(WallViewUiEvents.DuplicateWindow)
                        }
                    }else if(modelType == MMModelType.DOOR.value){
                        viewModelScope.launch{
                            _eventFlow.emit(WallViewUiEvents.DuplicateDoor)
                        }
                    }else if(modelType == MMModelType.UNIVERSAL_WALL_OBJECT.value){
                        viewModelScope.launch{
                            _eventFlow.emit(WallViewUiEvents.DuplicateUniversalWallObject)
                        }
                    }
                }
                R.string.delete_0 -> {
                    // Closes the objects sheet and asks for confirmation; the object stays until
                    // onAlertDialogPrimaryButtonClicked runs. initDeleteDialogData receives this
                    // ViewModel, which implements AlertDialogInteraction.
                    _bottomSheetWallObjectsDialogData.value = null
                    _shouldShowAlertDialog.value = true
                    _alertDialogData.value = initDeleteDialogData(this)
                }
            }
        }
        else if (actionItem is WallActionItem) {
            when (actionItem.textResId) {
                R.string.openings -> {
                    showRoomObjectBottomSheet(
                        genericObjectDialogType = GenericObjectDialogType.ADD_OPENING_TYPE
                    )
                }
                R.string.objects -> {
                    handleObjectsItemTap(this)
                }
                R.string.slope -> {
                    // The roof slope action depends on the pro feature: when it is enabled the tap
                    // is signalled on _roofSlopeActionFlow, otherwise the IAP overview screen
                    // opens.
                    if (featureManager.getProFeature().isEnabled()) {
                        _roofSlopeActionFlow.tryEmit(Unit)
                    } else {
                        toIAPOverviewScreen()
                    }
                }
            }
        }
    }

    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?) {
        // Everything runs in one coroutine, so DeleteObject is emitted before the dialog is
        // hidden, the action bar is emptied, the objects sheet is closed and the selection reset
        // is sent. The entity argument is not read.
        viewModelScope.launch {
            _eventFlow.emit(WallViewUiEvents.DeleteObject)
            _shouldShowAlertDialog.value = false
            _bottomActionBarItems.value = listOf()
            _bottomSheetWallObjectsDialogData.value = null
            _shouldResetSelectedObject.emit(true)
        }
    }

    /**
     * The secondary, close and cancel buttons all lead to onCloseDeleteDialog, so any way out of
     * the dialog except the primary button leaves the object in place and emits no DeleteObject.
     */
    override fun onAlertDialogSecondaryButtonClicked() {
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCloseClicked() {
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCancelClicked() {
        onCloseDeleteDialog()
    }
}
