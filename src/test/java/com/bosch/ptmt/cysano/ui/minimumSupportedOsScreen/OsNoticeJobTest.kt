package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import android.app.Activity
import android.content.Intent
import android.os.Build
import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * On Android 12 (API 31) home shows the old-OS notice once the introduction is done; "Got it" stores
 * that it was shown and closes it. (The Play in-app update check needs Google Play and is not run.)
 */
@RunWith(AppTestRunner::class)
class OsNoticeJobTest {

    @Test
    fun homeShowsOldOsNotice() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = ((app as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent).appPrefs.get()
        // The introduction and the onboarding are done (IntroJobTest, FeatureOnBoardingJobTest).
        prefs.userLegalConsent = false
        prefs.featureOnBoarding = false
        val home = HomeSteps.openHome()
        // The device runs Android 12: the user leaves home and comes back to it, which resumes it.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 31)
        try {
            // (The controller's own constructor: ActivityController.of would attach the running activity again.)
            ReflectionHelpers.callConstructor(ActivityController::class.java,
                ClassParameter.from(Activity::class.java, home), ClassParameter.from(Intent::class.java, home.intent))
                .pause().resume()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val toNotice = HomeSteps.nextStarted(home, MinimumSupportedOSInfoActivity::class.java.name)
        assertNotNull(toNotice)

        val notice = Robolectric.buildActivity(MinimumSupportedOSInfoActivity::class.java, toNotice).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.got_it)) }
        Taps.tap(app.getString(R.string.got_it))
        HomeSteps.waitFor { notice.isFinishing }
        assertTrue(prefs.oSUpdateScreenShownInfo)
        assertTrue(notice.isFinishing)
    }
}
