/*
 * Clickable span that passes the wrapped URLSpan's url to the callback on click, does nothing when
 * no callback is given, and draws its text without an underline.
 */
package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickableSpan(val onUrlClick: ((url: String) -> Unit)?, val span: URLSpan) : ClickableSpan() {

    override fun onClick(widget: View) {
        onUrlClick?.let { it(span.url) }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // override the underlining behavior
    }
}
