/*
 * Wraps a nullable list of associated measurements that Gson maps to and from the "id" key.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.google.gson.annotations.SerializedName

internal class CloudGeometricEntity {
    @SerializedName("id")
    var id: List<CloudAssociatedMeasurementModel>? = null
}
