/*
 * Starts or stops periodic cloud sync through WorkManager, based on the broadcast action it
 * receives. At boot it schedules the worker only when a token is stored and either the Wi-Fi-only
 * preference is off or Wi-Fi is connected. The sync-now action schedules without those checks, and
 * the cancel action cancels the worker. The interval is read from app preferences on every
 * scheduling call.
 */
package com.bosch.ptmt.cysano.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import javax.inject.Inject
import util.io.CommonUtils
import app.di4.CloudSyncPreferences

/**
 * BroadcastReceiver which receives sync signals
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class CloudSyncBroadcastReceiver : Hilt_CloudSyncBroadcastReceiver() {

    /**
     * Hilt injects this in the generated base class's onReceive, so it is usable only after
     * super.onReceive has run.
     */
    @Inject
    lateinit var appPrefs: AppSharedPreference

    fun scheduleSync(context: Context) {
        // The preference is in seconds, so a value of 900 becomes a 15-minute Duration. Zero means
        // background sync is off, and nothing is scheduled.
        val backgroundInterval = Duration.ofSeconds(appPrefs.backgroundSyncInterval)
        if (!backgroundInterval.isZero) {
            val workManager = WorkManager.getInstance(context)

            PeriodicCloudSyncWorker.schedule(workManager, repeatInterval = backgroundInterval)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must stay first, because this call performs the injection that appPrefs needs below.
        super.onReceive(context, intent)

        // With a null context nothing is done, since WorkManager needs a context.
        context?.let {
            when (intent?.action) {
                Intent.ACTION_BOOT_COMPLETED -> {
                    // "sync_wifi" defaults to false, so when it is unset Wi-Fi is not required. An
                    // empty token skips scheduling at boot entirely.
                    if (appPrefs.token.isNotEmpty() && (
                                !CloudSyncPreferences.getInstance().preferences.getBoolean("sync_wifi", false) || CommonUtils.hasWifiConnection(
                                    context
                                )
                                )
                    ) {
                        scheduleSync(context)
                    }
                }

                "com.bosch.ptmt.measrOn.ACTION_SYNC_NOW" -> scheduleSync(context)

                "com.bosch.ptmt.measrOn.ACTION_CANCEL_SYNC" -> {
                    val workManager = WorkManager.getInstance(context)

                    // Cancels the periodic worker through the same WorkManager instance that
                    // scheduling uses.
                    PeriodicCloudSyncWorker.cancel(workManager)
                }
            }
        }
    }

    companion object {
        /**
         * Tells this receiver that a sync run has finished, with the same explicit broadcast
         * CloudSyncScheduler sends when a run completes.
         */
        @JvmStatic
        fun notifySyncFinished(context: Context) {
            // The intent names this class, so it is delivered only to this receiver.
            context.sendBroadcast(Intent(context, CloudSyncBroadcastReceiver::class.java).apply {
                action = "com.bosch.ptmt.cysaNo.ACTION_NOTIFY_SYNC_FINISHED"
            })
        }
    }
}
