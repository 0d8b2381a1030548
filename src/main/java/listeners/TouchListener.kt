/*
 * Handles touches for two screens, and type picks which. Type 0 stops the parent from taking the
 * gesture, passes every event to the view itself and consumes it. Any other type clears
 * feetSelected on an ObjectDimensionsFragment. It then either opens fractional input or makes the
 * view focusable, and it does not consume the event.
 */
package listeners

import android.view.MotionEvent
import android.view.View
import app.ui.ObjectDimensionsFragment
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity

class TouchListener(val context: Any, val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                (context as AbstractBaseActivity).apply {
                    when (event.action) {
                        // Parent interception is blocked from ACTION_DOWN on, and released
                        // on ACTION_UP.
                        MotionEvent.ACTION_DOWN -> v!!.parent.requestDisallowInterceptTouchEvent(
                            true
                        )

                        MotionEvent.ACTION_UP -> v!!.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    // v!! throws if the view is null. Returning true keeps the later events of the
                    // gesture coming to this listener.
                    v!!.onTouchEvent(event)
                    return true
                }
            }

            else -> {
                (context as ObjectDimensionsFragment).apply {
                    feetSelected = false
                    // For fractional units, the second input's current text seeds the fractional
                    // input. Otherwise the view is made focusable so this touch can give it focus.
                    if (baseUnit.isFraction) {
                        showFractionalInput(binding.secondInput.text.toString())
                    } else {
                        v!!.isFocusable = true
                        v.isFocusableInTouchMode = true
                    }
                }
                // Returning false lets the view's own touch handling run as well.
                return false
            }
        }
        return false
    }
}
