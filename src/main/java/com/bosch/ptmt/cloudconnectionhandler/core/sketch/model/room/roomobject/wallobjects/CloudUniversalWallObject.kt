/*
 * Plain data holder for a generic wall object: identity, timestamps, float-array origin and size,
 * an optional placement, and mutable measurement and calculation settings kept outside the
 * constructor.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import java.util.UUID

data class CloudUniversalWallObject(val uuid: String = UUID.randomUUID().toString(),
                                       val modelType: String = "",
                                       val name: String = "",
                                       val createdDate: String = DateUtils.currentDateTime,
                                       val modifiedDate: String = DateUtils.currentDateTime,
                                       val origin: FloatArray = floatArrayOf(0f, 0f),
                                       val size: FloatArray = floatArrayOf(1f, 1f),
                                       val placement: String? = null
) {
    /**
     * These body properties start as null and are ignored by the generated equals, hashCode,
     * toString and copy, so a copy loses them.
     */
    var associatedMeasurements: List<CloudAssociatedMeasurementModel>? = null

    var calculationAdd: CloudCalculationOption? = null

    var calculationSubtract: CloudCalculationOption? = null
}
