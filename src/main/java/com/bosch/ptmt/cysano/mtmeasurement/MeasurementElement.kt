/*
 * Builds DistanceMeasurementModel objects for manually entered measurements by filling fixed
 * defaults around a caller-supplied id and value. The two overloads differ only in the result
 * type. The first always writes 1, and the second writes the given measurement mode. Each call
 * returns a new object, and neither overload adds it to items.
 */
package com.bosch.ptmt.cysano.mtmeasurement

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import java.util.Date

/*
Helper Class for creating MeasureItems
 */
class MeasurementElement {
    val items: MutableList<DistanceMeasurementModel> = mutableListOf()

    /**
     * The created and modified dates come from two separate Date() calls, so they can differ by a
     * few milliseconds.
     */
    fun createMeasurementItem(id: Int, value: Double): DistanceMeasurementModel {
        val item = DistanceMeasurementModel()
        item.createdDate = Date()
        item.modifiedDate = Date()
        item.deviceId = 1
        item.operator = 0
        item.resultName = "Measurement"
        item.resultValue = value
        item.resultManual = true
        item.resultType = 1
        item.resultTimestamp = Date().time
        // All three timestamps copy the result timestamp, so one item shows a single instant
        // across its result and its three sub-values.
        item.timestamp1 = item.resultTimestamp
        item.timestamp2 = item.resultTimestamp
        item.timestamp3 = item.resultTimestamp
        item.name1 = "a"
        item.name2 = "b"
        item.name3 = "c"
        item.value1 = 0F
        item.value2 = 0F
        item.value3 = 0F
        item.type3 = 0
        item.id = id
        return item
    }

    fun createMeasurementItem(id: Int, value: Double, measurementMode: Int): DistanceMeasurementModel {
        val item = DistanceMeasurementModel()
        item.createdDate = Date()
        item.modifiedDate = Date()
        item.deviceId = 1
        item.operator = 0
        item.resultName = "Measurement"
        item.resultValue = value
        item.resultManual = true
        // The mode is stored as given: passing MTMeasurementMode.area.value (2) yields resultType
        // 2.
        item.resultType = measurementMode
        item.resultTimestamp = Date().time
        item.timestamp1 = item.resultTimestamp
        item.timestamp2 = item.resultTimestamp
        item.timestamp3 = item.resultTimestamp
        item.name1 = "a"
        item.name2 = "b"
        item.name3 = "c"
        item.value1 = 0F
        item.value2 = 0F
        item.value3 = 0F
        item.type3 = 0
        item.id = id
        return item
    }
}
