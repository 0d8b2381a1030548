package com.bosch.ptmt.cysano.ui.home

import android.Manifest
import android.view.KeyEvent
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.StandInToolHost
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user connects the stand-in tool from the account's tool list (Account › Bluetooth tools) and goes back
 * to home; each measurement the tool then takes shows in home's read-out drawer with the tool's name, the next one in
 * place of the last; a tap on the drawer closes it.
 */
@RunWith(AppTestRunner::class)
class ReadoutJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun toolMeasurementsShowInHomeReadout() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tool = StandInToolHost.tool
        val home = HomeSteps.openHome()
        Taps.tap("Menu")
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.bluetooth_tools)) }
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C") }
        Taps.tap(app.getString(R.string.connect))
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync }
        // Back closes the tool list, Back again the account hub.
        pressBack()
        pressBack()
        hub.pause().stop().destroy()

        tool.measure(2.5f)
        HomeSteps.waitFor { HomeTaps.showsExactly("2.5 m") }
        assertTrue(HomeTaps.showsExactly("GLM 50-27 C x1234"))
        assertTrue(HomeTaps.showsExactly("2.5 m"))

        tool.measure(1.234f)
        HomeSteps.waitFor { Taps.shows("1.23") }
        assertTrue(Taps.shows("1.23"))
        assertFalse(HomeTaps.showsExactly("2.5 m"))

        Taps.tap("GLM 50-27 C x1234")
        assertFalse(HomeTaps.showsExactly("GLM 50-27 C x1234"))

        // In Foot inch fraction at 1/32 (App settings), 0.78 m shows its feet, inches and 32nds; inches that round to 12 make a foot.
        Taps.tap("Menu")
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.app_settings)) }
        Taps.tap(app.getString(R.string.app_settings))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            HomeSteps.nextStarted(account.get(), SettingsActivity::class.java.name)).setup()
        Taps.tap("Unit")
        Taps.tap(app.getString(R.string.foot_inch_fraction_symbol))
        settings.get().onBackPressed()
        Taps.tap("Rounding")
        Taps.tap("1/32")
        listOf(settings, account).forEach { it.pause().stop().destroy() }
        for ((metres, shown) in listOf(0.78f to "2′6″ 23/32", 0.9143f to "3′00″")) {
            tool.measure(metres)
            HomeSteps.waitFor { HomeTaps.showsExactly(shown) }
            assertTrue(Taps.texts().toString(), HomeTaps.showsExactly(shown))
        }
    }

    /** The phone's Back key, as the front window gets it. */
    private fun pressBack() {
        val front = Taps.roots().first()
        front.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        front.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Taps.idle()
    }
}
