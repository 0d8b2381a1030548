/*
 * Keeps a wall's associated measurements and exposes one TypeSelector each for the length and
 * height types. It can also add a default length entry on demand.
 */
package com.bosch.ptmt.cysano.utils

import androidx.annotation.Keep
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.MeasuredElementList
import java.util.Date

@Keep
class AssociatedWallMeasurements(

    itemList: List<AssociatedMeasurement> = emptyList()
) : MeasuredElementList(itemList) {


    val length = TypeSelector(MeasuredType.length)
    val height = TypeSelector(MeasuredType.height)

    /**
     * Maps only length and height to their selectors; any other MeasuredType gives null.
     */
    override fun get(type: MeasuredType): TypeSelector? {
        return when (type) {
            MeasuredType.length -> length
            MeasuredType.height -> height
            else -> null
        }
    }

    /**
     * Returns the first existing length measurement. If there is none, it builds a manual distance
     * measurement with value 0.0 and state none, adds it to this list and returns it, so a second
     * call finds that same entry.
     */
    fun requireLengthMeasurement(): AssociatedMeasurement {
        return length.findFirstOfType()
            ?: AssociatedMeasurement().apply {
                measuredElement = MeasuredType.length
                measuredElementParams = MeasuredElementParams().apply {
                    measurement = MTMeasurement().apply {
                        createdDate = DateUtils.currentDateTime
                        // Copies createdDate so both timestamps are the same instant, instead of
                        // reading the clock twice.
                        modifiedDate = createdDate
                        deviceOperatorMode = MTDeviceOperatorMode.none
                        measurementMode = MTMeasurementMode.distance
                        measurementType = MTMeasurementType.manual
                        value = 0.0
                    }
                    state = MeasuredElementState.none
                }

            }.also { add(it) }

    }
}
