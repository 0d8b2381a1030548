package com.bosch.ptmt.cloudconnectionhandler.utils

import android.util.Log

/**
 * Log output of the cloud connection handler, under one tag.
 */
object CloudLogger {
    private const val TAG = "CloudConnectionHandler"

    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message ?: "")
    }
}
