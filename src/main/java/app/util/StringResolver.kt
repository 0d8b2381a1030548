/*
 * Wraps a Context to look up string resources, either plain or formatted with the given arguments.
 */
package app.util

import android.content.Context
import androidx.annotation.StringRes

class StringResolver(val context: Context) {

    fun getString(@StringRes stringRes: Int): String = context.getString(stringRes)

    fun getFormattedString(@StringRes stringRes: Int, vararg formatArgs: Any?): String = context.getString(stringRes, *formatArgs)
}
