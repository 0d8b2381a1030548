package com.bosch.ptmt.cysano.ui.measurementPopup

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.base.ToMeasurementPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The measurement popup screen (ToMeasurementPopupActivity; no caller in the app, so the test starts it from
 * home) turns voice output on by a tap on its row; after Back, the screen opened again shows the saved setting.
 */
@RunWith(AppTestRunner::class)
class MeasurementPopupJobTest {

    @Test
    fun voiceOutputSwitchIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        val home = HomeSteps.openHome()
        ToMeasurementPopupActivity.goTo(home)
        val next = HomeSteps.nextStarted(home, MeasurementPopupActivity::class.java.name)!!

        val popup = Robolectric.buildActivity(MeasurementPopupActivity::class.java, next).setup()
        Taps.idle()
        val before = popup.get().viewModel.enableVoiceOutput.value
        Taps.tap(app.getString(R.string.measurement_enableVoiceOutput))
        popup.get().onBackPressedDispatcher.onBackPressed()
        popup.pause().stop().destroy()

        val again = Robolectric.buildActivity(MeasurementPopupActivity::class.java, next).setup().get()
        Taps.idle()
        assertEquals(!before, again.viewModel.enableVoiceOutput.value)
        assertTrue(again.viewModel.showMeasurementPopup.value)
    }
}
