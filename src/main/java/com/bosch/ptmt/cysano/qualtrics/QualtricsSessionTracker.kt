/*
 * Counts app foreground sessions per calendar day and measures the current session's length and
 * its time since the last recorded touch, for attaching to surveys. install registers the object
 * once as a process lifecycle observer. onStart then raises the per-day count kept in preferences,
 * resets both elapsed-time markers and, on the first start in this process, asks QualtricsHelper
 * to evaluate permanent intercepts. onStop logs the closing snapshot and stores the wall-clock
 * background time that the next onStart logs as a gap; recordTouch and snapshot work only once
 * onStart has set the markers.
 */
package com.bosch.ptmt.cysano.qualtrics

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import java.time.LocalDate

/**
 * App-foreground session tracker for Qualtrics intercept eligibility.
 *
 * **A new "session" is every time the app is brought to the foreground.** The
 * background gap since the last foreground is logged as a diagnostic so QA can
 * see how long the user was away, but it never decides whether a session boundary
 * occurred — every `ProcessLifecycleOwner.onStart` mints a fresh session.
 *
 * Permanent intercepts are evaluated once per launch at the first foreground
 * (`onStart`). Subsequent foregrounds are guarded by `permanentEvaluatedThisLaunch`
 * and do not re-evaluate permanent intercepts.
 *
 * Exposes a snapshot for embedding in feature-completion survey EDs (`session_seconds`,
 * `session_number_today`, `idle_seconds`).
 */
object QualtricsSessionTracker : DefaultLifecycleObserver {

    private const val TAG = "SessionTracker"

    @Volatile private var appPrefs: AppSharedPreference? = null
    /**
     * Stops install from adding the observer twice, and makes recordTouch do nothing before
     * install.
     */
    @Volatile private var installed = false
    /**
     * Held only in memory, so it resets when the process restarts, which makes the evaluation
     * happen once per process and not once per foreground.
     */
    @Volatile private var permanentEvaluatedThisLaunch = false

    // SystemClock.elapsedRealtime() — robust to wall-clock changes during a session.
    @Volatile private var sessionStartElapsedMs: Long = 0L
    /**
     * onStart sets this equal to the session start, so idle time counts from the start of the
     * session until recordTouch first runs.
     */
    @Volatile private var lastTouchElapsedMs: Long = 0L

    @JvmStatic
    fun install(prefs: AppSharedPreference) {
        // A second call returns here and keeps the first preference object.
        if (installed) return
        appPrefs = prefs
        // If the process is already in the foreground, the lifecycle replays onStart to a newly
        // added observer at once, so the current session is still counted.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        installed = true
        QualtricsLogger.d(TAG, "installed (new session on every foreground)")
    }

    override fun onStart(owner: LifecycleOwner) {
        val prefs = appPrefs ?: return

        val now = System.currentTimeMillis()
        val lastBg = prefs.qualtricsLastBackgroundMs
        // Wall-clock time is used because this value must outlive a process restart; a stored 0
        // means no background time was ever saved and is logged as Long.MAX_VALUE.
        val elapsedSinceBg = if (lastBg == 0L) Long.MAX_VALUE else now - lastBg

        // Every foreground is its own session — no inactivity threshold gate.
        // elapsedSinceBg is logged as a diagnostic only so QA can still see how
        // long the user was away between sessions.
        val todayDay = LocalDate.now().toEpochDay()
        // Example: stored day 19700 with 3 sessions and today also 19700 gives 4, while today
        // 19701 restarts the count at 1; LocalDate.now uses the device's default time zone.
        val sessionsToday = if (todayDay != prefs.qualtricsSessionDateEpochDay) {
            1
        } else {
            prefs.qualtricsSessionsToday + 1
        }
        prefs.qualtricsSessionDateEpochDay = todayDay
        prefs.qualtricsSessionsToday = sessionsToday

        // Both markers restart on every foreground, so session_seconds and idle_seconds never span
        // time spent in the background.
        sessionStartElapsedMs = SystemClock.elapsedRealtime()
        lastTouchElapsedMs = sessionStartElapsedMs

        QualtricsLogger.i(
            TAG,
            "new session #$sessionsToday for day=$todayDay (bg gap=${elapsedSinceBg}ms)"
        )

        // Evaluate permanent intercepts once per launch.
        if (!permanentEvaluatedThisLaunch) {
            // The flag is set before the call, so evaluation that throws still counts as done for
            // this process.
            permanentEvaluatedThisLaunch = true
            QualtricsHelper.evaluatePermanentInterceptsForSession()
        } else {
            QualtricsLogger.d(TAG, "permanent intercept already evaluated this launch \u2014 skipping")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val prefs = appPrefs ?: return
        // The snapshot is taken before the background time is stored, and it is null only when no
        // session has started yet.
        snapshot()?.let { snap ->
            QualtricsLogger.i(TAG, "session ending: ${snap.asEmbeddedData()}")
        }
        // Read by the next onStart, which may run after a process restart, to log the gap.
        prefs.qualtricsLastBackgroundMs = System.currentTimeMillis()
    }

    /**
     * Updates `lastTouchElapsedMs` which feeds the `idle_seconds` piped variable.
     */
    @JvmStatic
    fun recordTouch() {
        // Touches before install or before the first onStart are dropped, so the touch marker is
        // never set ahead of a session.
        if (!installed || sessionStartElapsedMs == 0L) return
        lastTouchElapsedMs = SystemClock.elapsedRealtime()
    }

    /**
     * Snapshot for embedding in a feature-completion survey. Returns null if
     * the tracker has never been installed or no session has started yet.
     */
    @JvmStatic
    fun snapshot(): Snapshot? {
        val prefs = appPrefs ?: return null
        if (sessionStartElapsedMs == 0L) return null
        val now = SystemClock.elapsedRealtime()
        // Example: start at 10000 ms and now at 75500 ms give 65 seconds; integer division drops
        // the rest, and coerceAtLeast(0) keeps the result from going negative.
        val sessionSeconds = ((now - sessionStartElapsedMs) / 1000).coerceAtLeast(0)
        val idleSeconds = ((now - lastTouchElapsedMs) / 1000).coerceAtLeast(0)
        // The day count is raised to at least 1 because a snapshot exists only after an onStart,
        // so a stored 0 is never reported.
        return Snapshot(
            sessionNumberToday = prefs.qualtricsSessionsToday.coerceAtLeast(1),
            sessionSeconds = sessionSeconds,
            idleSeconds = idleSeconds
        )
    }

    /** Embedded-data keys for feature-completion surveys. */
    const val KEY_SESSION_NUMBER_TODAY = "session_number_today"
    const val KEY_SESSION_SECONDS = "session_seconds"
    const val KEY_IDLE_SECONDS = "idle_seconds"

    data class Snapshot(
        val sessionNumberToday: Int,
        val sessionSeconds: Long,
        val idleSeconds: Long
    ) {
        /**
         * Values become decimal strings, for example {session_number_today=2, session_seconds=65,
         * idle_seconds=12}, the same form onStop logs.
         */
        fun asEmbeddedData(): Map<String, String> = mapOf(
            KEY_SESSION_NUMBER_TODAY to sessionNumberToday.toString(),
            KEY_SESSION_SECONDS to sessionSeconds.toString(),
            KEY_IDLE_SECONDS to idleSeconds.toString()
        )
    }

}
