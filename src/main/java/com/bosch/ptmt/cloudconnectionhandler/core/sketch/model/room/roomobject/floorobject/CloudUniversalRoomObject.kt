/*
 * Models one sketch object whose identity and dates are fixed at construction, while its origin,
 * size, linked measurements and add or subtract calculation options stay mutable. Each instance
 * built with defaults gets a fresh random UUID and takes both dates from
 * DateUtils.currentDateTime. The generated equals, hashCode and copy use only the constructor
 * properties, and they compare the origin and size arrays by reference.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.floorobject

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import java.util.UUID

/**
 * [CloudUniversalRoomObject] represent Sketch data structure for distance measurement
 * that can be use across different formats,
 * for given object in Sketch every measurement made will have specific id
 */
data class CloudUniversalRoomObject(
        val uuid: String = UUID.randomUUID().toString(), /** UUID is Id that is used to identify the objects **/
        val modelType: String = "", /** Type of the URO **/
        val name: String = "", /** Name of model present in URO **/
        val createdDate: String = DateUtils.currentDateTime, /** createdDate is time at which URO is created**/
        val modifiedDate: String = DateUtils.currentDateTime, /** modifiedDate is time at which URO is modified**/

        var origin: FloatArray = floatArrayOf(), /** origin of the URO **/
        var size: FloatArray = floatArrayOf() /** size of the object present in the measurement **/
) {
    /**
     * Starts as null; because it is declared in the class body, it and both calculation options
     * are ignored by equals and reset to null by copy.
     */
    var associatedMeasurements: List<CloudAssociatedMeasurementModel>? = null

    /** URO has calculation available for option
    for calculation by adding value*/
    var calculationAdd: CloudCalculationOption? = null

    /** URO has calculation available for option
    for calculation by subtracting value*/
    var calculationSubtract: CloudCalculationOption? = null
}
