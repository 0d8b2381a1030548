/*
 * Watches a text field. When text that is not empty is about to be deleted with nothing inserted,
 * it puts the placeholder back into the fragment's fraction field and resets its pickers.
 */
package app.ui

import app.util.SimpleTextWatcher
import com.bosch.ptmt.measrOn.R

class FractionInputWatcher(fragment: ObjectDimensionsFragment) : SimpleTextWatcher() {

    private val fragment: ObjectDimensionsFragment = fragment

    override fun beforeTextChanged(s: CharSequence,
                                   start: Int,
                                   count: Int,
                                   after: Int) {
        // When text is being removed, reset the fraction input to its placeholder
        if (s.toString().length > 0 && after == 0) {
            val fraction = fragment.fractionEditText
            fraction.setText(R.string.fraction_input_placeholder)
            fragment.resetPickers()
        }
    }

}
