/*
 * Handles the feet, inches and fraction input dialog on the drawing screen. The three text parts
 * are converted to meters and checked against the wall constraints. An error is written back into
 * the dialog state held in _eventInputFlow; a valid value closes the dialog and is routed by label
 * type to the wall or object handlers. The flags isConfirming and isEditFromLabelTap tie these
 * paths together: closeInputDialog reads them to choose between reopening a parent sheet and
 * clearing the wall selection, and then always clears isEditFromLabelTap.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.events.InputDialogEvent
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
import com.bosch.ptmt.cysano.ui.wall.undo.onSetHeightToAllWalls
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.parseFraction
import com.bosch.ptmt.cysano.utils.parseUnit
import kotlinx.coroutines.launch

/**
 * One instance is the callback target for every listed dialog and input interface, so the dialog
 * state and the selection fields below are shared by all of those callbacks.
 */
class DrawingViewModel :
    BaseViewModel(),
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
     * The sketch currently loaded into the drawing UI, or `null` if no sketch is set.
     */
    private var currentSketch: MMSketch? = null

    /**
     * Runs on each edit of the fraction fields. It only revalidates and updates the dialog's
     * error; it never stores a value or closes the dialog.
     */
    override fun onFractionValueChanged(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String
    ) {
        // Launched in viewModelScope so the work is cancelled together with the view model.
        viewModelScope.launch {
            val valueInMeter = convertFractionToMeters(valueFeet, valueInches, valueFraction)
            // The Float from the conversion is widened to Double only for validation; the Float
            // itself is what gets stored later.
            val error = validateWallConstraint(inputType, valueInMeter.toDouble())
            updateFractionInputError(error)
        }
    }

    /**
     * Validates the final value again, because a device reading can arrive without any prior
     * onFractionValueChanged call.
     */
    override fun onFractionConfirm(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String,
        isMeasuredFromBLEDevice: Boolean
    ) {
        viewModelScope.launch {
            val valueInMeter = convertFractionToMeters(valueFeet, valueInches, valueFraction)
            val error = validateWallConstraint(inputType, valueInMeter.toDouble())
            if (error != null) {
                // A device reading has not been typed into the fields, so the rejected feet, inch
                // and fraction strings are written into the dialog along with the error. Typed
                // input is already visible, so only the error is set.
                if (isMeasuredFromBLEDevice) {
                    updateFractionInputValueAndError(valueFeet, valueInches, valueFraction, error)
                } else {
                    updateFractionInputError(error)
                }
                // Returning here keeps the dialog open and skips all saving, so nothing changes on
                // an invalid value.
                return@launch
            }

            // Read before closing, because closeInputDialog always resets isEditFromLabelTap to
            // false.
            val fromLabelTap = isEditFromLabelTap
            // While isConfirming is true, closeInputDialog skips both reopening a parent sheet and
            // clearing the selection, so the confirmed edit still has its target. The flag is
            // reset at once so later manual closes behave normally.
            isConfirming = true
            closeInputDialog()
            isConfirming = false
            // Called after the dialog is closed, with the label-tap flag captured earlier.
            processInputValue(inputType, valueInMeter, isMeasuredFromBLEDevice, fromLabelTap)
        }
    }

    /**
     * Converts feet, inches, and fraction strings to total meters (Float).
     *
     * @param valueFeet    Feet portion as formatted text.
     * @param valueInches  Inches portion as formatted text.
     * @param valueFraction Fractional-inches portion as formatted text.
     * @return The combined measurement expressed in meters.
     */
    private fun convertFractionToMeters(
        valueFeet: String,
        valueInches: String,
        valueFraction: String
    ): Float {
        // Each part carries its own unit mark, the prime for feet and the double prime for inches,
        // and is parsed with the formatter's decimal places. For example, 5 feet, 6 inches and a
        // fraction of 0.5 give (60 + 6 + 0.5) × 0.0254 = 1.6891 m.
        val feet = parseUnit(valueFeet, "\u2032", textFormatter.decimalPlaces)
        val inches = parseUnit(valueInches, "\u2033", textFormatter.decimalPlaces)
        // The blank-dash string is passed so the parser can recognise an empty fraction field as
        // shown in the UI.
        val fraction = parseFraction(
            valueFraction,
            textFormatter.decimalPlaces,
            textResolver.getString(R.string.blank_dash)
        )
        // Total inches converted to meters
        return ((feet * 12 + inches + fraction) * 0.0254).toFloat()
    }

    /**
     * Updates or clears the error on the currently displayed fraction input dialog.
     *
     * If a dialog is visible and contains a fractional-unit input, copies it with the supplied
     * message set to either an error string or enabled state (when [errorMessage] is `null`).
     * Does nothing if no applicable dialog is active.
     *
     * @param errorMessage Validation error text, or `null` to clear the error.
     */
    private fun updateFractionInputError(errorMessage: String?) {
        (_eventInputFlow.value as? InputDialogEvent.ShowInputDialog)?.let { event ->
            val currentData = event.inputDialogData
            // An error always disables the field and no error always enables it, so the enabled
            // state and the message never disagree.
            val isEnable: Boolean
            val message: String?
            if (errorMessage == null) {
                isEnable = true
                message = null
            } else {
                isEnable = false
                message = errorMessage
            }
            // A dialog without fraction input data is left as it is, and nothing is emitted.
            currentData.boschFractionInputData?.let { unitData ->
                val updatedData = unitData.copy(
                    error = message,
                    isInputFieldEnable = isEnable
                )
                // A new event is built from data-class copies instead of changing the current one,
                // so observers see a new value.
                _eventInputFlow.value = InputDialogEvent.ShowInputDialog(
                    inputDialogData = currentData.copy(boschFractionInputData = updatedData)
                )
            }
        }
    }

    /**
     * Restores the fraction dialog fields to the supplied raw values and applies an error.
     *
     * Copies the existing [InputDialogEvent.ShowInputDialog] and overwrites the feet, inch, and
     * fraction input data fields with the given strings, then sets [errorMessage] and
     * disables the input.
     *
     * Does nothing if no fraction dialog is currently active.
     *
     * @param valueFeet     Raw feet text to restore.
     * @param valueInches   Raw inches text to restore.
     * @param valueFraction Raw fractional-inches text to restore.
     * @param errorMessage  Validation error to display.
     */
    private fun updateFractionInputValueAndError(
        valueFeet: String,
        valueInches: String,
        valueFraction: String,
        errorMessage: String
    ) {
        (_eventInputFlow.value as? InputDialogEvent.ShowInputDialog)?.let { event ->
            val currentData = event.inputDialogData
            // Feet is nullable and copied with ?., so a dialog without a feet field keeps it null;
            // inch and fraction are always present.
            currentData.boschFractionInputData?.let { fractionData ->
                val updatedData = fractionData.copy(
                    feet = fractionData.feet?.copy(inputValue = valueFeet),
                    inch = fractionData.inch.copy(inputValue = valueInches),
                    fraction = fractionData.fraction.copy(inputValue = valueFraction),
                    error = errorMessage,
                    isInputFieldEnable = false
                )
                _eventInputFlow.value = InputDialogEvent.ShowInputDialog(
                    inputDialogData = currentData.copy(
                        boschFractionInputData = updatedData
                    )
                )
            }
        }
    }

    /**
     * Three cases apply. A plain dismissal returns to the sheet that opened the dialog. A
     * dismissal of a label-tap edit clears the selection. A close during confirmation does
     * neither.
     */
    override fun closeInputDialog() {
        if (!isEditFromLabelTap && !isConfirming) {
            // The title resource identifies which dialog is open. If no dialog is shown it is null
            // and no branch below matches.
            val currentDialogId = (eventInputFlow.value as? InputDialogEvent.ShowInputDialog)
                ?.inputDialogData?.titleRes

            when (currentDialogId) {
                // Object dimension dialogs return to the wall objects sheet.
                R.string.height, R.string.width, R.string.depth_label -> {
                    openWallObjectsBottomSheetDialog()
                }
                // Position dialogs return to the wall object position sheet.
                R.string.measurement_wall_distance,
                R.string.measurement_sill_height,
                R.string.measurement_vertical_drop -> {
                    openWallObjectPositionBottomSheetDialog()
                }
                // Length dialogs have no parent sheet, so dismissal ends the edit by deselecting
                // all walls and signalling the UI to reset its selected object.
                R.string.wall_length, R.string.measurementLength -> {
                    currentSketch?.deselectAllWalls()
                    selectedWallModel = null
                    _shouldResetSelectedObject.tryEmit(true)
                }
            }
        }
        // A label-tap edit clears the selection whatever the dialog title was, unless it is being
        // confirmed.
        if (isEditFromLabelTap && !isConfirming) {
            currentSketch?.deselectAllWalls()
            selectedWallModel = null
            _shouldResetSelectedObject.tryEmit(true)
        }
        // Cleared on every close, including during confirmation, so the next dialog starts as a
        // normal edit.
        isEditFromLabelTap = false
        // The base close runs last, so the title checks above still see the open dialog.
        super.closeInputDialog()
    }

    /**
     * Main handler for a confirmed input value based on measurement type.
     *
     * @param inputType The type of measurement label touch position
     * @param valueInMeter Current view value in meters
     * @param isMeasuredFromBLEDevice Whether the value is from BLE device
     * @param fromLabelTap Whether the edit was started by tapping a label
     */
    internal suspend fun processInputValue(
        inputType: MeasurementLabelTouchPosition,
        valueInMeter: Float,
        isMeasuredFromBLEDevice: Boolean,
        fromLabelTap: Boolean = false
    ) {
        // The value is wrapped once into a measurement item that every branch reuses; each branch
        // asserts that it is non-null.
        val mtMeasurement = MTMeasurementConverterImpl()
            .createMtMeasurementItem(valueInMeter.toDouble(), 1)
        // Wall labels, object dimension labels and object offset labels each go to their own
        // handler; any other position is ignored.
        when (inputType) {
            MeasurementLabelTouchPosition.WALL_HEIGHT -> {
                onWallHeightConfirmed(valueInMeter, mtMeasurement!!, isMeasuredFromBLEDevice)
            }
            MeasurementLabelTouchPosition.WALL_WIDTH -> {
                onWallWidthConfirmed(valueInMeter, mtMeasurement!!, isMeasuredFromBLEDevice)
            }
            MeasurementLabelTouchPosition.OBJECT_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_HEIGHT,
            MeasurementLabelTouchPosition.REVEAL_DEPTH -> {
                // The label type is passed on so one handler can tell width, height and reveal
                // depth apart.
                onObjectDimensionConfirmed(
                    inputType,
                    mtMeasurement!!,
                    isMeasuredFromBLEDevice,
                    fromLabelTap
                )
            }
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> {
                // The four offset labels share one handler, which receives the specific side
                // through inputType.
                onObjectPositionConfirmed(
                    inputType,
                    mtMeasurement!!,
                    isMeasuredFromBLEDevice,
                    fromLabelTap
                )
            }
            else -> { /* No-op for unrecognized types */ }
        }
    }

    /**
     * Handles wall height confirmation.
     */
    private suspend fun onWallHeightConfirmed(
        valueInMeter: Float,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean
    ) {
        // Formatted up front so the snackbar shows the value as the user entered it.
        val formattedHeight = textFormatter.formatDimensionValue(valueInMeter)
        // The measurement is saved even when no sketch is loaded, so the snackbar and the room
        // height refresh still run without a sketch.
        measurementRepository.saveMeasurement(mtMeasurement, isMeasuredFromBLEDevice)
        currentSketch?.let { sketch ->
            undoManager?.apply {
                // The height changes to every wall are grouped into one undo step. If undoManager
                // is null, no wall height is applied at all.
                beginUndoGrouping()
                // Qualified receiver is needed because inside apply the implicit receiver is the
                // undo manager, while this function is called on the view model.
                this@DrawingViewModel.onSetHeightToAllWalls(
                    sketch,
                    valueInMeter,
                    mtMeasurement
                )
                endUndoGrouping()
            }
        }

        showHeightSnackbar(formattedHeight)
        updateRoomHeightItem()
        // Confirming a height ends the edit, so the wall selection is dropped.
        selectedWallModel = null
    }

    /** Whether the current dialog confirmation is in progress (suppresses reset on close). */
    internal var isConfirming = false

    /** Whether the edit was triggered from tapping an on-canvas label. */
    internal var isEditFromLabelTap = false

    /**
     * The single wall currently selected for editing, or `null` if none is selected.
     */
    private var selectedWallModel: WallModel? = null

    /** Groups wall changes into single undo steps. */
    private var undoManager: UndoManager? = null

}
