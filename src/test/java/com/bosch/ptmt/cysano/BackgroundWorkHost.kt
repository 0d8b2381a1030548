package com.bosch.ptmt.cysano

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerScheduler
import org.robolectric.Shadows.shadowOf
import java.util.Timer

/**
 * The OS's part in the app's background work (the cloud sync worker), for [Hosts]. The phone's default network
 * (Robolectric's mobile network) reaches the internet, as the OS reports a working connection: its capabilities say
 * INTERNET and VALIDATED. Robolectric's says neither, so WorkManager, which reads them before it runs work that needs a
 * network, never ran such work. At the end of the app's process its foreground sync timer (a thread of the process)
 * ends with it, so that it enqueues no work into a later test's app, and so do its sync preferences (set once in
 * Measr.onCreate): a later test's app sets its own, not one with this test's settings (e.g. Wi-Fi-only sync). MMPreference
 * (the last sync's date) is made anew from the later test's app, not read from this one's.
 */
object BackgroundWorkHost {
    fun setUp(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        val capabilities = NetworkCapabilities(connectivity.getNetworkCapabilities(network))
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    fun tearDown(app: Application) {
        CloudSyncPreferences.instance = null
        MMPreference::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val scheduler = (app as? Measr)?.cloudSyncScheduler ?: return
        (PeriodicCloudSyncWorkerScheduler::class.java.getDeclaredField("task").apply { isAccessible = true }.get(scheduler) as Timer?)?.cancel()
    }
}
