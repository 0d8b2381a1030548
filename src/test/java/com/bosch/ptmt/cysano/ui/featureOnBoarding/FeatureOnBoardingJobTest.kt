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
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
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

/** Job 3: the feature onboarding, opened by home after the introduction or again from Settings › Help. */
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
            HomeSteps.nextStarted(home, FeatureOnBoardingActivity::class.java.name)).setup().get()
        Taps.tap("Onboarding quick start guide")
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

    @Test
    fun skippingOnFirstRunEndsTheOnboarding() {
        val onboarding = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java).setup().get()
        idle()
        onboarding.findViewById<MeonNavigationBar>(R.id.meon_navigation_bar).getStartButton().performClick()
        idle()
        assertTrue(onboarding.isFinishing)
        assertFalse(onboarding.viewModel.preferences.featureOnBoarding)
    }

    @Test
    fun backClosesItOnlyWhenOpenedFromSettings() {
        val fromSettings = Intent(RuntimeEnvironment.getApplication(), FeatureOnBoardingActivity::class.java)
            .putExtra("isFromSettingsScreen", true)
        val again = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java, fromSettings).setup().get()
        again.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(again.isFinishing)

        val firstRun = Robolectric.buildActivity(FeatureOnBoardingActivity::class.java).setup().get()
        firstRun.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(firstRun.isFinishing)
    }
}
