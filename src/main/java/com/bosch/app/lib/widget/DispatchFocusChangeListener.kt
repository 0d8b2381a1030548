/*
 * Routes one focus listener by kind: kind 0 reapplies a value modificator's current value, and any
 * other kind puts a placeholder into an empty field when it gains focus.
 */
package com.bosch.app.lib.widget

import android.view.View
import android.widget.EditText
import com.bosch.ptmt.measrOn.R
import app.ui.ObjectDimensionsFragment

class DispatchFocusChangeListener(val target: Any?, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            // This runs on both gaining and losing focus.
            0 -> (target as BoschValueModificator).updateValue((target as BoschValueModificator).currentValue)
            else -> {
                target as ObjectDimensionsFragment
                val propertyDelegates = ObjectDimensionsFragment.propertyDelegates
                if (hasFocus) {
                    val editText: EditText = view as EditText
                    // Only an empty field gaining focus gets the placeholder and resets the
                    // pickers; existing text is left alone.
                    if (editText.text.toString().length == 0) {
                        editText.setText(R.string.fraction_input_placeholder)
                        target.resetPickers()
                    }
                }
            }
        }
    }
}
