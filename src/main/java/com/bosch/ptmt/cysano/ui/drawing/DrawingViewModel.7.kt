/*
 * Drives the drawing screen's wall-object editing: it answers bottom sheets, alert dialogs,
 * interaction hints and the action bar, and updates screen state held in the base view model. The
 * selected wall object and its wall model live in shared fields that most handlers read, so
 * callers must set both before opening position or property sheets. Sheets hand off to each other:
 * closing the position sheet either clears the selection and rebuilds the sketch action bar, or
 * reopens the wall-objects sheet. Edits to a universal wall object go through the injected update
 * action in a coroutine, and only a successful result is written back.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectInput
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.UIEntity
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
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.getAssociatedBottomValue
import com.bosch.ptmt.cysano.utils.getAssociatedLeftValue
import com.bosch.ptmt.cysano.utils.getAssociatedRightValue
import com.bosch.ptmt.cysano.utils.getAssociatedTopValue
import com.bosch.ptmt.cysano.utils.updateAssociatedMeasurements
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.launch

class DrawingViewModel(
    private val updateUniversalWallObjectAction: UpdateUniversalWallObjectAction,
) : BaseViewModel(),
    BottomSheetDialogInteraction,
    BottomActionBarInteraction,
    SelectedWallIDialogInteraction,
    BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction,
    InteractionHintInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction,
    BottomSheetRenameInteraction,
    BoschTextInputInteraction,
    MeasurementListInteraction,
    BottomSheetPresentationInteraction {

    /**
     * Set from outside this class; handlers that need an object return early or fall back to empty
     * names while it is null.
     */
    var selectedObject: WallObject? = null
    var selectedWallModel: WallModel? = null
    /**
     * Only needed to rebuild the sketch action bar; while null, that rebuild is skipped.
     */
    var undoManager: UndoManager? = null
    /**
     * Counts corner drags toward the moving-corners hint and stops growing at 2.
     */
    private var draggingAngleCount = 0
    private var isLongPressed = false

    override fun openWallObjectPositionBottomSheetDialog() {
        // Keeps the current selection, because the position sheet below is built from it.
        dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
        if (selectedObject == null || selectedWallModel == null) {
            return
        }

        initWallObjectPositionBottomSheetData(
            wallObject = selectedObject!!,
            wallModel = selectedWallModel!!,
        )
    }

    override fun dismissWallObjectPositionBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetRoomObjectDialogData.value = null
        _bottomSheetWallObjectPositionTypeDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        // Resetting ends editing and returns to the sketch action bar; otherwise the user goes
        // back to the wall-objects sheet for the same object.
        if (resetSelectedObject) {
            _shouldResetSelectedObject.tryEmit(true)
            undoManager?.let {
                // selectedWallModel is cleared only when an undo manager exists, inside the same
                // branch as the action-bar rebuild.
                selectedWallModel = null
                initSketchBottomActionBar(undoManager = it)
            }
        } else {
            openWallObjectsBottomSheetDialog()
        }
    }

    override fun onWallObjectPositionBottomSheetItemClicked(
        @StringRes textRes: Int,
    ) {
        // Passing false keeps the selection, but it also reopens the wall-objects sheet, which is
        // closed again at the end of this method.
        dismissWallObjectPositionBottomSheetDialog(resetSelectedObject = false)
        if (selectedObject == null || selectedWallModel == null) {
            return
        }

        selectedObject?.let {
            // Recomputes the object's distances against its wall so the values read below are
            // current before they are offered for editing.
            it.updateAssociatedMeasurements(wallModel = selectedWallModel!!)
            // Picks the label field and touch position for the tapped side. Left and right share
            // one title and differ only by position. Any other resource edits nothing, but the
            // sheets and action bar are still closed.
            when (textRes) {
                R.string.top_label -> onEdit(
                    idRes = R.string.measurement_vertical_drop,
                    value = it.getAssociatedTopValue().toString(),
                    position = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT,
                )

                R.string.bottom_label -> onEdit(
                    idRes = R.string.measurement_sill_height,
                    value = it.getAssociatedBottomValue().toString(),
                    position = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
                )

                R.string.left_label -> onEdit(
                    idRes = R.string.measurement_wall_distance,
                    value = it.getAssociatedLeftValue().toString(),
                    position = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
                )

                R.string.right_label -> onEdit(
                    idRes = R.string.measurement_wall_distance,
                    value = it.getAssociatedRightValue().toString(),
                    position = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
                )
            }
        }
        dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
        hideSketchBottomActionBar()
    }

    private fun universalWallObjectSwitchSubtractFromWallVolume() {
        // Only universal wall objects carry a subtract-from-volume option; other types leave this
        // method with no effect.
        val selectedObjectCopy = selectedObject as? UniversalWallObject ?: return

        selectedWallModel?.let { selectedWallModelCopy ->
            val calculationSubtract = selectedObjectCopy.calculationSubtract ?: CloudCalculationOption()
            // Inverts the stored flag: a stored true becomes false, and the reverse.
            val isOnVolume = !calculationSubtract.volume

            // Copying keeps the option's other fields; with no stored option, a new one is made
            // with only volume set.
            val updateCalculationSubtract = selectedObjectCopy.calculationSubtract?.copy(volume = isOnVolume) ?: CloudCalculationOption(
                volume = isOnVolume,
            )

            // The launched block uses the cast object and wall captured above, not the fields,
            // which may change before the action finishes.
            viewModelScope.launch {
                val input = UpdateUniversalWallObjectInput(
                    wallObject = selectedObjectCopy,
                    wallModel = selectedWallModelCopy,
                    updateCalculationSubtract = updateCalculationSubtract,
                )
                when (val result = updateUniversalWallObjectAction.invoke(input)) {
                    is Ok -> {
                        // A null value on success changes nothing; an Err is ignored, so the
                        // selection and the switch keep their old state.
                        val updatedWallObject = result.value as UniversalWallObject?
                        updatedWallObject?.let {
                            selectedWallModel = selectedWallModelCopy
                            selectedObject = it
                            // Update only the switcher state in properties dialog
                            val currentPropertiesData = _bottomSheetWallObjectPropertiesDialogData.value
                            _bottomSheetWallObjectPropertiesDialogData.value =
                                currentPropertiesData?.copy(
                                    shouldSubtractFromWallVolume = isOnVolume,
                                )
                        }
                    }
                    is Err -> Unit
                }
            }
        }
    }

    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity) {
        viewModelScope.launch {
            // The delete event is emitted first; after it, the dialog and wall-objects sheet are
            // cleared and the selection is reset.
            _eventFlow.emit(SketchViewUiEvents.DeleteObject)
            _shouldShowAlertDialog.value = false
            _bottomSheetWallObjectsDialogData.value = null
            _shouldResetSelectedObject.tryEmit(true)
            undoManager?.let {
                initSketchBottomActionBar(undoManager = it)
            }
        }
    }

    override fun onAlertDialogSecondaryButtonClicked() {
        // Secondary, close and cancel all cancel the delete in the same way.
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCloseClicked() {
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCancelClicked() {
        onCloseDeleteDialog()
    }

    /**
     * Cancelling a delete returns to object editing: it rebuilds the object action bar and the
     * wall-objects sheet for the still-selected object, using empty strings when nothing is
     * selected.
     */
    private fun onCloseDeleteDialog() {
        viewModelScope.launch {
            _shouldShowAlertDialog.value = false
            _bottomActionBarItems.value = initWallObjectBottomActionBarItems(
                interaction = this@DrawingViewModel,
                wallObjectName = selectedObject?.modelType ?: "",
            )
            initWallObjectsBottomSheetData(
                interaction = this@DrawingViewModel,
                wallObjectName = selectedObject?.modelType ?: "",
                propertyName = selectedObject?.name ?: "",
            )
        }
    }

    override fun onInteractionHintDialogCloseClicked() {
        _interactionHintDialogData.value = null
    }

    override fun onInteractionHintDialogPrimaryButtonClicked(primaryBtnText: Int) {
        _interactionHintDialogData.value = null
    }

    /**
     * Only the two known hint titles set a do-not-show flag; any title just closes the hint.
     */
    override fun onInteractionHintDialogSecondaryButtonClicked(titleRes: Int) {
        when (titleRes) {
            R.string.popup_movingCorners -> appSharedPreference.isDoNotShowMovingCornersTapped = true
            R.string.popup_connectingOpenEnds -> appSharedPreference.isDoNotShowConnectingOpenEndsTapped = true
        }
        _interactionHintDialogData.value = null
    }

    /**
     * Shows the corner hint on the second drag. Trace: the count goes 0 to 1 with nothing shown,
     * then 1 to 2 and the hint opens. Later calls return early, so it appears at most once per
     * view model. A long press or a stored opt-out skips counting entirely.
     */
    fun onAngleDragBegin() {
        if (isLongPressed || draggingAngleCount >= 2
            || appSharedPreference.isDoNotShowMovingCornersTapped
        ) {
            return
        }

        if (++draggingAngleCount == 2) {
            showMovingCornersDialog()
        }
    }

    /**
     * Its message title is the same resource that the secondary-button handler matches to store
     * the moving-corners opt-out.
     */
    private fun showMovingCornersDialog() {
        viewModelScope.launch {
            _interactionHintDialogData.value = InteractionHintDialogData(
                type = BoschAlertDialog.Type.Info,
                titleRes = R.string.popup_interactionHint,
                message = textResolver.getString(
                    R.string.popup_moveCornersByTapAndHold,
                ),
                imageDrawable = R.drawable.long_press,
                messageTitleRes = R.string.popup_movingCorners,
                primaryButtonTextRes = R.string.got_it,
                secondaryButtonTextRes = R.string.do_not_show_again,
            )
        }
    }

}
