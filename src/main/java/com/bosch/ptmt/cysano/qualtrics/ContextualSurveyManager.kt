/*
 * Gates and runs one contextual Qualtrics intercept evaluation per user action. trigger checks
 * that the SDK is ready, claims the shared inFlight flag, runs the country and session checks
 * unless they are bypassed, writes the feature and entry_point embedded properties, and then asks
 * QualtricsHelper to evaluate the intercept id from QualtricsConfig. Every exit path reports a
 * Boolean to the optional callback through runOnMain. A passed evaluation leaves its intercept id
 * in pendingPassedId until drainPendingPassedId takes it.
 */
package com.bosch.ptmt.cysano.qualtrics

import android.os.Handler
import android.os.Looper
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic

/**
 * Orchestrates contextual (user-initiated) surveys.
 *
 *  1. Caller invokes [trigger] when the user completes a qualifying action
 *     (e.g. Create Project, Export, Place on Workspace).
 *  2. We check eligibility (country + session thresholds).
 *  3. Set the Qualtrics `feature` / `entry_point` embedded properties so
 *     they appear on the response.
 *  4. Evaluate the contextual intercept through the SDK.
 */
object ContextualSurveyManager {

    /**
     * Tag passed to QualtricsLogger for every abort warning and for the debug line written when an
     * evaluation completes.
     */
    private const val TAG = "ContextualSurvey"

    // Embedded-data property names.
    private val KEY_FEATURE: String
        get() = "feature"
    private val KEY_ENTRY_POINT: String
        get() = "entry_point"

    /**
     * Lazily-initialized main-thread handler for [runOnMain].
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Re-entrancy guard. A second call to [trigger] while the first is
     * still in flight is dropped.
     */
    private val inFlight = AtomicBoolean(false)
    // Id of the last contextual intercept that passed evaluation; handed
    // out once by [drainPendingPassedId].
    private val pendingPassedId = AtomicReference<String?>(null)

    /**
     * trigger writes the value string, not the enum name, as the feature property and into log
     * lines, so PHOTO_MARKUP is sent as photo_markup.
     */
    enum class Feature(val value: String) {
        PROJECT("project"),
        WORKSPACE("workspace"),
        SKETCH("sketch"),
        PHOTO_MARKUP("photo_markup"),
        NOTE("note"),
        MEASUREMENT_LIST("measurement_list"),
        MEASUREMENT_GROUP("measurement_group"),
        CLOUD_SYNC("cloud_sync"),
    }

    sealed class EntryPoint(val value: String) {
        data object Create            : EntryPoint("create")
        /**
         * Export is the only entry point whose value is built from an argument: Export("pdf")
         * yields export_pdf.
         */
        class Export(fileType: String): EntryPoint("export_${fileType}")
        data object PlacedOnWorkspace : EntryPoint("placed_on_workspace")
        data object SyncCompleted     : EntryPoint("sync_completed")
    }

    /**
     * Fire-and-forget contextual survey dispatch.
     *
     * @param feature  diagnostic value for the embedded `feature` property
     * @param entryPoint diagnostic value for the embedded `entry_point` property
     * @param bypassEligibilityCheck for QA / force-show
     * @param onPassed invoked with the evaluation result, or `false` if the
     *   trigger was dropped. Callback runs on the main thread.
     */
    @JvmOverloads
    @JvmStatic
    fun trigger(
        feature: Feature,
        entryPoint: EntryPoint,
        bypassEligibilityCheck: Boolean = false,
        onPassed: ((Boolean) -> Unit)? = null,
    ) {
        // This check runs before the guard is claimed, so this path must not release inFlight, but
        // the callback still receives false.
        if (!QualtricsHelper.isInitialized()) {
            abortTrigger("SDK not initialised — dropping feature=${feature.value}, " +
                "entry_point=${entryPoint.value}", releaseInFlight = false, onPassed = onPassed)
            return
        }

        // Reject re-entrant calls (e.g. two rapid taps on Save).
        if (!inFlight.compareAndSet(false, true)) {
            // The losing call passes releaseInFlight = false because the flag belongs to the call
            // already in flight; clearing it here would let a third call run alongside that one.
            abortTrigger(
                "Another contextual trigger is in flight — dropping feature=${feature.value}, " +
                    "entry_point=${entryPoint.value}",
                releaseInFlight = false,
                onPassed = onPassed,
            )
            return
        }

        // Resolve the intercept id exactly once.
        val interceptId = QualtricsConfig.CONTEXTUAL_INTERCEPT_ID

        // Eligibility check (skipped for QA overrides).
        if (!bypassEligibilityCheck) {
            // From here on this call owns inFlight, so every early exit must release it, or all
            // later triggers would be dropped.
            val failReason = checkEligibility()
            if (failReason != null) {
                abortTrigger(
                    "Eligibility not met — $failReason, dropping " +
                        "feature=${feature.value}, entry_point=${entryPoint.value}",
                    releaseInFlight = true,
                    onPassed = onPassed,
                )
                return
            }
        }

        QualtricsLogger.triggered(feature.value, entryPoint.value, listOf(interceptId))

        // Set embedded data *before* evaluating so Qualtrics can pick it up.
        QualtricsHelper.setStringProperty(KEY_FEATURE, feature.value)
        QualtricsHelper.setStringProperty(KEY_ENTRY_POINT, entryPoint.value)

        // inFlight stays set until onResult runs, so the guard covers the whole asynchronous
        // evaluation; it is cleared before the listener is scheduled, so a listener that calls
        // trigger again is not dropped.
        QualtricsHelper.evaluateSingleIntercept(
            interceptId = interceptId,
            onResult = { passed ->
                inFlight.set(false)
                // Remember the passed id so it can be drained later.
                if (passed) {
                    // Only a pass is recorded: a later pass overwrites an id that has not been
                    // drained, and a failed evaluation leaves any earlier id in place.
                    pendingPassedId.set(interceptId)
                }
                QualtricsLogger.d(
                    TAG,
                    "Contextual evaluation complete — feature=${feature.value}, " +
                        "entry_point=${entryPoint.value}, passed=$passed",
                )
                // Route the result to the main thread before invoking the listener.
                runOnMain { onPassed?.invoke(passed) }
            },
        )
    }

    /**
     * Returns the id of the last contextual intercept that passed
     * evaluation and clears it, so each id is returned exactly once.
     */
    @JvmStatic
    fun drainPendingPassedId(): String? = pendingPassedId.getAndSet(null)

    /**
     * Runs the block inline when already on the main looper and otherwise posts it, so an abort on
     * the main thread invokes the callback before trigger returns.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /**
     * Centralised bail-out for [trigger] — optionally releases the in-flight
     * guard and dispatches the failure callback on the main thread so
     * callers can react uniformly.
     */
    private fun abortTrigger(
        reason: String,
        releaseInFlight: Boolean,
        onPassed: ((Boolean) -> Unit)?,
    ) {
        QualtricsLogger.w(TAG, reason)
        // Only a caller that itself won compareAndSet on inFlight may pass true here.
        if (releaseInFlight) inFlight.set(false)
        runOnMain { onPassed?.invoke(false) }
    }

    /**
     * Returns null when eligible, otherwise the first failing reason, in this order: country,
     * presence of a session snapshot, sessions today, current session length. For example, a
     * snapshot with sessionNumberToday = 2 fails with "session_number_today=2 (min=3)" before the
     * length is looked at.
     */
    private fun checkEligibility(): String? {
        // Only the current code is upper-cased before the membership test; the allowed list is
        // used as returned.
        val country = QualtricsHelper.getCurrentCountryCode().uppercase()
        if (country !in CountryCodes.getAllowedQualtricsCountryCodes()) {
            return "country=$country not eligible"
        }
        val session = QualtricsSessionTracker.snapshot()
            ?: return "No session observed yet"
        if (session.sessionNumberToday < QualtricsConfig.MIN_SESSION_NUMBER_TODAY) {
            return "session_number_today=${session.sessionNumberToday} " +
                "(min=${QualtricsConfig.MIN_SESSION_NUMBER_TODAY})"
        }
        // Both thresholds are inclusive minimums: a session of exactly 60 seconds passes and one
        // of 59 fails, just as 3 sessions today pass and 2 fail.
        if (session.sessionSeconds < QualtricsConfig.MIN_SESSION_LENGTH_SECONDS) {
            return "session_seconds=${session.sessionSeconds} " +
                "(min=${QualtricsConfig.MIN_SESSION_LENGTH_SECONDS})"
        }
        return null
    }
}
