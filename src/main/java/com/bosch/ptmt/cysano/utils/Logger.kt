/*
 * The app's static logger. Every message goes through logging.LogHolder, so it reaches Logcat and
 * the log file the log screen shows. A call without a tag logs under the app's tag; a throwable
 * is appended to the message as its stack trace.
 */
package com.bosch.ptmt.cysano.utils

import android.util.Log
import logging.LogHolder

object Logger {

    private const val DEFAULT_TAG = "MeasureOn"

    @JvmStatic
    fun d(message: String?) = log(Log.DEBUG, DEFAULT_TAG, message, null)

    @JvmStatic
    fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message, null)

    @JvmStatic
    fun i(message: String?) = log(Log.INFO, DEFAULT_TAG, message, null)

    @JvmStatic
    fun i(tag: String?, message: String?) = log(Log.INFO, tag, message, null)

    @JvmStatic
    fun w(message: String?) = log(Log.WARN, DEFAULT_TAG, message, null)

    @JvmStatic
    fun w(tag: String?, message: String?) = log(Log.WARN, tag, message, null)

    @JvmStatic
    fun w(message: String?, throwable: Throwable?) = log(Log.WARN, DEFAULT_TAG, message, throwable)

    @JvmStatic
    fun e(message: String?) = log(Log.ERROR, DEFAULT_TAG, message, null)

    @JvmStatic
    fun e(tag: String?, message: String?) = log(Log.ERROR, tag, message, null)

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) = log(Log.ERROR, DEFAULT_TAG, message, throwable)

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    private fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        val text = if (throwable == null) message.toString()
        else message.toString() + "\n" + Log.getStackTraceString(throwable)
        LogHolder.instance.log(priority, tag ?: DEFAULT_TAG, text)
    }
}
