/*
 * Reads the chosen app language from the default shared preferences. Picks a support display name
 * and contact address depending on whether any of three purchase flags is set. Builds a language
 * label that pairs the app language with the device language when the two differ.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.content.res.Resources
import android.preference.PreferenceManager
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.language.LocaleManager
import java.util.Locale

fun getSelectedAppLanguage(context: Context): String {
    val default = Locale("System")
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // A missing key falls back to the display name of a Locale built from the tag "System". The
    // "en" fallback only covers a null coming back from getString.
    return prefs.getString("LANGUAGE", default.getDisplayLanguage(default)) ?: "en"
}

fun decideDisplayName(prefs: EncryptedSharedPreference): String {
    return if (prefs.isProCloudPurchaseSku || prefs.isProCloudMultiLicenseSku || prefs.isProExportPurchaseSku) {
        "MeasureOn PRO Support"
    } else {
        "MeasureOn App Support"
    }
}

fun decideContactEmail(prefs: EncryptedSharedPreference): String {
    return if (prefs.isProCloudPurchaseSku || prefs.isProCloudMultiLicenseSku || prefs.isProExportPurchaseSku) {
        "pro-support@helpdesk.example"
    } else {
        "app-support@contact.example"
    }
}

fun getLanguage(selectedAppLanguage: String): String {
    val appLanguage = LocaleManager.getLocaleFromString(selectedAppLanguage)
    var deviceLanguage = getLocale().displayLanguage
    // Example: app language French on an English device gives "French (English)". When the two
    // match, or the selection is "System", the plain device language is returned.
    if (!deviceLanguage.equals(appLanguage.displayLanguage, ignoreCase = true)) {
        if (!selectedAppLanguage.equals("System", ignoreCase = true)) {
            deviceLanguage = appLanguage.displayLanguage + " (" + deviceLanguage + ")"
        }
    }
    return deviceLanguage
}

fun getLocale(): Locale {
    // The system resources are read, so this is the first device locale, not any locale applied to
    // the app's own resources.
    return Resources.getSystem().configuration.locales[0]
}
