package com.bosch.ptmt.cysano.ui.activity.gallenex

import android.os.Looper
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The debug page's simulator row opens the feature/subscription simulator; a feature's reset takes back its picked status; its test-cards switch is stored on pause. */
@RunWith(AppTestRunner::class)
class FeatureSimulatorJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun simulatorStoresTestCardsSwitch() {
        val home = HomeSteps.openHome()
        Taps.tap("Menu")
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)!!).setup().get()
        idle()
        // The hub's development section (Debug) is hidden in this build: the row's action is called.
        account.viewModel.onItemClick(R.string.debug)
        val sub = Robolectric.buildActivity(SubSettingsActivity::class.java,
            HomeSteps.nextStarted(account, SubSettingsActivity::class.java.name)!!).setup().get()
        idle()

        Taps.tap("Cloud features config")
        val controller = Robolectric.buildActivity(CloudFeaturesConfigActivity::class.java,
            HomeSteps.nextStarted(sub, CloudFeaturesConfigActivity::class.java.name)!!).setup()
        idle()
        // A feature's status picked from its list overrides it; the feature's "Reset to defaults" takes that back.
        val cad = controller.get().findViewById<CloudFeatureWidget>(R.id.export_cad_feature)
        // Its reset stands below its own title, not above it.
        assertTrue(cad.binding.confirmButton.top > cad.binding.valueText.bottom)
        Taps.tap(cad.binding.dropdown)
        Taps.tap("UNAVAILABLE")
        assertEquals("UNAVAILABLE", cad.binding.dropdown.selectedItem)
        assertTrue(cad.binding.confirmButton.isEnabled)
        Taps.tap(controller.get().getString(R.string.reset_to_defaults))
        assertFalse(cad.binding.confirmButton.isEnabled)
        Taps.tap(controller.get().getString(R.string.cloudFeatures_testSubscriptionCards))
        // Back leaves the simulator, which stores its settings as it pauses.
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.pause()
        idle()
        assertTrue(CloudSyncPreferences.getInstance().preferences.getBoolean("are_test_subscription_cards_enabled", false))
    }
}
