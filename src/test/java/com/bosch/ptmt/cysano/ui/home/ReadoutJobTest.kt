package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 11: each measurement the device manager reports to its listeners while home is open shows in home's read-out
 * drawer with the tool's name; a tap on the drawer closes it. (The tool's protocol frames reach the device manager's
 * listeners through the Bluetooth layer: the test starts at those listeners.)
 */
@RunWith(AppTestRunner::class)
class ReadoutJobTest {

    @Test
    fun toolMeasurementsShowInHomeReadout() {
        val home = HomeSteps.openHome()

        measure(home, 2.5)
        assertTrue(HomeTaps.showsExactly("GLM 50 C"))
        assertTrue(HomeTaps.showsExactly("2.5 m"))

        measure(home, 1.234)
        assertTrue(Taps.shows("1.23"))
        assertFalse(HomeTaps.showsExactly("2.5 m"))

        Taps.tap("GLM 50 C")
        assertFalse(HomeTaps.showsExactly("GLM 50 C"))
    }

    private fun measure(home: HomeActivity, meters: Double) {
        val measurement = MTMeasurement().apply {
            value = meters
            measurementMode = MTMeasurementMode.distance
            setConnectedBTDeviceName("GLM 50 C")
        }
        home.btDeviceMgr.onDeviceListeners.toList().forEach {
            it.didReceiveGLMMeasurement(DistanceMeasurementModel(), measurement, false)
        }
        Taps.idle()
    }
}
