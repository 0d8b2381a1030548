/*
 * On finger lift over an EditText, clears the held editText when the touch lands in its right
 * padding, which is where the compound clear icon sits. It then clicks the BoschTextField found
 * four parents up. Returning false lets normal touch handling continue.
 */
package app.ui2

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschTextField

class ClearButtonTouchListener(
  private val editText: BoschEditText,
  private val textField: BoschTextField) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    if (v is EditText && event?.action == MotionEvent.ACTION_UP) {
      // Detect if the clear button was clicked
      val editText = v
      // With width 400 and totalPaddingRight 60, a touch at x 340 or more clears the text.
      if (event.x >= editText.width - editText.totalPaddingRight) {
        // Clear button was clicked, clear the text
        this.editText.text?.clear()
      }
      val field = (((editText.parent as RelativeLayout).parent as LinearLayout).parent as LinearLayout)
      (field.parent as BoschTextField).performClick()
    }
    return false
  }
}
