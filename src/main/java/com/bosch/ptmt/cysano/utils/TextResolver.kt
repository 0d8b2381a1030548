/*
 * Looks up string resources through the context held by LocalizedContextProvider. It reads that
 * context on every call, so results follow whatever context the provider returns at that moment.
 */
package com.bosch.ptmt.cysano.utils

import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TextResolver @Inject constructor(
    private val localizedContextProvider: LocalizedContextProvider,
) {
    fun getString(@StringRes stringRes: Int): String = localizedContextProvider.context.getString(stringRes)

    // Formats the string resource with the given arguments
    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String =
        localizedContextProvider.context.getString(stringRes, *formatArgs)
}
