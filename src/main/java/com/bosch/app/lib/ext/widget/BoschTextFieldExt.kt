package com.bosch.app.lib.ext.widget

import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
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
