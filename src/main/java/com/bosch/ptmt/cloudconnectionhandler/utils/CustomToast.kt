/*
 * Short toasts of the cloud code; the debug ones only in debug builds.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

import android.content.Context
import android.widget.Toast
import com.bosch.ptmt.cysano.BuildConfig

object CustomToast {
    @JvmStatic
    fun showShortToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showDebugToast(context: Context, message: String) {
        if (BuildConfig.DEBUG) {
            showShortToast(context, message)
        }
    }
}
