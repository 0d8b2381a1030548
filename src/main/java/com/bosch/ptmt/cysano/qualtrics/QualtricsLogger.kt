/*
 * Routes survey-targeting diagnostics to logcat and, for the debug, info and targeting-helper
 * paths, also to a local database table through a stored SaveLogToLocalDbAction. install supplies
 * the preference object and the optional save action; until it has stored a preference whose flag
 * is on, isEnabled is false and every public method returns before building any string. Stored
 * entries pass through persist, which prefixes the sub-tag, and then persistRaw, which launches
 * the write on an IO coroutine scope so the caller never waits. Warnings and errors, with or
 * without a throwable, reach logcat only.
 */
package com.bosch.ptmt.cysano.qualtrics

import android.util.Log
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.utils.ConstantsUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Targeting & survey event logger for Qualtrics.
 *
 * Writes logs to **logcat** (for `adb logcat -s MeasureOn` debugging); debug, info
 * and the targeting helpers are also written to the local `log_data` DB table.
 *
 * All calls are gated by `isEnabled()` which checks `ConstantsUtils.IS_DEBUG_BUILD_OR_QA_FLAVOR &&
 * preference.qualtricsLoggingEnabled`. When disabled the guard short-circuits
 * before any string allocation.
 */
object QualtricsLogger {

    /**
     * Every logcat line uses this one tag, and PREFIX plus the sub-tag tell sources apart:
     * d("SessionTracker", "x") logs "[Qualtrics] SessionTracker: x" under MeasureOn.
     */
    private const val TAG = "MeasureOn"
    private const val PREFIX = "[Qualtrics] "
    /** Cap on the stack trace length stored in `log_data`. */
    private const val MAX_STACK_TRACE_CHARS = 1500

    /**
     * Volatile so that a value set by install on one thread is seen by loggers on other threads;
     * while it is null, isEnabled stays false.
     */
    @Volatile private var appPrefs: AppSharedPreference? = null
    /**
     * While this is null nothing is stored; persistRaw reads it once into a local, so a later
     * install cannot change it partway through a call.
     */
    @Volatile private var saveLogAction: SaveLogToLocalDbAction? = null

    /**
     * SupervisorJob keeps one failed write from cancelling the scope and the writes after it;
     * nothing here cancels the scope, so it lasts as long as the process.
     */
    private val sinkScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineName("QualtricsLoggerSink")
    )

    /**
     * May be called again, and each call replaces both references; a null prefs turns all output
     * off, and leaving out action keeps logcat output but stops storage.
     */
    @JvmStatic
    @JvmOverloads
    fun install(prefs: AppSharedPreference?, action: SaveLogToLocalDbAction? = null) {
        appPrefs = prefs
        saveLogAction = action
    }

    /**
     * The build flag and the stored preference must both be true, and a missing preference object
     * counts as off.
     */
    private fun isEnabled(): Boolean =
        ConstantsUtils.IS_DEBUG_BUILD_OR_QA_FLAVOR && appPrefs?.qualtricsLoggingEnabled == true

    /**
     * Unlike w and e, d and i also pass the message to persist, without a throwable, so the stored
     * text is "subTag: message".
     */
    @JvmStatic fun d(subTag: String, message: String) {
        if (!isEnabled()) return
        Log.d(TAG, "$PREFIX$subTag: $message")
        persist(subTag, message)
    }

    @JvmStatic fun i(subTag: String, message: String) {
        if (!isEnabled()) return
        Log.i(TAG, "$PREFIX$subTag: $message")
        persist(subTag, message)
    }

    // Console-only (not persisted).
    @JvmStatic fun w(subTag: String, message: String) {
        if (!isEnabled()) return
        Log.w(TAG, "$PREFIX$subTag: $message")
    }

    /**
     * The throwable goes only to logcat; no stack trace from it is stored.
     */
    @JvmStatic fun w(subTag: String, message: String, throwable: Throwable) {
        if (!isEnabled()) return
        Log.w(TAG, "$PREFIX$subTag: $message", throwable)
    }

    @JvmStatic fun e(subTag: String, message: String) {
        if (!isEnabled()) return
        Log.e(TAG, "$PREFIX$subTag: $message")
    }

    @JvmStatic fun e(subTag: String, message: String, throwable: Throwable) {
        if (!isEnabled()) return
        Log.e(TAG, "$PREFIX$subTag: $message", throwable)
    }

    // -------------------------------------------------------------------------
    // Convenience helpers for common targeting heartbeats.
    // -------------------------------------------------------------------------

    @JvmStatic fun targetingResult(interceptId: String, passed: Boolean) {
        // Logcat shows "Intercept X: valid", while the stored row starts with the upper-case word
        // TARGETING and has no sub-tag, so rows from the helpers can be told apart by their first
        // word.
        if (!isEnabled()) return
        val status = if (passed) "valid" else "invalid"
        val body = "Intercept $interceptId: $status"
        Log.i(TAG, "$PREFIX$body")
        persistRaw("TARGETING $interceptId: $status")
    }

    @JvmStatic fun opened(interceptId: String, properties: Map<String, String>) {
        if (!isEnabled()) return
        // Built once and used for both outputs, so a two-entry map appears as {a=1, b=2} in logcat
        // and in the row alike.
        val propsStr = formatProps(properties)
        val body = "Opened intercept $interceptId: $propsStr"
        Log.i(TAG, "$PREFIX$body")
        persistRaw("OPENED $interceptId: $propsStr")
    }

    @JvmStatic fun triggered(feature: String, entryPoint: String, interceptIds: List<String>) {
        if (!isEnabled()) return
        // interceptIds is printed with the list's own toString, so two ids show as [i1, i2].
        val body = "feature=$feature entry_point=$entryPoint intercepts=$interceptIds"
        Log.i(TAG, "${PREFIX}Triggered $body")
        persistRaw("TRIGGERED $body")
    }

    /**
     * Entries follow the map's iteration order, and an empty map gives {}.
     */
    private fun formatProps(props: Map<String, String>): String =
        props.entries.joinToString(prefix = "{", postfix = "}") { "${it.key}=${it.value ?: ""}" }

    // -------------------------------------------------------------------------
    // DB sink — writes to log_data with Environment.QUALTRICS
    // -------------------------------------------------------------------------

    /**
     * @param subTag    prefix of the stored message
     * @param message   main message
     * @param throwable optional Throwable whose stack trace is appended to the stored message.
     */
    private fun persist(subTag: String, message: String, throwable: Throwable? = null) {
        // With a throwable, its trace is cut to the first 1500 characters and placed after a
        // newline; without one, the stored text is just the sub-tag and the message.
        val finalMessage = if (throwable == null) {
            "$subTag: $message"
        } else {
            val trace = throwable.stackTraceToString().take(MAX_STACK_TRACE_CHARS)
            "$subTag: $message\n$trace"
        }
        persistRaw(finalMessage)
    }

    private fun persistRaw(details: String) {
        // Returns without launching anything when no action was installed.
        val action = saveLogAction ?: return
        sinkScope.launch {
            // runCatching absorbs any failure from the write, so it is neither logged nor rethrown
            // and the entry is simply not stored.
            runCatching {
                // Every row gets the same environment and action values, so only additionalDetails
                // differs between entries.
                action.invoke(
                    LogData(
                        environment = Environment.QUALTRICS.environment,
                        action = Action.QUALTRICS_EVENT.action,
                        details = details
                    )
                )
            }
        }
    }
}
