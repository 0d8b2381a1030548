/*
 * Makes a span run an action when tapped and style its text. A null linkColor keeps the paint's
 * current colour, and underline follows the flag.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

class ClickableLinkSpan(
  private val onClickAction: (View) -> Unit,
  @ColorInt private val linkColor: Int?,
  private val underlined: Boolean
) : ClickableSpan() {

  override fun onClick(widget: View) {
    // Drop queued input events on the widget before running the action
    widget.cancelPendingInputEvents()
    onClickAction(widget)
  }

  override fun updateDrawState(ds: TextPaint) {
    linkColor?.let { ds.color = it }
    ds.isUnderlineText = underlined
  }
}
