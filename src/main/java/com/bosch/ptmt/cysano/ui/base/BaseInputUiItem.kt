/*
 * Data holders describing input fields: a sealed base fixes the label, icon, placeholder and
 * validity contract shared by text, numeric and fraction inputs, so a `when` over them can be
 * exhaustive. A rename bottom sheet wraps a text input. Numeric and fraction inputs hold raw
 * string values plus an optional error message.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

class BaseInputUiItem: BaseUiItem() {

    /**
     * The defaults give a cancel button and a rename-group title. `titleRes` is the only mutable
     * field here.
     */
    data class BottomSheetRenameData(
        val closeBtnRes: Int = R.string.cancel,
        var titleRes: Int = R.string.rename_group,
        val inputData: BoschTextInputData = BoschTextInputData())


    sealed class BoschInputData {
        abstract val labelText: String
        abstract val placeholderTextRes: Int
        abstract val confirmBtnImgRes: Int
        abstract val clearImgRes: Int
        abstract val hasValidValue: Boolean
    }

    data class BoschTextInputData(
        var entity: UIEntity? = null
    ) : BoschInputData() {
         /**
          * These two are declared in the body, not the constructor, so `equals`, `hashCode` and
          * `toString` ignore them. `copy()` also resets them to "" and true.
          */
         override var labelText: String = ""
         override var hasValidValue: Boolean = true
         override val confirmBtnImgRes: Int = R.drawable.bosch_ic_checkmark
         override val clearImgRes: Int = R.drawable.input_clear_ic
         override val placeholderTextRes: Int = R.string.client_textfield_placeholder
    }

    /**
     * By default this allows 2 decimal places, holds an empty value and has placeholder resource
     * 0.
     */
    data class BoschNumericInputData(
        val maxDecimalPlaces: Int = 2,
        val value: String = "",
        val inputType: MeasurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE,
        val errorMessage: String? = null,
        override val labelText: String = "",
        override val hasValidValue: Boolean = true,
        override val confirmBtnImgRes: Int = R.drawable.bosch_ic_checkmark,
        override val clearImgRes: Int = R.drawable.input_clear_ic,
        override val placeholderTextRes: Int = 0
        ) : BoschInputData()


    /**
     * `feet` is nullable and defaults to null, while `inch` and `fraction` always hold a
     * `UnitInputData`.
     */
    data class BoschFractionInputData(
        val feet: UnitInputData ? = null,
        val inch: UnitInputData = UnitInputData(),
        val fraction: UnitInputData = UnitInputData(),
        val inputType: MeasurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE,
        val errorMessage: String? = null,
        override val labelText: String = "",
        override val hasValidValue: Boolean = true,
        override val confirmBtnImgRes: Int = R.drawable.bosch_ic_checkmark,
        override val clearImgRes: Int = R.drawable.input_clear_ic,
        override val placeholderTextRes: Int = 0,
        val isInputFieldEnable: Boolean = true
    ) : BoschInputData()

    data class UnitInputData(
        val value: String = "",
        val label: String = "",
        val defaultValue: String = "",
        val maxPickerIndex: Int = 0
    )
}
