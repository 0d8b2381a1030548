package com.bosch.ptmt.cysano.ui.home

import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 11: a measurement the device manager reports to its listeners while home is open shows in
 * home's measurement read-out drawer with the tool's name. (Nothing in the code yet turns the
 * tool's protocol frames into that report: the test starts at the device manager's listeners.)
 */
@RunWith(AppTestRunner::class)
class ReadoutJobTest {

    @Test
    fun toolMeasurementShowsInHomeReadout() {
        val home = HomeSteps.openHome()
        val measurement = MTMeasurement().apply {
            value = 2.5
            measurementMode = MTMeasurementMode.distance
            setConnectedBTDeviceName("GLM 50 C")
        }
        home.btDeviceMgr.onDeviceListeners.toList().forEach {
            it.didReceiveGLMMeasurement(DistanceMeasurementModel(), measurement, false)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertTrue(home.viewModel.showMeasurementReadoutDrawer.value)
        val shown = home.viewModel.measurementReadoutDrawerData.value!!
        assertEquals("GLM 50 C", shown.deviceName)
        assertTrue(shown.formattedValue.isNotEmpty())
    }
}
