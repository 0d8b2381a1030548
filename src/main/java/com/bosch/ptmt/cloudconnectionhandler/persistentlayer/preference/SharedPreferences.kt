/*
 * Writes one key–value pair, choosing the typed editor method from the value's runtime type; any
 * other type throws before anything is applied.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference

import android.content.SharedPreferences

fun SharedPreferences.put(pair: Pair<String, Any>) {
    val editor = edit()
    val key = pair.first
    when(val v = pair.second) {
        is String -> editor.putString(key, v)
        is Int -> editor.putInt(key, v)
        is Boolean -> editor.putBoolean(key, v)
        is Long -> editor.putLong(key, v)
        is Float -> editor.putFloat(key, v)
        else -> throw IllegalStateException("Only primitive types can be stored in SharedPreferences")
    }
    // apply writes to disk asynchronously and reports no failure.
    editor.apply()
}
