/*
 * Starts and stops periodic cloud sync by following whether any activity of the app is visible.
 * The first started activity starts a Timer. After the first-sync delay, and then at each
 * foreground interval, the Timer reschedules the background worker while a user is logged in. When
 * the last activity stops, the Timer is cancelled and the worker is also cancelled unless
 * background sync is enabled. A logout always cancels both.
 */
package com.bosch.ptmt.cysano.data.periodic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.WorkManager
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import java.time.Duration
import java.util.Timer
import java.util.TimerTask

class PeriodicCloudSyncWorkerScheduler(
    private val loginManager: ConnectionLiveData,
    private val context: Context
) : Application.ActivityLifecycleCallbacks {

    private val tag: String = "PeriodicCloudSyncWorkerScheduler"

    /**
     * Number of activities that are started but not yet stopped.
     */
    private var activityReferences = 0
    /**
     * Set when an activity stops only to be recreated, such as on rotation, so that the restart
     * does not count as leaving the app.
     */
    private var isActivityChangingConfigurations = false
    private var task: Timer? = null
    /**
     * Must be assigned before the first activity starts or the user logs out, because both paths
     * read it.
     */
    lateinit var appSharedPrefs: AppSharedPreference
    private fun enterBackground() {
        task?.cancel()
        task = null
        if (!appSharedPrefs.isBackgroundSyncEnabled) {
            PeriodicCloudSyncWorker.cancel(WorkManager.getInstance(context))
        }
    }

    private fun enterForeground() {
        // Both intervals are stored in seconds.
        val foregroundSyncInterval = Duration.ofSeconds(appSharedPrefs.foregroundSyncInterval)
        // Stops a second Timer from being created while one is already running.
        if (task == null) {
            val initialDelay = CloudSyncScheduler.firstSyncDelay.toMillis()
            val interval = foregroundSyncInterval.toMillis()
            val timer = Timer(false)
            // The period must be positive, so a foreground interval of 0 seconds makes
            // scheduleAtFixedRate throw IllegalArgumentException. The task runs on the Timer's own
            // thread.
            timer.scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    if (loginManager.isUserLoggedIn()) {
                        // A background interval of 0 means no worker is scheduled. Since schedule
                        // uses REPLACE, each tick restarts the worker's schedule with zero initial
                        // delay.
                        var interval = Duration.ofSeconds(appSharedPrefs.backgroundSyncInterval)
                        if (!interval.isZero) {
                            PeriodicCloudSyncWorker.schedule(
                                WorkManager.getInstance(context), repeatInterval = interval)
                        }
                    }
                }
            }, initialDelay, interval)
            task = timer
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        // Only the change from 0 to 1 counts. For example, A starts (1), B starts (2), A stops
        // (1), and no transition happens.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            enterForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Saved here so the matching onActivityStarted of the recreated activity can see it.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            enterBackground()
        }
    }

    init {
        loginManager.setLoginStateListener(object : ConnectionLiveData.OnLoginStateChangedListener {
            override fun onLoggedOut() {
                enterBackground()
                // The worker is cancelled even when background sync is enabled.
                PeriodicCloudSyncWorker.cancel(WorkManager.getInstance(context))
            }
        })
    }
}
