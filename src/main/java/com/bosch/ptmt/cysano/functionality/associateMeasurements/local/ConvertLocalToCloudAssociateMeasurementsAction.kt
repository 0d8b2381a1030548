/*
 * Converts a nullable list of local associated measurements into cloud models, one per input item
 * and in the same order. Each cloud model takes the measured element's value, the params' state
 * value, and the measurement converted through toCloudMeasurement.
 */
package com.bosch.ptmt.cysano.functionality.associateMeasurements.local

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudMeasuredElementParamsModel
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.toCloudMeasurement
import javax.inject.Inject

class ConvertLocalToCloudAssociateMeasurementsAction @Inject constructor() :
    SuspendAction<List<AssociatedMeasurement>?, List<CloudAssociatedMeasurementModel>> {

    override suspend fun invoke(input: List<AssociatedMeasurement>?): List<CloudAssociatedMeasurementModel> {
        // A null input gives an empty list, not null, so callers always get a list back.
        if (input == null) return emptyList()

        return mutableListOf<CloudAssociatedMeasurementModel>().apply {
            input.forEach {
                add(CloudAssociatedMeasurementModel().apply {
                    // The cloud model stores the .value of measuredElement and of the params'
                    // state, not the local objects themselves.
                    measuredElement = it.measuredElement.name
                    measuredElementParams = CloudMeasuredElementParamsModel().apply {
                        state = it.measuredElementParams.state.value
                        measurement = it.measuredElementParams.measurement.toCloudMeasurement()
                    }
                })
            }
        }
    }
}
