/*
 * Replaces each URLSpan in a label's text with a UrlClickableSpan over the same range, so a tap on
 * a URL reaches onUrlClick instead of opening the link. It then installs LinkMovementMethod so the
 * spans receive clicks.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import com.bosch.app.lib.widget.BoschLabel

fun BoschLabel.linkifyUrls(onUrlClick: ((url: String) -> Unit)?) {
    val strippedText = SpannableStringBuilder.valueOf(this.text)
    val spans = strippedText.getSpans(0, strippedText.length, URLSpan::class.java)
    spans.forEach { span ->
        strippedText.setSpan(UrlClickableSpan(onUrlClick, span), strippedText.getSpanStart(span),
                strippedText.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The old span is removed only after its start and end have been read, since both lookups
        // need it still attached.
        strippedText.removeSpan(span)
    }
    this.text = strippedText
    movementMethod = LinkMovementMethod.getInstance()
}
