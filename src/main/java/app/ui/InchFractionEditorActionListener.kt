/*
 * Handles the keyboard action key for fields of ObjectDimensionsFragment, with type choosing the
 * case. Type 0, on Done, moves from the inch field to the fraction field with its text selected,
 * hides the keyboard and shows the number picker, the reverse of the feet-to-inch step that hides
 * it. Any other type ends editing of firstInput on Go, Next or Done and refreshes the buttons.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

/** Two [android.widget.TextView.OnEditorActionListener]s in one class. */
class InchFractionEditorActionListener(
    val fragment: ObjectDimensionsFragment,
    val type: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.inchEditText.clearFocus()
                    fragment.inchEditText.hideKeyboard()
                    fragment.fractionEditText.requestFocus()
                    fragment.fractionEditText.selectAll()
                    fragment.lytNumberPicker.visibility = View.VISIBLE
                }
                return false
            }

            else -> {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    val etHeight = fragment.binding.firstInput
                    etHeight.clearFocus()
                    etHeight.hideKeyboard()
                    fragment.refreshButtons(true)
                }
                return false
            }
        }
    }
}
