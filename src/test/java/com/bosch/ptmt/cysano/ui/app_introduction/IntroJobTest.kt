package com.bosch.ptmt.cysano.ui.app_introduction

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeCodes
import com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.utils.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On the first start home opens the introduction (country, EULA and data protection, trade, usage consent),
 * which ends in the feature onboarding.
 */
@RunWith(AppTestRunner::class)
class IntroJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun appPrefs() = ((app as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent).appPrefs.get()

    /** Launcher -> splash -> home, which on the first start opens the introduction; its start button. */
    private fun openIntroduction(): AppIntroductionActivity {
        val home = HomeSteps.openHome()
        val toIntro = HomeSteps.nextStarted(home, AppIntroductionActivity::class.java.name) ?: shadowOf(app).nextStartedActivity
        assertEquals(AppIntroductionActivity::class.java.name, toIntro.component!!.className)
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java, toIntro).setup().get()
        Taps.tap(app.getString(R.string.getStarted))
        return intro
    }

    /** The country list is long: the user swipes it (towards its start) until the country shows, then taps it. */
    private fun pickCountry(intro: Activity, country: String) {
        val list = intro.findViewById<RecyclerView>(R.id.rv_country_list)
        repeat(40) {
            if (Taps.shows(country)) return Taps.tap(country)
            CanvasTouches.drag(list, list.width / 2f to list.height * 0.2f, list.width / 2f to list.height * 0.8f)
        }
        throw AssertionError("'$country' never shows in the country list")
    }

    /** Country page, then both agreement boxes ticked and agreed: the trade page shows. */
    private fun toTradeSelection(country: String): AppIntroductionActivity {
        val intro = openIntroduction()
        pickCountry(intro, country)
        // The picked country, and then the picked trade, show their check mark.
        assertEquals(country, Drawn.markedRow())
        Taps.tap(app.getString(R.string.agree))
        Taps.tap(app.getString(R.string.checkbox_iAcceptTheLicenseAgreement))
        Taps.tap(app.getString(R.string.checkbox_iAcknowledgeTheDataProtection))
        Taps.tap(app.getString(R.string.agree))
        val trade = TradeCodes.tradeList.first()
        Taps.tap(trade)
        assertEquals(trade, Drawn.markedRow())
        Taps.tap(app.getString(R.string.agree))
        return intro
    }

    private fun onboardingStarted(intro: Activity): Intent? = HomeSteps.nextStarted(intro, FeatureOnBoardingActivity::class.java.name)

    @Test
    fun introWithoutConsentQuestionEndsInOnboarding() {
        val intro = toTradeSelection("France")
        assertEquals("France", appPrefs().userSelectedCountry)
        val next = onboardingStarted(intro)
        assertNotNull(next)
        val onboarding = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java, next).setup().get()
        assertFalse(onboarding.isFinishing)
        assertFalse(appPrefs().userLegalConsent)
        assertTrue(TealiumHelper.isUserConsented)
    }

    /**
     * A German user is asked for usage consent, its question (the link) drawn readable; "Do not confirm" refuses it and
     * goes on to the onboarding.
     */
    @Test
    fun germanyIsAskedForUsageConsentAndMayRefuseIt() {
        val intro = toTradeSelection("Germany")
        assertTrue(Drawn.linkContrast(app.getString(R.string.legalConsent_toImproveOurApp)) >= 4.5)
        Taps.tap(app.getString(R.string.usageStatistics_doNotConfirm))
        assertNotNull(onboardingStarted(intro))
        assertFalse(Session.getSession().getUsageStatisticsCheckBoxStatus(intro))
        assertFalse(TealiumHelper.isUserConsented || TealiumHelper.isUserConsentUnknown)
    }

    /**
     * A country stored by an earlier version that the list no longer offers (Russia, now sanctioned) leaves the country
     * page to the locale's match: it opens, and the country marked is one of the list.
     */
    @Test
    fun storedCountryMissingFromTheListOpensTheCountryPage() {
        appPrefs().userSelectedCountry = "Russia"
        openIntroduction()
        assertTrue(Taps.texts().toString(), Taps.shows(app.getString(R.string.agree)))
        assertTrue(appPrefs().userSelectedCountry, appPrefs().userSelectedCountry in CountryCodes.countryList)
    }

    /** Agreeing before both boxes are ticked keeps the page and asks to accept the agreements. */
    @Test
    fun agreeingWithoutTheBoxesAsksToAcceptThem() {
        val intro = openIntroduction()
        Taps.tap(app.getString(R.string.agree))
        Taps.tap(app.getString(R.string.checkbox_iAcceptTheLicenseAgreement))
        Taps.tap(app.getString(R.string.agree))
        assertTrue(Taps.texts().toString(), Taps.shows(app.getString(R.string.accept_agreements_to_continue)))
        assertFalse(Taps.shows(TradeCodes.tradeList.first()))
        assertFalse(intro.isFinishing)
    }

    /** The licence link, drawn readable, opens the licence; its agree button accepts it and returns. */
    @Test
    fun licenseLinkOpensTheDocumentAndAgreeingAcceptsIt() {
        val intro = openIntroduction()
        Taps.tap(app.getString(R.string.agree))
        assertTrue(Drawn.linkContrast(app.getString(R.string.license_agreement)) >= 4.5)
        Taps.tap(app.getString(R.string.license_agreement))
        val open = HomeSteps.nextStarted(intro, LegalDocumentsActivity::class.java.name)!!
        assertEquals("license", open.getStringExtra("legalDocumentType"))

        val document = Robolectric.buildActivity(LegalDocumentsActivity::class.java, open).setup().get()
        Taps.tap(app.getString(R.string.agree))
        assertTrue(document.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(document).resultCode)
        assertTrue(Session.getSession().getEULACheckBoxStatus(intro))
    }
}
