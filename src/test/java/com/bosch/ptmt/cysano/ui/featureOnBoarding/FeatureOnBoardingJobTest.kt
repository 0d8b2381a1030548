package com.bosch.ptmt.cysano.ui.featureOnBoarding

import android.content.Intent
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 3: the feature onboarding, skipped on first run or opened again from Settings › Help. */
@RunWith(AppTestRunner::class)
class FeatureOnBoardingJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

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
