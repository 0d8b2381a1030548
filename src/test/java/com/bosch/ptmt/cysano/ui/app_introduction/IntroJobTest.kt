package com.bosch.ptmt.cysano.ui.app_introduction

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bosch.app.lib.widget.BoschCheckBox
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity
import com.bosch.ptmt.cysano.utils.Session
import android.app.Activity
import android.content.Intent
import com.bosch.ptmt.cysano.ui.fragment.UserAgreementsFragment
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.AppIntroductionFragment
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionAdapter
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionFragment
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentFragment
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import com.bosch.ptmt.cysano.ui.splash.SplashActivity
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import java.time.Duration

/**
 * Job 2: the first-run introduction (country, EULA and data protection, trade, usage consent) and
 * job 3: it ends in the feature onboarding.
 */
@RunWith(AppTestRunner::class)
class IntroJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun AppIntroductionActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.layout_container)!!

    /** Walks from the intro screen to the trade list, agreeing to the EULA and data protection. */
    private fun toTradeSelection(country: String?): AppIntroductionActivity {
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup().get()
        idle()
        assertTrue(intro.screen() is AppIntroductionFragment)

        intro.screen().requireView().findViewById<View>(R.id.btn_start).performClick()
        idle()
        val countryScreen = intro.screen()
        assertTrue(countryScreen is CountrySelectionFragment)
        if (country != null) {
            val list = countryScreen.requireView().findViewById<RecyclerView>(R.id.rv_country_list)
            (list.adapter as CountrySelectionAdapter).setSelectedPosition(CountryCodes.countryList.indexOf(country))
        }
        countryScreen.requireView().findViewById<View>(R.id.button_agree).performClick()
        idle()
        val agreements = intro.screen()
        assertTrue(agreements is UserAgreementsFragment)

        val view = agreements.requireView()
        view.findViewById<BoschCheckBox>(R.id.checkBox_terms_conditions).isChecked = true
        view.findViewById<BoschCheckBox>(R.id.checkBox_privacy_policy).isChecked = true
        view.findViewById<View>(R.id.button_agree).performClick()
        idle()
        assertTrue(intro.screen() is TradeSelectionFragment)
        return intro
    }

    private fun pickFirstTrade(intro: AppIntroductionActivity) {
        val trades = intro.screen().requireView().findViewById<RecyclerView>(R.id.rv_trade_list)
        trades.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        trades.layout(0, 0, 1080, 1920)
        trades.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_language).performClick()
        val agree = intro.screen().requireView().findViewById<View>(R.id.button_agree)
        assertTrue(agree.isEnabled)
        agree.performClick()
        idle()
    }

    @Test
    fun introWithoutConsentQuestionEndsInOnboarding() {
        val intro = toTradeSelection("France")
        pickFirstTrade(intro)
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(FeatureOnBoardingActivity::class.java.name, next.component!!.className)

        val onboarding = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java, next).setup().get()
        idle()
        assertFalse(onboarding.isFinishing)
        // Job 3: seven pages; moving past the last one ends the onboarding.
        val pages = onboarding.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_onBoarding)
        assertEquals(7, pages.adapter!!.itemCount)
        pages.currentItem = 6
        onboarding.onScanStarted()
        idle()
        assertTrue(onboarding.isFinishing)
        assertFalse(onboarding.viewModel.preferences.featureOnBoarding)
    }

    @Test
    fun germanyIsAskedForUsageConsent() {
        val intro = toTradeSelection("Germany")
        pickFirstTrade(intro)
        val consent = intro.screen()
        assertTrue(consent is DataCollectionConsentFragment)
        consent.requireView().findViewById<View>(R.id.usage_statistics_confirm_button).performClick()
        idle()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(FeatureOnBoardingActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun licenseLinkOpensTheDocumentAndAgreeingAcceptsIt() {
        val intro = toTradeSelection(null)
        intro.supportFragmentManager.popBackStackImmediate()
        val agreements = intro.screen()
        assertTrue(agreements is UserAgreementsFragment)
        agreements.requireView().findViewById<View>(R.id.textView_terms_conditions).performClick()
        idle()
        val open = shadowOf(intro).nextStartedActivity
        assertEquals(LegalDocumentsActivity::class.java.name, open.component!!.className)
        assertEquals("license", open.getStringExtra("legalDocumentType"))

        Session.getSession().setEULACheckBoxStatus(intro, false)
        val document = Robolectric.buildActivity(LegalDocumentsActivity::class.java, open).setup().get()
        idle()
        document.findViewById<View>(R.id.btn_agree).performClick()
        idle()
        assertTrue(document.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(document).resultCode)
        assertTrue(Session.getSession().getEULACheckBoxStatus(intro))
    }

    @Test
    fun firstStartGoesFromHomeToTheIntroduction() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        val toHome = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)

        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val next = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(AppIntroductionActivity::class.java.name, next.component!!.className)
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java, next).setup().get()
        idle()
        assertTrue(intro.screen() is AppIntroductionFragment)
    }
}
