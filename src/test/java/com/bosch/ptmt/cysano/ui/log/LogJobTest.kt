package com.bosch.ptmt.cysano.ui.log

import android.content.Intent
import android.net.Uri
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/** A long press on the account hub's "Contact us" opens the logs; a day's log ticked is shared as a file. */
@RunWith(AppTestRunner::class)
class LogJobTest {

    @Test
    fun contactUsLongPressSharesADaysLog() {
        val app = RuntimeEnvironment.getApplication()
        // A line the app wrote to its log earlier (as home does when a project's edit session ends).
        val component = (app as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent
        SaveLogToLocalDbAction(component.logRepository.get()).save("Project ID: p-1 Was Project Edited: true")

        val home = HomeSteps.openHome()
        Taps.tap(app.getString(R.string.menu))
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)!!).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.contact_us)) }
        Taps.longPress(app.getString(R.string.contact_us))
        val logs = Robolectric.buildActivity(LogActivity::class.java,
            HomeSteps.nextStarted(hub, LogActivity::class.java.name)!!).setup().get()

        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        HomeSteps.waitFor { Taps.shows(day) }
        Taps.tap(day)
        Taps.tap(app.getString(R.string.share_0))
        // The confirmation asks before the logs leave the app; its title shows the same word as its Share button.
        Taps.tap(app.getString(R.string.share_0))
        val chooser = HomeSteps.nextStarted(logs, Intent.ACTION_CHOOSER)!!
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // The day's file (one Base64 line per entry) goes with the app's own log files of that folder.
        val file = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single { it.path!!.endsWith("/$day.log") }
        val lines = app.contentResolver.openInputStream(file)!!.bufferedReader().readLines().map { String(Base64.getDecoder().decode(it)) }
        assertTrue(lines.toString(), lines.any { it.contains("Project ID: p-1") })
    }
}
