package com.bosch.ptmt.cysano.ui.featureOnBoarding

import android.content.Intent
import android.os.Looper
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The feature onboarding, opened by home after the introduction or again from Settings › Help. */
@RunWith(AppTestRunner::class)
class FeatureOnBoardingJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun appPrefs() =
        ((RuntimeEnvironment.getApplication() as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent)
            .appPrefs.get()

    /** Through the seven pages to the last page's button, which ends on the home screen with the onboarding done. */
    @Test
    fun lastPageEndsOnHome() {
        appPrefs().userLegalConsent = false // the introduction is done (IntroJobTest)
        val home = HomeSteps.openHome()
        val onboarding = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java,
            HomeSteps.nextStarted(home, FeatureOnBoardingActivity::class.java.name)!!).setup().get()
        // The first page's play triangle opens the onboarding video from its start.
        Taps.tap(onboarding.getString(R.string.watch_video))
        assertEquals(onboarding.getString(R.string.onboarding_videoUrl2021) + "&", shadowOf(onboarding).nextStartedActivity.dataString)
        Taps.tap("Onboarding quick start guide")
        // A video page's "Watch video" opens the onboarding video at that page's part.
        Taps.tap(onboarding.getString(R.string.watch_video))
        val video = shadowOf(onboarding).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals(onboarding.getString(R.string.onboarding_videoUrl2021) + "&t=39", video.dataString)
        repeat(5) { Taps.tap("Next") }
        Taps.tap("Onboarding close get started")
        assertTrue(onboarding.isFinishing)

        val toHome = HomeSteps.nextStarted(onboarding, HomeActivity::class.java.name)
        assertNotNull(toHome)
        val back = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        idle()
        assertFalse(appPrefs().featureOnBoarding)
        assertNotEquals(FeatureOnBoardingActivity::class.java.name, shadowOf(back).nextStartedActivity?.component?.className)
    }

    /** On the first run Back keeps the onboarding open; its "Done" skips it, and it is done. */
    @Test
    fun skippingOnFirstRunEndsTheOnboarding() {
        appPrefs().userLegalConsent = false // the introduction is done (IntroJobTest)
        val home = HomeSteps.openHome()
        val onboarding = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java,
            HomeSteps.nextStarted(home, FeatureOnBoardingActivity::class.java.name)!!).setup().get()
        onboarding.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(onboarding.isFinishing)
        Taps.tap(onboarding.getString(R.string.done))
        assertTrue(onboarding.isFinishing)
        assertFalse(appPrefs().featureOnBoarding)
    }

    /** Settings › Help › "Onboarding" opens it again; there Back closes it. */
    @Test
    fun backClosesItWhenOpenedFromSettings() {
        appPrefs().userLegalConsent = false
        appPrefs().featureOnBoarding = false
        val home = HomeSteps.openHome()
        Taps.tap(home.getString(R.string.menu))
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)!!).setup().get()
        HomeSteps.waitFor { Taps.shows(home.getString(R.string.app_settings)) }
        Taps.tap(home.getString(R.string.app_settings))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            HomeSteps.nextStarted(hub, SettingsActivity::class.java.name)!!).setup().get()
        idle()
        Taps.tap(home.getString(R.string.onboarding))
        val again = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java,
            HomeSteps.nextStarted(settings, FeatureOnBoardingActivity::class.java.name)!!).setup().get()
        again.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(again.isFinishing)
    }
}
