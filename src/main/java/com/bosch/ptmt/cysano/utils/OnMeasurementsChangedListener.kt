/*
 * Told when the measurement manager's list of measurements changes. AbstractBaseActivity is
 * its one implementer.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.mtmeasurement.MeasurementManagerImpl

interface OnMeasurementsChangedListener {
    fun onMeasurementsChanged(measurement: MeasurementManagerImpl)
}
