/*
 * Routes edits from measurement labels and measurements from a measuring device either into the
 * open input dialog or straight onto the drawing's walls. onEdit debounces taps and opens the
 * input dialog. onWallObjectLabelEdit picks the value to show for the selected wall object and
 * then calls onEdit. Incoming measurements go through dispatchMeasurementToInputDialog or
 * handleLRFMeasurement. These read the current event in eventInputFlow to choose between a numeric
 * confirm, a fraction confirm, or applying the value directly to the wall. The numeric callbacks
 * hand their work to suspending helpers on viewModelScope, and private helpers validate wall sizes
 * and rewrite the numeric input's error state by copying the current dialog event.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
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
import com.bosch.ptmt.cysano.utils.FeetInchFraction
import com.bosch.ptmt.cysano.utils.getAssociatedLeftValue
import com.bosch.ptmt.cysano.utils.getAssociatedRightValue
import com.bosch.ptmt.cysano.utils.parseFeetInchFraction
import com.bosch.ptmt.cysano.utils.parseFractIn
import com.bosch.ptmt.cysano.utils.updateAssociatedMeasurements
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import kotlinx.coroutines.launch

/**
 * Implements the callback interfaces of many dialogs, bars and inputs, so each UI component calls
 * back into this one view model, and all input dialog state is read from and written to
 * eventInputFlow.
 */
class DrawingViewModel(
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

    // =========================================================================
    // User Interaction Handlers
    // =========================================================================
    /**
     * Flag set when an edit is triggered from a label tap on a wall object.
     */
    private var isEditFromLabelTap: Boolean = false

    /**
     * Timestamp of the last edit action (in milliseconds).
     * Used for debouncing edit actions.
     */
    private var lastEditTimestamp: Long = 0L

    /**
     * Wall object whose labels onWallObjectLabelEdit reads; while it is null, that method returns
     * at once and does nothing.
     */
    private var selectedObject: WallObject? = null

    /**
     * Wall that holds the selected object, passed to updateAssociatedMeasurements; while it is
     * null, onWallObjectLabelEdit also returns at once.
     */
    private var selectedWallModel: WallModel? = null

    /**
     * Handles edit events from measurement labels.
     * Opens the input dialog for the corresponding label.
     * 
     * Edits following the previous one within the debounce interval are ignored.
     *
     * @param titleRes The string resource ID for the label title.
     * @param value    The current value of the label.
     * @param inputType The type of label tapped.
     * @param infoMessageRes The string resource ID for the label info message.
     */
    fun onEdit(
        @StringRes titleRes: Int, value: String,
        inputType: MeasurementLabelTouchPosition,
        @StringRes infoMessageRes: Int = 0
    ) {
        // Debouncing logic to prevent rapid double-tap issues
        val currentTimestamp = System.currentTimeMillis()
        // lastEditTimestamp starts at 0, so the first call always passes. Example: if the last
        // accepted edit was at 10000 ms, a tap at 10300 gives 300, which is below 500 and is
        // dropped, while a tap at 10600 gives 600 and opens the dialog.
        val timeSinceLastEdit = currentTimestamp - lastEditTimestamp
        val debounceInterval = 500L // 500ms debounce interval

        // A dropped tap leaves lastEditTimestamp unchanged, so the interval is always measured
        // from the last accepted edit, not from the last tap.
        if (timeSinceLastEdit < debounceInterval) {
            return
        }

        // Update timestamp for successful edit
        lastEditTimestamp = currentTimestamp

        // The label text is parsed as a Float before formatting for input; text that does not
        // parse reaches the formatter as null.
        viewModelScope.launch {
            showInputDialog(
                titleRes = titleRes,
                value = textFormatter.formatDimensionValueForInput(value.toFloatOrNull()),
                inputType = inputType,
                infoMessageRes = infoMessageRes
            )
        }
    }

    /**
     * Handles edit events from wall object measurement labels (width, left, right).
     * Opens the input dialog without requiring a specific label string.
     *
     * @param inputType The type of wall object measurement label tapped.
     */
    fun onWallObjectLabelEdit(inputType: MeasurementLabelTouchPosition) {
        // Both selections must be present; otherwise the method exits before isEditFromLabelTap is
        // touched.
        val wallObject = selectedObject ?: return
        val wallModel = selectedWallModel ?: return

        // Set flag to indicate this edit is from a label tap
        isEditFromLabelTap = true

        // The flag is set before this branch and only the else branch clears it, so any wall
        // object label type leaves it true.
        when (inputType) {
            MeasurementLabelTouchPosition.OBJECT_WIDTH -> {
                // Use measureWidth if positive, otherwise use the object width
                val valueToShow = (wallObject.measureWidth.takeIf { it > 0 } ?: wallObject.objectSize.width).toString()
                onEdit(R.string.width, valueToShow, MeasurementLabelTouchPosition.OBJECT_WIDTH)
            }

            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> {
                // Update associated measurements before showing the dialog
                updateAssociatedMeasurements(wallObject, wallModel)
                // The left and right distances share the same title, so only the input type passed
                // to onEdit tells the confirm path which side was edited.
                val valueToShow = getAssociatedLeftValue(wallObject).toString()
                onEdit(R.string.measurement_wall_distance, valueToShow, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)
            }

            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> {
                // Update associated measurements before showing the dialog
                updateAssociatedMeasurements(wallObject, wallModel)
                val valueToShow = getAssociatedRightValue(wallObject).toString()
                onEdit(R.string.measurement_wall_distance, valueToShow, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)
            }

            else -> {
                // Reset flag if not a wall object measurement type
                isEditFromLabelTap = false
            }
        }
    }

    // ================================
    // MEASUREMENT handling
    // ================================

    /**
     * When an input dialog is open, passes the measurement on to [handleLRFMeasurement]
     * with the input type of the open numeric or fraction input.
     *
     * @return `false` if no input dialog is open or it has no specific input type.
     */
    fun dispatchMeasurementToInputDialog(measurement: MTMeasurement): Boolean {
        // The dialog must currently be a ShowInputDialog. If both input kinds exist, the numeric
        // input's type wins over the fraction input's type.
        val showDialog = eventInputFlow.value as? InputDialogEvent.ShowInputDialog ?: return false
        val inputType = showDialog.inputDialogData.boschNumericInputData?.inputType
            ?: showDialog.inputDialogData.boschFractionInputData?.inputType
            ?: return false
        // NONE means the open dialog has no measurement target, so the caller keeps handling the
        // measurement itself.
        if (inputType == MeasurementLabelTouchPosition.NONE) {
            return false
        }
        // Dialog is open: apply the measurement through it.
        handleLRFMeasurement(inputType, measurement, true)
        return true
    }

    /**
     * Applies a measurement for the given label type. If no input dialog is open, the value goes
     * straight to the wall. If the dialog has a numeric input, the formatted value is confirmed as
     * though it had been typed. If it has a fraction input, the value is split into feet, inches
     * and fraction first. A dialog with neither input does nothing.
     */
    fun handleLRFMeasurement(
        inputType: MeasurementLabelTouchPosition,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean = true
    ) {
        // Only measurements in meters are accepted. Any other unit closes the input dialog and
        // drops the measurement without applying it.
        if (mtMeasurement.unit != MTBaseUnit.meters) {
            closeInputDialog()
            return
        }

        val eventValue = eventInputFlow.value
        // The dialog state is read once here, so the branch chosen below matches the event present
        // at the moment of the call.
        val inputDialogData = if (eventValue is InputDialogEvent.ShowInputDialog) eventValue.inputDialogData else null

        if (inputDialogData == null) {
            applyMTMeasurementDirectToWall(inputType, mtMeasurement, isMeasuredFromBLEDevice)
        } else {
            val currentInputData = inputDialogData.boschNumericInputData
            if (currentInputData != null) {
                // The measurement value is narrowed to Float before the formatter turns it into
                // input text in the current display unit. That text is then confirmed through the
                // same path as typed input.
                val value = textFormatter.formatDimensionValueForInput(mtMeasurement.value.toDouble().toFloat())
                onNumericConfirm(inputType, value, isMeasuredFromBLEDevice)
            } else {
                val currentFractionInputDialogData = inputDialogData.boschFractionInputData
                if (currentFractionInputDialogData != null) {
                    applyMeasurementToFractionInputDialogFromLRF(
                        inputType,
                        mtMeasurement,
                        isMeasuredFromBLEDevice
                    )
                }
            }
        }
    }

    /**
     * Formats the measurement as input text in the current unit inside a coroutine, then splits
     * that text into feet, inches and fraction before confirming.
     */
    private fun applyMeasurementToFractionInputDialogFromLRF(
        inputType: MeasurementLabelTouchPosition,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean
    ) {
        viewModelScope.launch {
            val rawValue = textFormatter.formatDimensionValueForInput(mtMeasurement.value.toDouble().toFloat())
            // ftfractin text is parsed as feet, inches and fraction, and fractin text as inches
            // and fraction. Any other base unit passes a default-constructed FeetInchFraction
            // instead of the measurement.
            val (feet, inches, fraction) = when (textFormatter.baseUnit) {
                BaseUnit.ftfractin -> parseFeetInchFraction(rawValue)
                BaseUnit.fractin -> parseFractIn(rawValue)
                else -> FeetInchFraction()
            }
            onFractionConfirm(inputType, feet, inches, fraction, isMeasuredFromBLEDevice)
        }
    }

    /**
     * Launches the suspending helper and passes this view model so the helper can update the
     * drawing and dialog state.
     */
    private fun applyMTMeasurementDirectToWall(
        inputType: MeasurementLabelTouchPosition,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean = true
    ) {
        viewModelScope.launch {
            applyMTMeasurementDirectToWallAsync(
                mtMeasurement,
                this@DrawingViewModel,
                inputType,
                isMeasuredFromBLEDevice
            )
        }
    }

    // ================================
    // INPUT DIALOG -- NUMERIC
    // ================================

    override fun onNumericValueChanged(inputType: MeasurementLabelTouchPosition, value: String) {
        // Each value change starts its own coroutine, and none of these coroutines is cancelled.
        viewModelScope.launch {
            onNumericValueChangedAsync(value, this@DrawingViewModel, inputType)
        }
    }

    /**
     * Used both for typed input and for device measurements; isMeasuredFromBLEDevice is passed
     * through unchanged to the suspending helper.
     */
    override fun onNumericConfirm(
        inputType: MeasurementLabelTouchPosition,
        value: String,
        isMeasuredFromBLEDevice: Boolean,
    ) {
        viewModelScope.launch {
            onNumericConfirmAsync(value, this@DrawingViewModel, inputType, isMeasuredFromBLEDevice)
        }
    }

    // ── Wall constraint validation ─────────────────────────────────────────────

    /**
     * Validates a wall height or width value against the wall constraints.
     * Returns a formatted error string if invalid, null if valid.
     */
    private fun validateWallConstraint(
        inputType: MeasurementLabelTouchPosition,
        newValueMeters: Double,
    ): String? = try {
        // The assert calls throw ConstraintException for an invalid value. Any other input type
        // runs no check and falls through to null, meaning valid.
        when (inputType) {
            MeasurementLabelTouchPosition.WALL_HEIGHT -> WallModelConstraints.assertValidHeight(newValueMeters)
            MeasurementLabelTouchPosition.WALL_WIDTH -> WallModelConstraints.assertValidWidth(newValueMeters)
            else -> {}
        }
        null
    } catch (_: WallModelConstraints.ConstraintException) {
        // Minimum and maximum in meters used only for the error text: 0.01 to 10.0 for height and
        // 0.01 to 120.0 for width. Any other input type returns null.
        val (minM, maxM) = when (inputType) {
            MeasurementLabelTouchPosition.WALL_HEIGHT -> 0.01 to 10.0
            MeasurementLabelTouchPosition.WALL_WIDTH -> 0.01 to 120.0
            else -> return null
        }
        // The message receives the minimum first and then the maximum, each converted to the
        // user's unit by formatLimitValue.
        textResolver.getString(
            R.string.error_invalidDistance,
            formatLimitValue(minM),
            formatLimitValue(maxM)
        )
    }

    /**
     * Converts using the unit and decimal places stored in LocalSettings rather than
     * textFormatter's base unit.
     */
    private fun formatLimitValue(meters: Double): String {
        val boschInstance = LocalSettings.getInstance()
        return UnitFormatterUtils.getConvertedUnitValue(
            meters, true, true, boschInstance.baseUnit, boschInstance.decimalPlaces
        )
    }

    // ── Input dialog error & display updates ──────────────────────────────────

    /**
     * Updates only the error message and validity of the numeric input on the current
     * input dialog, leaving its display value untouched.
     */
    private fun updateNumericInputError(errorMessage: String?) {
        // Nothing changes when no input dialog is shown or when it has no numeric input, for
        // example in a fraction dialog.
        val currentDialogEvent = _eventInputFlow.value as? InputDialogEvent.ShowInputDialog ?: return
        val currentData = currentDialogEvent.inputDialogData
        val currentNumericData = currentData.boschNumericInputData ?: return
        // isValid is derived from the message: a null message marks the input valid, while any
        // text marks it invalid. The display value and all other dialog fields are carried over by
        // copy.
        val updatedData = currentData.copy(
            boschNumericInputData = currentNumericData.copy(
                errorMessage = errorMessage,
                isValid = errorMessage == null
            )
        )
        // The whole ShowInputDialog event is replaced with the updated data rather than changed in
        // place.
        _eventInputFlow.value = InputDialogEvent.ShowInputDialog(updatedData)
    }

    /**
     * Updates the display value, error message and validity of the numeric input
     * on the current input dialog.
     */
    private fun updateNumericInputValueAndError(displayValue: String?, errorMessage: String?) {
        // Uses the same guards as updateNumericInputError. Here displayValue is also replaced, and
        // it may be set to null.
        val currentDialogEvent = _eventInputFlow.value as? InputDialogEvent.ShowInputDialog ?: return
        val currentData = currentDialogEvent.inputDialogData
        val currentNumericData = currentData.boschNumericInputData ?: return
        val updatedData = currentData.copy(
            boschNumericInputData = currentNumericData.copy(
                displayValue = displayValue,
                errorMessage = errorMessage,
                isValid = errorMessage == null
            )
        )
        _eventInputFlow.value = InputDialogEvent.ShowInputDialog(updatedData)
    }

}
