/*
 * A window on a wall as the cloud stores it: identity, dates, where it starts on the wall, its
 * size and the measurements of its elements.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.UUID

class CloudWindowModel(
    @get:JvmName("getUUID") val uuid: String = UUID.randomUUID().toString(),
    @SerializedName("modelType") val roomObjectType: String = "",
    var name: String = ""
) {
    var createdDate: String = DateUtils.currentDateTime
    var modifiedDate: String = DateUtils.currentDateTime
    var origin: FloatArray = floatArrayOf()
    var size: FloatArray = floatArrayOf()
    var startPoint: FloatArray = floatArrayOf()
    var associatedMeasurements: List<CloudAssociatedMeasurementModel> = emptyList()
}
