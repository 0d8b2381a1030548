package com.bosch.ptmt.cysano.ui.measurementPopup

import android.content.Intent
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.ToMeasurementPopupActivity
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 27: the measurement popup screen (ToMeasurementPopupActivity; no caller in the app) turns voice output on,
 * and a new screen reads the saved setting back.
 */
@RunWith(AppTestRunner::class)
class MeasurementPopupJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun voiceOutputSwitchIsSaved() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent().setClassName(app, HomeActivity::class.java.name)).setup().get()
        idle()
        ToMeasurementPopupActivity.goTo(home)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(MeasurementPopupActivity::class.java.name, next.component!!.className)

        val popup = Robolectric.buildActivity(MeasurementPopupActivity::class.java, next).setup().get()
        idle()
        val before = popup.viewModel.enableVoiceOutput.value
        popup.viewModel.boschSwitchRowTap(R.string.measurement_enableVoiceOutput)
        idle()
        popup.finish()

        val again = Robolectric.buildActivity(MeasurementPopupActivity::class.java, next).setup().get()
        idle()
        assertEquals(!before, again.viewModel.enableVoiceOutput.value)
        assertTrue(again.viewModel.showMeasurementPopup.value)
    }
}
