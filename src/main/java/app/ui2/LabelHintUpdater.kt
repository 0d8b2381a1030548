package app.ui2

import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschTextField

class LabelHintUpdater(
  private val editText: BoschEditText,
  private val textField: BoschTextField,
  ) : Function0<Unit> {
  override fun invoke() {
    // With empty text the label is hidden (setLabel keeps its text) and shown as the hint.
    // Otherwise the label is shown again and the hint is cleared.
    editText.setLabel(if (textField.text.isEmpty()) "" else editText.label)
    editText.hint = if (textField.text.isEmpty()) editText.label else ""
  }
}
