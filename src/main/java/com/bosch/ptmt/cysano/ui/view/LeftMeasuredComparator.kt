/*
 * Orders geometric entities by their measured left value, ascending; compareValues places a null
 * value before any non-null one.
 */
package com.bosch.ptmt.cysano.ui.view

import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

class LeftMeasuredComparator<T>: Comparator<T>{
    override fun compare(first: T?, second: T?): Int {
        // Both arguments must be GeometricEntity instances, or the casts throw.
        val left1 = (first as GeometricEntity).getMeasurementValueForType(MeasuredType.left)
        val left2 = (second as GeometricEntity).getMeasurementValueForType(MeasuredType.left)
        return compareValues(left1, left2)
    }

}
