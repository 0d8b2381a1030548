package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import android.os.Build
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

/**
 * Job 4: on Android 12 (API 31) home shows the old-OS notice once the introduction is done; "got it" stores
 * that it was shown and closes it. (The Play in-app update check needs Google Play and is not run.)
 */
@RunWith(AppTestRunner::class)
class OsNoticeJobTest {

    @Test
    fun homeShowsOldOsNotice() {
        val home = HomeSteps.openHome()
        home.viewModel.appSharedPreference.userLegalConsent = false
        home.viewModel.appSharedPreference.featureOnBoarding = false
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 31)
        try {
            home.viewModel.onResume()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val toNotice = HomeSteps.nextStarted(home, MinimumSupportedOSInfoActivity::class.java.name)
        assertNotNull(toNotice)

        val notice = Robolectric.buildActivity(MinimumSupportedOSInfoActivity::class.java, toNotice).setup().get()
        notice.viewModel.onSecondaryButtonClick()
        HomeSteps.waitFor { notice.isFinishing }
        assertTrue(home.viewModel.appSharedPreference.oSUpdateScreenShownInfo)
        assertTrue(notice.isFinishing)
    }
}
