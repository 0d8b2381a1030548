/*
 * Shows clearIcon as the right compound drawable only while textField has text.
 * setCompoundDrawables draws with bounds already set on the drawable.
 */
package app.ui2

import android.graphics.drawable.Drawable
import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschTextField

class ClearIconUpdater(
  private val editText: BoschEditText,
  private val textField: BoschTextField,
  private val clearIcon: Drawable,
) : Function0<Unit> {
  override fun invoke() {
    val iconToUse = if (textField.text.isEmpty()) null else clearIcon
    editText.setCompoundDrawables(null, null, iconToUse, null)
  }
}
