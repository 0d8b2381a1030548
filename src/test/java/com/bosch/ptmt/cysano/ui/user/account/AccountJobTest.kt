package com.bosch.ptmt.cysano.ui.user.account

import android.content.Intent
import android.os.Looper
import app.account.billing.UserAccountUiState
import app.navigation.SuccessResult
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity
import com.bosch.ptmt.cysano.ui.home.HomeActivity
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Jobs 32, 45, 46, 47: the account hub that the home screen's end icon opens, and the pages its rows open. */
@RunWith(AppTestRunner::class)
class AccountJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Home's end icon (HomeViewModel.onEndItemTap) starts the account hub. */
    private fun openAccount(): UserAccountActivity {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent().setClassName(app, HomeActivity::class.java.name)).setup().get()
        idle()
        home.viewModel.onEndItemTap()
        idle()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(UserAccountActivity::class.java.name, next.component!!.className)
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, next).setup().get()
        // The hub lists its rows once the app configuration call (to the local cloud gateway) has answered.
        HomeSteps.waitFor { account.viewModel.modelLiveData.value != null }
        return account
    }

    /** Opens a row of the hub the way its Compose row does (AccountActions.onItemClick) and returns the started intent. */
    private fun tapRow(account: UserAccountActivity, labelRes: Int): Intent {
        account.viewModel.onItemClick(labelRes)
        idle()
        return shadowOf(account).nextStartedActivity
    }

    /** Job 32: the hub lists its sections (app settings, export settings, help, legal, more). */
    @Test
    fun homeMenuOpensAccountHub() {
        val account = openAccount()
        assertFalse(account.isFinishing)
        val state = (account.viewModel.modelLiveData.value as SuccessResult<*>).result as UserAccountUiState
        val labels = state.settingSections.flatMap { section -> section.items.map { it.textRes } }
        assertTrue(labels.containsAll(listOf(R.string.app_settings, R.string.export_settings, R.string.eula, R.string.about)))
    }

    /** Job 45: "About" opens the sub-settings screen with the about page. */
    @Test
    fun aboutOpensSubSettingsPage() {
        val next = tapRow(openAccount(), R.string.about)
        assertEquals(SubSettingsActivity::class.java.name, next.component!!.className)
        val sub = Robolectric.buildActivity(SubSettingsActivity::class.java, next).setup().get()
        idle()
        assertTrue(sub.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsAboutFragment)
    }

    /** Job 46: the licence agreement opens in the legal documents screen's WebView (local page). */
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

    /** Job 47: FAQ opens the FAQ page in a browser. */
    @Test
    fun faqOpensBrowser() {
        val next = tapRow(openAccount(), R.string.frequently_asked_questions)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.faq_world), next.dataString)
    }
}
