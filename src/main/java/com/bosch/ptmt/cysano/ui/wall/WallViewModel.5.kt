/*
 * Applies the user's changes to a selected universal wall object from the bottom-sheet dialogs and
 * keeps the properties dialog in step. Each change first reads the selected wall from its state
 * flow and the selected object from a plain field, and returns early if either is missing. It then
 * runs the update action in viewModelScope. A successful, non-null result replaces the selection
 * and copies the new value into the properties dialog data. Placement changes also emit a UI event
 * when they finish, and dismissing the properties sheet either clears the selection or reopens the
 * wall objects list.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationBase
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectInput
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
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
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Implements many dialog and row interaction interfaces, so one instance receives taps from every
 * wall bottom sheet and turns them into calls on the single injected update action.
 */
class WallViewModel(
    private val updateUniversalWallObjectAction: UpdateUniversalWallObjectAction,
) : BaseViewModel(), BottomSheetDialogInteraction, WallObjectPlacementInteraction,
    BottomSheetWallObjectsDialogInteraction, BottomActionBarInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, BottomSheetWallDetailsDialogInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction,
    BottomSheetPresentationInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction {

    // selected objects
    private val selectedWall = MutableStateFlow<WallModel?>(null)
    /**
     * Held as a plain var, not a flow, so changing it does not notify observers by itself.
     */
    private var selectedObject: WallObject? = null

    // event flow
    private val _eventFlow = MutableSharedFlow<WallViewUiEvents>()

    /**
     * Changes where the selected universal wall object sits; the update action is asked for the
     * new placement, and the dialog and the UI event follow.
     */
    override fun wallObjectPropertiesUpdatePlacement(placement: UniversalWallObjectPlacement) {
        // A missing selection, or one that is not a UniversalWallObject, makes the call do
        // nothing.
        val wallObject = selectedObject as? UniversalWallObject ?: return
        // Picking the placement the object already has is a no-op, so no update or event is sent.
        if (wallObject.placement == placement.value) return

        // With no wall selected nothing is launched; the wall is captured here, before the
        // coroutine runs.
        selectedWall.value?.let { wallModel ->
            viewModelScope.launch {
                val result = updateUniversalWallObjectAction.invoke(
                    UpdateUniversalWallObjectInput(
                        universalWallObject = wallObject,
                        wallModel = wallModel,
                        placement = placement.value
                    )
                )
                when (result) {
                    is Ok -> {
                        // An Ok result may carry null; only a non-null updated object replaces the
                        // selection, and the wall is set again to the model captured above.
                        result.value?.let {
                            setSelectedWall(wallModel)
                            setSelectedObject(it)
                            _bottomSheetWallObjectPropertiesDialogData.value =
                                _bottomSheetWallObjectPropertiesDialogData.value?.copy(placement = placement.value)
                        }
                    }
                    is Err -> {
                    }
                }
                // This runs after both branches, so the dialog shows the requested placement even
                // when the result is Err or its value is null.
                _bottomSheetWallObjectPropertiesDialogData.value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(placement = placement.value)
                // Emitted on every outcome once the update has finished. On a shared flow without
                // replay, emit waits for current collectors and the event is lost if none are
                // collecting.
                _eventFlow.emit(WallViewUiEvents.UniversalWallObjectPlacementUpdate)
            }
        }
    }

    /**
     * Closes the properties sheet by clearing its data and setting the tracked sheet height to
     * zero.
     */
    override fun dismissWallObjectPropertiesBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetWallObjectPropertiesDialogData.value = null
        _bottomSheetHeight.value = 0
        if (resetSelectedObject) {
            // tryEmit does not suspend, so it works outside a coroutine; its Boolean result is
            // ignored.
            _shouldResetSelectedObject.tryEmit(true)
            // Clears any measurement label touch, so no object label stays active after the
            // selection is reset.
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
        } else {
            // Keeping the selection returns the user to the wall objects list sheet.
            openWallObjectsBottomSheetDialog()
        }
    }

    /**
     * Switch rows are told apart by the string resource id of their label; any other id is
     * ignored.
     */
    override fun boschSwitchRowTap(textRes: Int) {
        when (textRes) {
            R.string.properties_subtractFromWallArea -> universalWallObjectSwitchSubtractFromWallArea()
            R.string.properties_subtractFromWallVolume -> universalWallObjectSwitchSubtractFromWallVolume()
        }
    }

    private fun universalWallObjectSwitchSubtractFromWallArea() {
        val wallObject = selectedObject as? UniversalWallObject ?: return
        selectedWall.value?.let { wallModel ->
            val calculationSubtract = wallObject.calculationSubtract ?: CloudCalculationOption()
            // A toggle: if front currently holds WALL_AREA this is false and the value is removed,
            // otherwise it is true and WALL_AREA is added.
            val subtractFromWallArea = !calculationSubtract.front.contains(CloudCalculationBase.WALL_AREA)
            // copy keeps every other field of the existing option, or of a default one, and
            // replaces only front.
            val updatedCalculationSubtract = (wallObject.calculationSubtract ?: CloudCalculationOption()).copy(
                front = if (subtractFromWallArea) {
                    calculationSubtract.front + CloudCalculationBase.WALL_AREA
                } else {
                    calculationSubtract.front - CloudCalculationBase.WALL_AREA
                }
            )
            viewModelScope.launch {
                val result = updateUniversalWallObjectAction.invoke(
                    UpdateUniversalWallObjectInput(
                        universalWallObject = wallObject,
                        wallModel = wallModel,
                        calculationSubtract = updatedCalculationSubtract
                    )
                )
                when (result) {
                    is Ok -> {
                        result.value?.let {
                            setSelectedWall(wallModel)
                            setSelectedObject(it)
                            // The dialog flag changes only when the action succeeds with a
                            // non-null object, so an Err leaves the switch in its old state.
                            _bottomSheetWallObjectPropertiesDialogData.value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                                subtractWallArea = subtractFromWallArea
                            )
                        }
                    }
                    is Err -> {
                    }
                }
            }
        }
    }

    private fun universalWallObjectSwitchSubtractFromWallVolume() {
        val wallObject = selectedObject as? UniversalWallObject ?: return
        selectedWall.value?.let { wallModel ->
            val calculationSubtract = wallObject.calculationSubtract ?: CloudCalculationOption()
            // Flips the volume flag; an object without a calculation option starts from the
            // default option's volume value.
            val subtractFromWallVolume = !calculationSubtract.volume
            viewModelScope.launch {
                val result = updateUniversalWallObjectAction.invoke(
                    UpdateUniversalWallObjectInput(
                        universalWallObject = wallObject,
                        wallModel = wallModel,
                        calculationSubtract = calculationSubtract.copy(
                            volume = subtractFromWallVolume
                        )
                    )
                )
                when (result) {
                    is Ok -> {
                        // As with the area switch, the dialog flag follows only a successful
                        // non-null update; the selection is refreshed with the returned object.
                        result.value?.let {
                            setSelectedWall(wallModel)
                            setSelectedObject(it)
                            _bottomSheetWallObjectPropertiesDialogData.value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                                subtractWallVolume = subtractFromWallVolume
                            )
                        }
                    }
                    is Err -> {
                    }
                }
            }
        }
    }

}
