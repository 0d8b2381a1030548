package textlink

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Turns a part of a text view's text into a tappable link.
 */
object TextFieldBinder {

    /**
     * Finds the link text (linkText, else the text of linkTextRes) inside the view's current text,
     * colours it with textLinkColorId and underlines it, and runs onLinkClick when it is tapped.
     * When the view's text doesn't contain the link text, the view is left as it is.
     */
    fun bindLinkText(
        view: TextView,
        @StringRes linkTextRes: Int?,
        linkText: String? = null,
        @ColorRes textLinkColorId: Int,
        onLinkClick: () -> Unit
    ) {
        val link = linkText ?: linkTextRes?.let { view.context.getString(it) } ?: return
        val start = view.text.indexOf(link)
        if (link.isEmpty() || start < 0) {
            return
        }
        val linkColor = ContextCompat.getColor(view.context, textLinkColorId)
        val spannable = SpannableString(view.text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
