/*
 * Marks feet as selected on every touch event, then either opens the fractional input seeded with
 * firstInput's text for fraction units, or makes the touched view focusable for typing.
 */
package app.ui

import android.view.MotionEvent
import android.view.View

/** One [android.view.View.OnTouchListener]. */
class FractionTouchListener(val fragment: ObjectDimensionsFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        with(fragment) {
            feetSelected = true
            if (baseUnit.isFraction) {
                showFractionalInput(binding.firstInput.text.toString())
            } else {
                v.isFocusable = true
                v.isFocusableInTouchMode = true
            }
            return false // false lets the view handle the touch as well
        }
    }
}
