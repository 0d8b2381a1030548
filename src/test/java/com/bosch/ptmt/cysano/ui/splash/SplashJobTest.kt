package com.bosch.ptmt.cysano.ui.splash

import android.os.Looper
import com.bosch.ptmt.cysano.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.bosch.ptmt.cysano.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher shows the splash and, 3 s later, a signed-out user goes on to the home screen. */
@RunWith(AppTestRunner::class)
class SplashJobTest {

    @Test
    fun splashShowsThenOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNotNull(splash.binding.root)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals("com.bosch.ptmt.cysano.ui.home.HomeActivity", next.component!!.className)
        // First run: the splash records this build's version code before it moves on.
        assertEquals(BuildConfig.VERSION_CODE, splash.viewModel.appSharedPreference.appVersionCode)
    }

    /** The user leaves the splash and comes back within its 3 s: home opens once. */
    @Test
    fun splashLeftAndReturnedToOpensHomeOnce() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        controller.pause().stop().restart().start().resume()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))

        val splash = shadowOf(controller.get())
        assertEquals("com.bosch.ptmt.cysano.ui.home.HomeActivity", splash.nextStartedActivity.component!!.className)
        assertNull(splash.nextStartedActivity)
    }
}
