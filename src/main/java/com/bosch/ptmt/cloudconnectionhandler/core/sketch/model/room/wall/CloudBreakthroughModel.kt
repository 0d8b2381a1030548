/*
 * Carries origin and size float arrays, both empty until assigned, and a list of associated
 * measurements, alongside the identifier, type and name passed to the base model.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel

internal class CloudBreakthroughModel(
    uuid: String,
    modelType: String,
    name: String
) : CloudBaseModel<Any>(uuid, modelType, name) {
    var origin: FloatArray = FloatArray(0)
    var size: FloatArray = FloatArray(0)
    var associatedMeasurements = listOf<CloudAssociatedMeasurementModel>()
}
