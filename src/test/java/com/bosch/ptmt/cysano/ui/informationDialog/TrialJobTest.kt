package com.bosch.ptmt.cysano.ui.informationDialog

import app.di4.AppComponent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.PlayBillingHost
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The user bought a Pro Export trial 40 days ago (stored as the purchase stores it: plan period, trial start
 * and the offline subscription record) and started a Pro Cloud trial today. Opening the app again from the launcher
 * ends the export trial, whose 30 days are over, and with it Pro; the running cloud trial stays. (The expiry dialog
 * and the information screen need a signed-in user: the sign-in stand-in gives one, the local cloud gateway its account.)
 */
@RunWith(AppTestRunner::class)
class TrialJobTest {

    @Test
    fun reopenedAppEndsExpiredTrialAndItsPro() {
        val prefs = HomeSteps.openHome().viewModel.encryptedSharedPreference
        val bought = LocalDateTime.now().minusDays(40)
        prefs.proExportPeriod = "monthly_price"
        prefs.isTrialPeriodForProExport = ZonedDateTime.now().minusDays(40).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        runBlocking {
            component.subscriptionOfflineRepository.get().insertSubscriptionOfflineEntity(
                SubscriptionOfflineModel(
                    subscriptionType = "com.bosch.ptmt.cysano.pro.exportPRO_EXPORT_MONTHLY",
                    purchaseDate = bought.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                    expireDate = bought.plusMonths(1).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                )
            )
        }
        val running = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        prefs.isTrialPeriodForProCloud = running

        HomeSteps.openHome()

        assertFalse(prefs.isProAccount)
        assertEquals("", prefs.isTrialPeriodForProExport)
        assertEquals(running, prefs.isTrialPeriodForProCloud)
    }

    /**
     * Signed in: the user's Pro Cloud trial (bought on Play 8 days ago) runs 22 more days on the account. Home's
     * notice reads "your pro trial expires in 22" and keeps those words when home's sync (the app's timer starts it)
     * completes.
     */
    @Test
    fun runningTrialNoticeKeepsItsWordsThroughSync() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_PRO_TRIAL", LocalDate.now().plusDays(22).toString()))
        PlayBillingHost.bought(app, "com.bosch.ptmt.cysano.pro")
        val home = HomeSteps.openHome()
        home.viewModel.encryptedSharedPreference.isTrialPeriodForProCloud =
            ZonedDateTime.now().minusDays(8).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        signInFromHub(home)
        val trial = app.getString(R.string.expiry_headline_yourProTrialExpiresIn, 22)
        HomeSteps.waitFor { Taps.shows(trial) }
        assertTrue(Taps.texts().toString(), Taps.shows(trial))

        val sync = AppSharedPreference(app.getSharedPreferences("MY_DATA", 0))
        val end = System.currentTimeMillis() + 60_000
        while (sync.lastKnownCloudStatus != 201 && System.currentTimeMillis() < end) Taps.idle().also { Thread.sleep(200) }
        assertEquals(201, sync.lastKnownCloudStatus)
        repeat(5) { Taps.idle() }
        assertTrue(Taps.texts().toString(), Taps.shows(trial))
        assertFalse(Taps.shows(app.getString(R.string.you_have_switched_to_free_plan)))
    }

    /** Signed in: the account's Pro plan is now free on the cloud; back from the account hub, home says so. */
    @Test
    fun endedProPlanSaysSwitchedToFree() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_PRO_ANNUAL", LocalDate.now().plusDays(200).toString()))
        val home = HomeSteps.openHome()
        signInFromHub(home)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_FREE", ""))
        Taps.tap(app.getString(R.string.menu))
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { AppSharedPreference(app.getSharedPreferences("MY_DATA", 0)).subscriptionType == "MEASURE_ON_FREE" }
        leaveHub(hub)
        val switched = app.getString(R.string.you_have_switched_to_free_plan)
        HomeSteps.waitFor { Taps.shows(switched) }
        assertTrue(Taps.texts().toString(), Taps.shows(switched))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Home's menu › the hub's sign-up: the user signs in; Back on the hub returns to home. */
    private fun signInFromHub(home: HomeActivity) = leaveHub(HomeSteps.signIn(home))

    private fun leaveHub(hub: ActivityController<UserAccountActivity>) {
        HomeSteps.leaveHome()
        hub.get().onBackPressedDispatcher.onBackPressed()
        hub.pause().stop().destroy()
        HomeSteps.backToHome()
    }

    private companion object {
        const val CONFIG = """{"configType":"type2"}"""

        /** The account's settings on the cloud: its plan of [plan] ends on [expires]. */
        fun settings(plan: String, expires: String) = """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","firstName":"Ann","lastName":"Smith","email":"ann@example.com"}},
            "userSubscriptionData":{"subscription":{"type":"$plan","billing":"playstore_true","expirationDate":"$expires"}},
            "userMeasData":{"userRegionType":"type2"}}"""
    }
}
