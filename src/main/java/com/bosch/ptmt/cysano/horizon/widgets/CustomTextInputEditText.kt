package com.bosch.ptmt.cysano.horizon.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field of a measurement row: its label is the hint, and closing the keyboard with back
 * tells the OnClearListener, so the typed value is applied.
 */
class CustomTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    fun interface OnClearListener {
        fun onCleared()
    }

    private var onBackPressListener: OnClearListener? = null

    fun setOnBackPressListener(listener: OnClearListener?) {
        onBackPressListener = listener
    }

    fun setLabel(label: CharSequence?) {
        hint = label
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackPressListener?.onCleared()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
