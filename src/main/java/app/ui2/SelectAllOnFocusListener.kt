/*
 * Selects all text when the view gains focus. The view must be an EditText or the cast throws.
 */
package app.ui2

import android.view.View
import android.widget.EditText

class SelectAllOnFocusListener : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    if (hasFocus) {
      (view as EditText).selectAll()
    }
  }
}
