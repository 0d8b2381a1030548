/*
 * Told when the measurement manager's list of measurements changes. Filed beside
 * AbstractBaseActivity, its one implementer, while MeasurementManagerImpl stays out of the
 * green build; its package is the one the code names.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.mtmeasurement.MeasurementManagerImpl

interface OnMeasurementsChangedListener {
    fun onMeasurementsChanged(measurement: MeasurementManagerImpl)
}
