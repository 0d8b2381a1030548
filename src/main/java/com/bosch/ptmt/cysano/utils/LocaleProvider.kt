/*
 * Resolves which locale the app is using, preferring the locale set for the app through AppCompat
 * and otherwise falling back to the JVM default.
 */
package com.bosch.ptmt.cysano.utils

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocaleProvider @Inject constructor() {
    fun getCurrentLocale(): Locale {
        val locales = AppCompatDelegate.getApplicationLocales()

        return if (!locales.isEmpty) {
            // Only the first per-app locale is used, and a null entry falls back to the default.
            locales[0] ?: Locale.getDefault()
        } else {
            Locale.getDefault()
        }
    }
}
