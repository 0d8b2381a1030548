/*
 * Handles the keyboard action key for fields of ObjectDimensionsFragment, with type choosing the
 * case. Type 0, on Done, moves from the feet field to the inch field and hides the number picker.
 * Any other type ends editing of secondInput on Go, Next or Done and refreshes the buttons.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

/** Two [android.widget.TextView.OnEditorActionListener]s in one class. */
class FeetInchEditorActionListener(val fragment: ObjectDimensionsFragment, val type: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.feetEditText.clearFocus()
                    fragment.inchEditText.requestFocus()
                    // Selecting all lets the next keystroke replace the old inch value.
                    fragment.inchEditText.selectAll()
                    fragment.lytNumberPicker.visibility = View.GONE
                }
                // Returning false lets the default editor action handling run as well.
                return false
            }

            else -> {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    val etWidth = fragment.binding.secondInput
                    etWidth.clearFocus()
                    etWidth.hideKeyboard()
                    fragment.refreshButtons(true)
                }
                return false
            }
        }
    }
}
