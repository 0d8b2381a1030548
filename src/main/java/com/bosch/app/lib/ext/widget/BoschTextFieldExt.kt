package com.bosch.app.lib.ext.widget

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.bosch.app.lib.R
import com.bosch.app.lib.widget.BoschTextField

/**
 * Sets up a voucher code field: the keyboard's Done key runs onKeyboardDoneClick, and every text
 * change reports the current text to onTextChange.
 */
fun BoschTextField.setupVoucherCodeTextField(
    onKeyboardDoneClick: () -> Unit,
    onTextChange: (String?) -> Unit
) {
    editText.imeOptions = EditorInfo.IME_ACTION_DONE
    editText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onKeyboardDoneClick()
            true
        } else {
            false
        }
    }
    editText.doAfterTextChanged { text -> onTextChange(text?.toString()) }
}

/**
 * Colours the bottom line as focused (active) or neutral, the two line colours setStatus uses for
 * the neutral status.
 */
fun BoschTextField.setBottomLineState(active: Boolean) {
    lineView.setBackgroundColor(context.getColor(if (active) R.color.boschBlue50 else R.color.boschBlack))
}

/**
 * Lays this inch field and the fraction field out side by side for inch-fraction units: both
 * fields get inputWidth, both spacers spaceWidth, and the fraction field starts margin px after
 * the inch spacer.
 */
fun BoschTextField.setInchFractionLayoutActiveState(
    fractionField: BoschTextField,
    spaceInch: View,
    spaceFraction: View,
    inputWidth: Int,
    spaceWidth: Int,
    margin: Int
) {
    listOf<View>(this, fractionField).forEach { it.layoutParams = it.layoutParams.apply { width = inputWidth } }
    listOf(spaceInch, spaceFraction).forEach { it.layoutParams = it.layoutParams.apply { width = spaceWidth } }
    (fractionField.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = margin
        fractionField.layoutParams = it
    }
}

/**
 * The field's input view, for callers that need the plain EditText.
 */
fun BoschTextField.getEditText(): EditText = editText

/**
 * Prepares this field for one part of a measurement: the filter limits what can be typed and the
 * keyboard offers decimal numbers. Returns the field's EditText, which callers use from then on.
 */
fun BoschTextField.prepareForMeasurementInput(filter: InputFilter): EditText = editText.apply {
    filters = arrayOf(filter)
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
}
