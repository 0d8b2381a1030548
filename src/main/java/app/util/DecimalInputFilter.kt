package app.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit that would leave more than decimalPlaces digits after the decimal separator
 * ('.' or ',').
 */
class DecimalInputFilter(private val decimalPlaces: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
            dest.subSequence(dend, dest.length)
        val separator = result.indexOfFirst { it == '.' || it == ',' }
        if (separator >= 0 && result.length - separator - 1 > decimalPlaces) {
            return ""
        }
        return null
    }
}
