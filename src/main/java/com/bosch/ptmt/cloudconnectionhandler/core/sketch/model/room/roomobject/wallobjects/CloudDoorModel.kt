/*
 * Plain data holder for a door: identity, timestamps, an optional type, float-array geometry and a
 * mutable list of linked measurements.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import java.util.UUID

/**
 * Omitted arguments get a fresh random UUID on each construction and DateUtils.currentDateTime for
 * both dates, while the geometry arrays default to empty.
 */
data class CloudDoorModel @JvmOverloads constructor(@get:JvmName("getUUID") val uuid: String = UUID.randomUUID().toString(),
                             val modelType: String = "",
                             val name: String = "",
                             var createdDate: String = DateUtils.currentDateTime,
                             var modifiedDate: String = DateUtils.currentDateTime,
                          var doorType: String? = null,
                             var origin: FloatArray = floatArrayOf(),
                             var size: FloatArray = floatArrayOf(),
                          var startPoint: FloatArray = floatArrayOf()
) {
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it, and a
     * copy starts with an empty list.
     */
    var associatedMeasurements: List<CloudAssociatedMeasurementModel> = emptyList()
}
