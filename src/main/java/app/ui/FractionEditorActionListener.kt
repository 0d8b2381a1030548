/*
 * Commits the input when Done is pressed, then hides the fractional input layout and the number
 * picker; any other action does nothing here.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** One [android.widget.TextView.OnEditorActionListener]. */
class FractionEditorActionListener(val fragment: ObjectDimensionsFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        with(fragment) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                commitInput()
                fractionalInputLayout.visibility = View.GONE
                lytNumberPicker.visibility = View.GONE
            }
        }
        // False leaves the default handling in place.
        return false
    }
}
