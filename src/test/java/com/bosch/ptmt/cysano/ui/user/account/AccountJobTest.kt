package com.bosch.ptmt.cysano.ui.user.account

import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import app.settingsui.AcknowledgementFragment
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity
import com.bosch.ptmt.cysano.ui.settings.SettingsAboutFragment
import com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account hub that the home screen's end icon opens, and the pages its rows open. */
@RunWith(AppTestRunner::class)
class AccountJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Launcher -> home; home's end icon ("Menu") starts the account hub. */
    private fun openAccount(): UserAccountActivity {
        val home = HomeSteps.openHome()
        Taps.tap(app.getString(R.string.menu))
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)!!).setup().get()
        // The hub lists its rows once the app configuration call (to the local cloud gateway) has answered.
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.about)) }
        return account
    }

    /** Touches a row of the hub and returns the intent it starts. */
    private fun tapRow(account: UserAccountActivity, labelRes: Int): Intent {
        Taps.tap(app.getString(labelRes))
        return shadowOf(account).nextStartedActivity
    }

    /** The hub lists its sections (app settings, export settings, help, legal, more), with no spinner turning. */
    @Test
    fun homeMenuOpensAccountHub() {
        val account = openAccount()
        assertFalse(account.isFinishing)
        for (label in listOf(R.string.app_settings, R.string.export_settings, R.string.eula, R.string.about)) {
            assertTrue(Taps.texts().toString(), Taps.shows(app.getString(label)))
        }
        assertFalse(Taps.views().any { it is ProgressBar })
    }

    /** "About" opens the sub-settings screen with the about page, whose Acknowledgement row opens its page. */
    @Test
    fun aboutOpensSubSettingsPage() {
        val next = tapRow(openAccount(), R.string.about)
        assertEquals(SubSettingsActivity::class.java.name, next.component!!.className)
        val sub = Robolectric.buildActivity(SubSettingsActivity::class.java, next).setup().get()
        idle()
        assertTrue(sub.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsAboutFragment)
        // Its rows show their words; Acknowledgement opens the acknowledgements.
        assertTrue(Taps.texts().toString(), Taps.shows(app.getString(R.string.app_rating)))
        Taps.tap(app.getString(R.string.acknowledgement))
        assertTrue(sub.supportFragmentManager.findFragmentById(R.id.fragment_container) is AcknowledgementFragment)
    }

    /** The licence agreement opens in the legal documents screen's WebView (local page). */
    @Test
    fun eulaOpensLegalDocument() {
        val next = tapRow(openAccount(), R.string.eula)
        assertEquals(LegalDocumentsActivity::class.java.name, next.component!!.className)
        val legal = Robolectric.buildActivity(LegalDocumentsActivity::class.java, next).setup().get()
        idle()
        // The page is loaded from its asset folder, by URL or (when a localized file is read) as data with that base.
        val web = shadowOf(legal.webView)
        val shown = web.lastLoadedUrl ?: web.lastLoadDataWithBaseURL?.baseUrl
        assertTrue(shown!!.contains("licenseAgreement"))
    }

    /** FAQ opens the FAQ page in a browser. */
    @Test
    fun faqOpensBrowser() {
        val next = tapRow(openAccount(), R.string.frequently_asked_questions)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.faq_world), next.dataString)
    }
}
