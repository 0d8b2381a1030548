/*
 * The FOTA library's own logger: messages go to Logcat under the caller's tag, so the library
 * needs nothing from the app that embeds it.
 */
package com.bosch.ptmt.fota.lib.util.log

import android.util.Log

internal object Logger {

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
