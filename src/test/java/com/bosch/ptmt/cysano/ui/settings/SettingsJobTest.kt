package com.bosch.ptmt.cysano.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.DefaultObjectDimensionsFragment
import app.ui.ObjectDimensionsFragment
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.activity.TealiumTraceActivity
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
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

/** Jobs 43, 44, 49: the app settings screen (Account > App settings), its object dimensions page and the debug page. */
@RunWith(AppTestRunner::class)
class SettingsJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Home's end icon opens the account hub; a row of the hub (AccountActions.onItemClick) starts the next screen. */
    private fun fromAccount(labelRes: Int): Intent {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent().setClassName(app, HomeActivity::class.java.name)).setup().get()
        idle()
        home.viewModel.onEndItemTap()
        idle()
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        account.viewModel.onItemClick(labelRes)
        idle()
        return shadowOf(account).nextStartedActivity
    }

    private fun openSettings(): SettingsActivity {
        val next = fromAccount(R.string.app_settings)
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
        idle()
        return settings
    }

    /** Job 43: the decimal places row opens its page on the back stack; back returns to the list. */
    @Test
    fun settingsOpenDecimalPlacesAndBack() {
        val settings = openSettings()
        assertFalse(settings.isFinishing)

        settings.binding.listBinding.itemFirst.performClick()
        idle()
        assertEquals(1, settings.supportFragmentManager.backStackEntryCount)
        assertTrue(settings.supportFragmentManager.fragments.isNotEmpty())

        settings.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, settings.supportFragmentManager.backStackEntryCount)
        assertFalse(settings.isFinishing)
    }

    /** Job 44: object dimensions row, then "door" opens the door's default dimensions input. */
    @Test
    fun objectDimensionsOpenDoorInput() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.layout_object_dimensions).performClick()
        idle()
        val chooser = settings.supportFragmentManager.findFragmentById(R.id.lyt_settings)
        assertTrue(chooser is DefaultObjectDimensionsFragment)

        chooser!!.requireView().findViewById<View>(R.id.layout_door).performClick()
        idle()
        val input = settings.supportFragmentManager.findFragmentById(R.id.lyt_default_object_dimension)
        assertTrue(input is ObjectDimensionsFragment)
        assertEquals("door", (input as ObjectDimensionsFragment).objectType)
    }

    /** Job 49: Account > Debug opens the debug page; its Tealium trace row opens the trace screen. */
    @Test
    fun debugPageOpensTealiumTrace() {
        val next = fromAccount(R.string.debug)
        assertEquals(SubSettingsActivity::class.java.name, next.component!!.className)
        val sub = Robolectric.buildActivity(SubSettingsActivity::class.java, next).setup().get()
        idle()
        val debug = sub.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(debug is SettingsDebugFragment)

        debug!!.requireView().findViewById<View>(R.id.layout_tealium_trace).performClick()
        idle()
        val trace = shadowOf(sub).nextStartedActivity
        assertEquals(TealiumTraceActivity::class.java.name, trace.component!!.className)
        val traceScreen = Robolectric.buildActivity(TealiumTraceActivity::class.java, trace).setup().get()
        assertFalse(traceScreen.isFinishing)
    }
}
