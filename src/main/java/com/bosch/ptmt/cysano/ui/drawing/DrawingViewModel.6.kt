/*
 * Presents and edits the properties of a selected universal wall object inside a drawing, acting
 * as the interaction target for many sketch dialogs and bars. The selected object and wall model
 * are kept in private state that the property handlers read, and each change goes through the
 * injected update action inside viewModelScope. A successful update reselects the wall and the
 * returned object, and the properties-dialog data flow is patched so the sheet reflects the new
 * value. Closing the properties sheet either resets the selection or returns to the wall-objects
 * sheet.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationBase
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectInput
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectPropertiesDialogData
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.utils.UndoManager
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.launch

class DrawingViewModel(
    private val updateUniversalWallObjectAction: UpdateUniversalWallObjectAction,
) : BaseViewModel(), BottomSheetDialogInteraction, BottomActionBarInteraction,
    SelectedWallIDialogInteraction, BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, InteractionHintInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction,
    BottomSheetRenameInteraction, BoschTextInputInteraction, MeasurementListInteraction,
    BottomSheetPresentationInteraction {

    /**
     * Object whose properties the sheet edits; only a UniversalWallObject is acted on by the
     * handlers here.
     */
    private var selectedObject: WallObject? = null

    /**
     * Wall holding the selected object; a placement or subtract update does nothing while this is
     * null.
     */
    private var selectedWallModel: WallModel? = null

    /**
     * When this is null, dismissing with a reset skips clearing the wall model and rebuilding the
     * bottom action bar.
     */
    private var undoManager: UndoManager? = null

    /**
     * Closes the wall-objects sheet, passing false, and then fills the properties dialog data from
     * the selected object.
     */
    override fun openWallObjectPropertiesBottomSheetDialog() {
        dismissWallObjectsBottomSheetDialog(false)

        // Copying the mutable property into a local lets the type check smart-cast it and fixes
        // which object the coroutine reads.
        val selectedObject = this.selectedObject
        if (selectedObject is UniversalWallObject) {
            viewModelScope.launch {
                val data = BottomSheetWallObjectPropertiesDialogData()
                data.uuid = selectedObject.uuid
                data.placement = selectedObject.placement
                // A null subtract option falls back to a default-constructed one, so the switch
                // shows on only when WALL_AREA is present in its front list.
                data.subtractFromWallArea =
                    (selectedObject.calculationSubtract ?: CloudCalculationOption())
                        .front.contains(CloudCalculationBase.WALL_AREA)
                data.subtractFromWallVolume =
                    (selectedObject.calculationSubtract ?: CloudCalculationOption()).volume
                _bottomSheetWallObjectPropertiesDialogData.value = data
            }
        }
    }

    /**
     * Applies a new placement to the selected object through the update action, then refreshes the
     * selection and the sheet's placement field.
     */
    override fun wallObjectPropertiesUpdatePlacement(placement: UniversalWallObjectPlacement) {
        val selectedObject = this.selectedObject
        if (selectedObject is UniversalWallObject
            && selectedObject.placement == placement.value
        ) {
            // An unchanged placement returns before any update or event is issued.
            return
        }

        val wallModel = this.selectedWallModel
        if (wallModel == null || selectedObject !is UniversalWallObject) return

        viewModelScope.launch {
            val result = updateUniversalWallObjectAction(
                UpdateUniversalWallObjectInput(selectedObject, wallModel,
                        placement.value))

            // An Err result maps to null, so only a successful update reselects the wall and the
            // returned object.
            val object2 = when (result) {
                is Ok -> result.value
                is Err -> null
            }
            if (object2 != null) {
                // The wall model is set before the object so the selection is restored as a pair
                // from the same update.
                setSelectedWallModel(wallModel)
                setSelectedObject(object2)

                _bottomSheetWallObjectPropertiesDialogData
                    .value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                        placement = placement.value)
            }

            _bottomSheetWallObjectPropertiesDialogData
                .value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                    placement = placement.value)
            // Sketch listeners receive this event after the update call completes, whatever its
            // result.
            _eventFlow.emit(SketchViewUiEvents.UniversalWallObjectPlacementUpdate)
        }
    }

    /**
     * Always clears the dialog data, which hides the properties sheet.
     */
    override fun dismissWallObjectPropertiesBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetWallObjectPropertiesDialogData.value = null
        if (resetSelectedObject) {
            // tryEmit does not suspend, so this signal can be raised from this non-suspending
            // callback.
            _shouldResetSelectedObject.tryEmit(true)

            val undoManager = this.undoManager
            if (undoManager != null) {
                this.selectedWallModel = null
                initSketchBottomActionBar(undoManager)
            }
        } else {
            // Without a reset the user goes back to the wall-objects list, the reverse of the step
            // that opened this sheet.
            openWallObjectsBottomSheetDialog()
        }
    }

    /**
     * Switch rows are told apart by their label resource; any other resource id is ignored.
     */
    override fun boschSwitchRowTap(textRes: Int) {
        when (textRes) {
            R.string.properties_subtractFromWallArea -> {
                universalWallObjectSwitchSubtractFromWallArea()
            }
            R.string.properties_subtractFromWallVolume -> {
                universalWallObjectSwitchSubtractFromWallVolume()
            }
        }
    }

    /**
     * Flips whether the object is subtracted from the wall area by adding or removing WALL_AREA in
     * the front list.
     */
    private fun universalWallObjectSwitchSubtractFromWallArea() {
        val selectedObject = this.selectedObject
        if (selectedObject is UniversalWallObject) {
            val wallModel = this.selectedWallModel
            if (wallModel != null) {
                val calculationSubtract =
                    selectedObject.calculationSubtract ?: CloudCalculationOption()
                val isSubtractArea =
                    calculationSubtract.front.contains(CloudCalculationBase.WALL_AREA)
                // Example: front holds no WALL_AREA, so isSubtractArea is false and
                // subtractFromWallArea becomes true, adding WALL_AREA; a second tap then removes
                // it.
                val subtractFromWallArea = !isSubtractArea
                val objectToSubtract = calculationSubtract.front
                // Toggle WALL_AREA in the front list of the object's subtract option
                val roomObjectsToSubtract =
                    (selectedObject.calculationSubtract ?: CloudCalculationOption()).copy(
                        front = if (subtractFromWallArea) objectToSubtract + CloudCalculationBase.WALL_AREA
                        else objectToSubtract - CloudCalculationBase.WALL_AREA)

                // The new option is built before launching, so the coroutine sends the snapshot
                // taken at tap time.
                viewModelScope.launch {
                    val result = updateUniversalWallObjectAction(
                        UpdateUniversalWallObjectInput(selectedObject, wallModel,
                                calculationSubtract = roomObjectsToSubtract))

                    val object2 = when (result) {
                        is Ok -> result.value
                        is Err -> null
                    }
                    // On failure the object, wall and switch state stay as they were, so the sheet
                    // keeps showing the old value.
                    if (object2 != null) {
                        setSelectedWallModel(wallModel)
                        setSelectedObject(object2)

                        _bottomSheetWallObjectPropertiesDialogData.value =
                            _bottomSheetWallObjectPropertiesDialogData
                                .value?.copy(subtractFromWallArea = subtractFromWallArea)
                    }
                }
            }
        }
    }
}
