package com.bosch.ptmt.cysano.ui.activity.gallenex

import android.content.Intent
import android.os.Looper
import app.databinding.CloudFeaturesConfigBinding
import app.di4.CloudSyncPreferences
import app.ui.actions.ClickDispatcher
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.settings.SettingsDebugFragment
import com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 48: Settings > Debug opens the feature/subscription simulator; its test-cards switch is stored on pause. */
@RunWith(AppTestRunner::class)
class FeatureSimulatorJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun simulatorStoresTestCardsSwitch() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent().setClassName(app, HomeActivity::class.java.name)).setup().get()
        idle()
        home.viewModel.onEndItemTap()
        idle()
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        account.viewModel.onItemClick(R.string.debug)
        idle()
        val sub = Robolectric.buildActivity(SubSettingsActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        idle()
        val debug = sub.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsDebugFragment

        // The debug page's simulator row (ClickDispatcher action 15).
        ClickDispatcher(debug, 15).onClick(debug.requireView())
        idle()
        val next = shadowOf(sub).nextStartedActivity
        assertEquals(CloudFeaturesConfigActivity::class.java.name, next.component!!.className)
        val controller = Robolectric.buildActivity(CloudFeaturesConfigActivity::class.java, next).setup()
        idle()
        (controller.get().binding as CloudFeaturesConfigBinding).testCardsCheckBox.isChecked = true
        controller.pause()
        idle()
        assertTrue(CloudSyncPreferences.getInstance().preferences.getBoolean("are_test_subscription_cards_enabled", false))
    }
}
