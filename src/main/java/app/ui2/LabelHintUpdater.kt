package app.ui2

import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschTextField

class LabelHintUpdater(
  private val editText: BoschEditText,
  private val textField: BoschTextField,
  ) : Function0<Unit> {
  override fun invoke() {
    // With empty text, label and hint both end up empty. Otherwise the label stays and the hint is
    // cleared.
    editText.label = if (textField.text.isEmpty()) "" else editText.label
    editText.hint = if (textField.text.isEmpty()) editText.label else ""
  }
}
