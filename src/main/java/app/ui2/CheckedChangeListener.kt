/*
 * Relays check-state changes in one of two modes chosen by kind. For 0, it mirrors the state onto
 * a BoschCheckBox as 1 or 0 and forwards the change to a wrapped listener. For any other kind, it
 * sets the held checkbox and reports to an optional CheckedCallback.
 */
package app.ui2

import android.widget.CheckBox
import android.widget.CompoundButton
import com.bosch.app.lib.widget.BoschCheckBox
import app.callback.CheckedCallback

class CheckedChangeListener(
  private val checkBox: CheckBox,
  private val payload: Any?,
  private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    when (kind) {
      0 -> {
        // For kind 0, payload must be a non-null OnCheckedChangeListener, or this cast throws.
        val boschCheckBox = checkBox as BoschCheckBox
        val listener = payload as CompoundButton.OnCheckedChangeListener
        boschCheckBox.setState(if (isChecked) 1 else 0)
        listener.onCheckedChanged(buttonView, isChecked)
      }
      else -> {
        val finalCallback = payload as CheckedCallback?
        checkBox.isChecked = isChecked
        finalCallback?.onChecked(checkBox.isChecked)
      }
    }
  }

}
