/*
 * A view model for viewing and editing the default width, height and depth of one kind of object,
 * chosen by a string stored in the saved state. On resume it sets the toolbar and loads that
 * object's dimension model from the repository into a set of display rows. A confirmed numeric or
 * feet/inch/fraction entry is converted to meters and written into the model's defaultValues at
 * the slot for that dimension. The model is then saved and the matching row is reformatted. Slots
 * 0, 1 and 2 hold width, height and depth, both when rows are built and when values are written.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition.OBJECT_HEIGHT
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition.OBJECT_WIDTH
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition.REVEAL_DEPTH
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.InputDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschFractionInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschNumericInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.getTitleRes
import com.bosch.ptmt.cysano.utils.parseFraction
import com.bosch.ptmt.cysano.utils.parseUnit

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditObjectDimensionsViewModel @Inject constructor(
    private val objectDimensionRepository: ObjectDimensionRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(),
    EditObjectDimensionsInteraction,
    MeonToolbarStartItemInteraction,
    InputDialogInteraction,
    BoschNumericInputInteraction,
    BoschFractionInputInteraction {

    /**
     * Each row is identified by its inputType, so an edit replaces only the row whose inputType
     * matches and leaves the others as they are.
     */
    protected val _editDimensionRows = MutableStateFlow<Set<EditDimensionRow>>(emptySet())
    val editDimensionRows: StateFlow<Set<EditDimensionRow>> = _editDimensionRows.asStateFlow()

    /**
     * Read again from the saved state on every access. A missing key gives an empty string, which
     * falls through to the else branches of objectType and the toolbar title.
     */
    private val intentEditExtra: String
        get() = savedStateHandle.getLiveData<String?>(INTENT_EDIT_DIMENSIONS_KEY).value ?: ""

    /**
     * The model type string passed to the repository for both loading and saving. Any unrecognised
     * extra maps to an empty string.
     */
    private val objectType: String
        get() =
            when (intentEditExtra) {
                INTENT_EXTRA_ROOM_OBJECT -> MMModelType.UNIVERSAL_ROOM_OBJECT.value
                INTENT_EXTRA_WINDOW -> MMModelType.WINDOW.value
                INTENT_EXTRA_DOOR -> MMModelType.DOOR.value
                INTENT_EXTRA_WALL_OBJECT -> MMModelType.UNIVERSAL_WALL_OBJECT.value
                else -> ""
            }

    /**
     * Runs in viewModelScope because building rows suspends on the repository read. The rows are
     * rebuilt on every resume, so saved edits are reloaded from the model.
     */
    override fun onResume() {
        viewModelScope.launch {
            _meonToolbarData.value = MeonToolbarData(
                title = initMeonToolbarTitle(),
                startIconRes = R.drawable.toolbar_back_button
            )
            _editDimensionRows.value = buildDimensionRowsForType()
        }
    }

    override fun onStartItemTap() {
        goTo(ToFinish)
    }

    private fun initMeonToolbarTitle(): String = when (intentEditExtra) {
        INTENT_EXTRA_ROOM_OBJECT -> {
            textResolver.getString(R.string.roomObject_label)
        }

        INTENT_EXTRA_WINDOW -> {
            textResolver.getString(R.string.window_label)
        }

        INTENT_EXTRA_DOOR -> {
            textResolver.getString(R.string.door_label)
        }

        INTENT_EXTRA_WALL_OBJECT -> {
            textResolver.getString(R.string.wallObject_label)
        }

        else -> ""
    }

    /**
     * Width and height rows are added only when the model has values at index 0 and 1. The depth
     * row is always added, and shows "-" when index 2 is absent.
     */
    private suspend fun buildDimensionRowsForType(): Set<EditDimensionRow> {
        val model = objectDimensionRepository.getDimensionModelFromLocalFile(objectType)
        val defaultValues = model.defaultValues
        return buildSet {
            defaultValues.getOrNull(0)?.let {
                add(createDimensionRow(it, R.string.width, OBJECT_WIDTH))
            }
            defaultValues.getOrNull(1)?.let {
                add(createDimensionRow(it, R.string.height, OBJECT_HEIGHT))
            }
            add(createDimensionRow(defaultValues.getOrNull(2), R.string.depth_label, REVEAL_DEPTH))
        }
    }

    private suspend fun createDimensionRow(
        value: Float?,
        labelResId: Int,
        inputType: MeasurementLabelTouchPosition
    ): EditDimensionRow {
        // Missing, zero or negative values show "-" instead of a number. For example, a stored 0f
        // displays as "-", and a stored 1.2f is converted from meters.
        val displayValue = if (value != null && value > 0f) formatDisplayValue(value.toDouble()) else "-"
        return EditDimensionRow(
            label = textResolver.getString(labelResId),
            value = displayValue,
            inputType = inputType
        )
    }

    /**
     * Converts a value in meters into the user's base unit, using the configured number of decimal
     * places.
     */
    private fun formatDisplayValue(meters: Double): String = UnitFormatterUtils.getConvertedUnitValue(
        meters,
        true,
        true,
        textFormatter.baseUnit,
        textFormatter.decimalPlaces
    )

    /**
     * Opens the input dialog prefilled with the row's current display string, titled by the
     * resource for that input type.
     */
    override fun onEdit(
        inputType: MeasurementLabelTouchPosition,
        value: String
    ) {
        showInputDialog(
            titleRes = inputType.getTitleRes(),
            value = value,
            inputType = inputType
        )
    }

    override fun onFractionConfirm(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String,
        isMeasuredFromBLEDevice: Boolean
    ) {
        // These indices must match the slots read in buildDimensionRowsForType. Any other input
        // type returns early, before the dialog is closed.
        val index = when (inputType) {
            OBJECT_WIDTH -> 0

            OBJECT_HEIGHT -> 1

            REVEAL_DEPTH -> 2

            else -> return
        }

        closeInputDialog()

        // Feet are multiplied by 12 so that every part is summed in inches. For example, 2′
        // becomes 24.
        val feetValue = parseUnit(
            value = valueFeet,
            unitSign = "\u2032",
            decimals = textFormatter.decimalPlaces
        ) * 12

        val inchesValue = parseUnit(
            value = valueInches,
            unitSign = "\u2033",
            decimals = textFormatter.decimalPlaces
        )

        val fractionValue = parseFraction(
            value = valueFraction,
            decimals = textFormatter.decimalPlaces,
            blankDashChar = textResolver.getString(R.string.blank_dash)
        )

        // Example: 2′ 3″ and 1/2 give 24 + 3 + 0.5 = 27.5 inches, which is about 0.6985 m after
        // the conversion below.
        val totalInches = feetValue + inchesValue + fractionValue

        // 0.0254 meters per inch
        val valueInMeter = (totalInches * 0.0254).toFloat()

        // The repository write and the row update run in one coroutine, so the row changes only
        // after the save call returns.
        viewModelScope.launch {
            updateDimensionInRepository(index, valueInMeter)
            updateDimensionRowUI(inputType, valueInMeter)
        }
    }

    /**
     * Typing is not tracked here: a value takes effect only once it is confirmed.
     */
    override fun onNumericValueChanged(inputType: MeasurementLabelTouchPosition, value: String) {
    }

    override fun onFractionValueChanged(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String
    ) {
    }

    override fun onNumericConfirm(
        inputType: MeasurementLabelTouchPosition,
        value: String,
        isMeasuredFromBLEDevice: Boolean
    ) {
        // This path closes the dialog before the text is parsed. An unparseable entry is therefore
        // dropped with the dialog already closed.
        closeInputDialog()
        processObjectDimensionUpdate(inputType, value)
    }

    private fun processObjectDimensionUpdate(
        inputType: MeasurementLabelTouchPosition,
        value: String
    ) {
        // Text that is not a valid float, including empty input, ends the update with nothing
        // saved or shown.
        val floatValue = value.toFloatOrNull() ?: return

        val index = when (inputType) {
            OBJECT_WIDTH -> 0

            OBJECT_HEIGHT -> 1

            REVEAL_DEPTH -> 2

            else -> return
        }

        viewModelScope.launch {
            // The entered value is in the user's display unit, so it is converted to meters before
            // being stored.
            val valueInMeter = textFormatter.convertToMeter(floatValue)
            updateDimensionInRepository(index, valueInMeter)
            updateDimensionRowUI(inputType, valueInMeter)
        }
    }

    /**
     * The model is reloaded from the file rather than cached. Only the given slot is replaced
     * before the whole model is saved back; a slot past the stored values (the depth of a model
     * holding width and height only) is added first, any slot between filled with 0 ("-").
     */
    private suspend fun updateDimensionInRepository(index: Int, valueInMeter: Float) {
        val model = objectDimensionRepository.getDimensionModelFromLocalFile(objectType)
        if (index >= model.defaultValues.size) model.defaultValues = model.defaultValues.copyOf(index + 1)
        model.defaultValues[index] = valueInMeter
        objectDimensionRepository.saveDimensionModelToLocalFile(model)
    }

    private suspend fun updateDimensionRowUI(
        inputType: MeasurementLabelTouchPosition,
        valueInMeter: Float
    ) {
        val formattedValue =
            "${textFormatter.formatDimensionValue(valueInMeter)} ${textFormatter.unitDisplayName}"

        // The update applies atomically to the current set. If no row has this inputType, the set
        // stays the same.
        _editDimensionRows.update { rows ->
            rows.map { row ->
                if (row.inputType == inputType) {
                    row.copy(value = formattedValue)
                } else {
                    row
                }
            }.toSet()
        }
    }

    /**
     * The four extras select the object kind, and INTENT_EDIT_DIMENSIONS_KEY is the saved-state
     * key under which one of them is read.
     */
    companion object {
        const val INTENT_EXTRA_ROOM_OBJECT = "intent_extra_room_object"
        const val INTENT_EXTRA_WINDOW = "intent_extra_window"
        const val INTENT_EXTRA_DOOR = "intent_extra_door"
        const val INTENT_EXTRA_WALL_OBJECT = "intent_extra_wall_object"

        const val INTENT_EDIT_DIMENSIONS_KEY = "intent_edit_dimensions_key"
    }
}
