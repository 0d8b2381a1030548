package com.bosch.ptmt.cysano.ui.informationDialog

import app.di4.AppComponent
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Job 42: the user bought a Pro Export trial 40 days ago (stored as the purchase stores it: plan period, trial start
 * and the offline subscription record) and started a Pro Cloud trial today. Opening the app again from the launcher
 * ends the export trial, whose 30 days are over, and with it Pro; the running cloud trial stays. (The expiry dialog
 * and the information screen need a signed-in user, which only the sign-in service gives; not run here.)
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
}
