/*
 * After each edit, runs the icon updater and then the label updater. The before and during
 * callbacks do nothing.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class DualTextWatcher(
  private val iconUpdater: () -> Unit,
  private val labelUpdater: () -> Unit,
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
  override fun afterTextChanged(editable: Editable?) {
    iconUpdater()
    labelUpdater()
  }
}
