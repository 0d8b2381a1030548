package com.bosch.ptmt.cysano.ui.settings

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * A signed-in user changes the cloud sync settings (Account > App settings > cloud sync rows); the periodic
 * sync they schedule runs against the local cloud gateway (CloudGateway).
 */
@RunWith(AppTestRunner::class)
class CloudSyncSettingsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppSharedPreference(app.getSharedPreferences("MY_DATA", 0))

    /** The periodic sync scheduled last: waiting for its next run, or running (it syncs once a network is there). */
    private fun cloudSyncWork(): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("cloud-sync-worker").get().single { !it.state.isFinished }

    /** Waits up to 30 s for a request to the gateway that [matches], keeping the main thread running. */
    private fun waitForRequest(after: Int, matches: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (CloudGateway.requests.drop(after).none(matches) && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            Taps.idle()
        }
    }

    @Test
    fun changeSyncIntervalsAndWifiOnly() {
        CloudGateway.put("v1/config", """{"configType":"type2"}""")
        CloudGateway.put("v1/usersettings", """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","firstName":"Ann","lastName":"Smith","email":"ann@example.com"}},
            "userSubscriptionData":{"subscription":{"type":"MEASURE_ON_PRO_ANNUAL","billing":"playstore_true"}},
            "userMeasData":{"userRegionType":"type2"}}""")
        val home = HomeSteps.openHome()
        val account = HomeSteps.signIn(home).get()
        HomeSteps.waitFor { Taps.shows("App settings") }

        // Labs: the switch by "Background sync" keeps the periodic sync when the app is left; the one by "Panorama"
        // switches the panorama feature on.
        Taps.tap("Meon labs")
        val labs = Robolectric.buildActivity(SubSettingsActivity::class.java, HomeSteps.nextStarted(account, SubSettingsActivity::class.java.name)).setup()
        Taps.idle()
        Taps.tap(Drawn.switchBeside("Background sync"))
        assertTrue(prefs.isBackgroundSyncEnabled)
        Taps.tap(Drawn.switchBeside(app.getString(R.string.panorama)))
        assertTrue(app.getSharedPreferences("SESSION_DATA", 0).getBoolean("MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED", false))
        labs.pause().stop().destroy()

        Taps.tap("App settings")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, HomeSteps.nextStarted(account, SettingsActivity::class.java.name)).setup().get()
        Taps.idle()
        assertTrue(Taps.shows("15 mins"))

        // Background sync: "Occasionally" stores 30 minutes (in seconds); leaving the page schedules the periodic sync with
        // it, whose first run syncs with the server.
        Taps.tap("Background sync")
        Taps.tap("Occasionally")
        assertEquals(1800L, prefs.backgroundSyncInterval)
        val served = CloudGateway.requests.size
        settings.onBackPressed()
        Taps.idle()
        assertTrue(Taps.shows("30 mins"))
        waitForRequest(served) { it.startsWith("GET /gateway/v1/projects?") }
        assertTrue(CloudGateway.requests.drop(served).any { it.startsWith("GET /gateway/v1/projects?") && it.endsWith("200") })
        assertEquals(Duration.ofMinutes(30).toMillis(), cloudSyncWork().periodicityInfo!!.repeatIntervalMillis)

        // Foreground sync: the timer interval of the open app.
        Taps.tap("Foreground sync")
        Taps.tap("Every 1 minute")
        assertEquals(60L, prefs.foregroundSyncInterval)
        settings.onBackPressed()
        Taps.idle()

        // Wi-Fi only: stored, and the periodic sync is scheduled again with an unmetered network required.
        Taps.tap(Drawn.switchBeside(app.getString(R.string.settings_syncWifiOnly)))
        assertTrue(CloudSyncPreferences.getInstance().preferences.getBoolean("sync_wifi", false))
        val work = cloudSyncWork()
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
        assertEquals(Duration.ofMinutes(30).toMillis(), work.periodicityInfo!!.repeatIntervalMillis)
    }
}
