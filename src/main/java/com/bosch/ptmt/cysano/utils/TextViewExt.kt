package com.bosch.ptmt.cysano.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.util.UrlClickableSpan

/**
 * Routes taps on the URL spans of the text (e.g. from Html.fromHtml) to [onUrlClick] instead of
 * opening a browser.
 */
fun TextView.handleUrlClicks(onUrlClick: ((url: String) -> Unit)?) {
    val strippedText = SpannableStringBuilder.valueOf(this.text)
    val spans = strippedText.getSpans(0, strippedText.length, URLSpan::class.java)
    spans.forEach { span ->
        strippedText.setSpan(UrlClickableSpan(onUrlClick, span), strippedText.getSpanStart(span),
                strippedText.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        strippedText.removeSpan(span)
    }
    this.text = strippedText
    movementMethod = LinkMovementMethod.getInstance()
}
