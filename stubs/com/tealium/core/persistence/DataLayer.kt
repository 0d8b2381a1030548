/*
 * STAND-IN for the Tealium SDK's data layer (com.tealium.core.persistence), which no registry
 * serves: values are kept in the instance's SharedPreferences; SESSION values live until the
 * process ends.
 */
package com.tealium.core.persistence

import android.content.SharedPreferences

class Expiry private constructor(val name: String) {
    companion object {
        @JvmField val FOREVER = Expiry("forever")
        @JvmField val SESSION = Expiry("session")
        @JvmField val UNTIL_RESTART = Expiry("until_restart")
    }
}

class DataLayer(private val preferences: SharedPreferences) {
    private val sessionValues = mutableMapOf<String, String>()

    @JvmOverloads
    fun putString(key: String, value: String, expiry: Expiry? = null) {
        if (expiry == null || expiry === Expiry.FOREVER) {
            preferences.edit().putString("data.$key", value).apply()
        } else {
            synchronized(sessionValues) { sessionValues[key] = value }
        }
    }

    fun getString(key: String): String? =
        synchronized(sessionValues) { sessionValues[key] } ?: preferences.getString("data.$key", null)

    fun remove(key: String) {
        synchronized(sessionValues) { sessionValues.remove(key) }
        preferences.edit().remove("data.$key").apply()
    }
}
