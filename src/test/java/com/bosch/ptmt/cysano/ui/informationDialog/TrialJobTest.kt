package com.bosch.ptmt.cysano.ui.informationDialog

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Job 42: on resume home keeps a running Pro Export trial (start stored as the purchase stores it) and ends a
 * Pro Cloud trial whose 30 days are over today. (The expiry dialog and the information screen need a signed-in
 * user, which only the sign-in service gives; not run here.)
 */
@RunWith(AppTestRunner::class)
class TrialJobTest {

    @Test
    fun homeKeepsRunningTrialAndEndsFinishedOne() {
        val home = HomeSteps.openHome()
        val prefs = home.viewModel.encryptedSharedPreference
        val running = DateUtils.currentDateTime
        prefs.isTrialPeriodForProExport = running
        prefs.isTrialPeriodForProCloud = ZonedDateTime.now().minusDays(30).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        home.viewModel.onResume()

        assertEquals(running, prefs.isTrialPeriodForProExport)
        assertEquals("", prefs.isTrialPeriodForProCloud)
    }
}
