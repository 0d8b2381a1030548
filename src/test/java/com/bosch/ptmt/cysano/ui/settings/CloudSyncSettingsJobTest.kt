package com.bosch.ptmt.cysano.ui.settings

import android.view.View
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.view.AbstractListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 39: a signed-in user changes the cloud sync settings (Account > App settings > cloud sync rows). */
@RunWith(AppTestRunner::class)
class CloudSyncSettingsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppSharedPreference(app.getSharedPreferences("MY_DATA", 0))

    private fun cloudSyncWork(): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("cloud-sync-worker").get().single { it.state == WorkInfo.State.ENQUEUED }

    /** A finger on [view]: pressed while it clicks (the row's switch listener acts on pressed toggles only). */
    private fun press(view: View) {
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        Taps.idle()
    }

    @Test
    fun changeSyncIntervalsAndWifiOnly() {
        prefs.token = "signed-in"
        val home = HomeSteps.openHome()
        home.viewModel.onEndItemTap()
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { Taps.shows("App settings") }
        Taps.tap("App settings")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, HomeSteps.nextStarted(account, SettingsActivity::class.java.name)).setup().get()
        Taps.idle()
        assertTrue(Taps.shows("15 mins"))

        // Background sync: "Occasionally" stores 30 minutes (in seconds); leaving the page schedules the periodic sync with it.
        Taps.tap("Background sync")
        Taps.tap("Occasionally")
        assertEquals(1800L, prefs.backgroundSyncInterval)
        settings.onBackPressed()
        Taps.idle()
        assertTrue(Taps.shows("30 mins"))
        assertEquals(Duration.ofMinutes(30).toMillis(), cloudSyncWork().periodicityInfo!!.repeatIntervalMillis)

        // Foreground sync: the timer interval of the open app.
        Taps.tap("Foreground sync")
        Taps.tap("Every 1 minute")
        assertEquals(60L, prefs.foregroundSyncInterval)
        settings.onBackPressed()
        Taps.idle()

        // Wi-Fi only: stored, and the periodic sync is scheduled again with an unmetered network required.
        press(settings.findViewById<AbstractListItem>(R.id.switch_sync_wifi).switchView)
        assertTrue(CloudSyncPreferences.getInstance().preferences.getBoolean("sync_wifi", false))
        val work = cloudSyncWork()
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
        assertEquals(Duration.ofMinutes(30).toMillis(), work.periodicityInfo!!.repeatIntervalMillis)
    }
}
