/*
 * Keeps the associated measurements of an object in a wall and exposes one TypeSelector each for
 * width, height, left, top, right and bottom.
 */
package com.bosch.ptmt.cysano.utils

import androidx.annotation.Keep
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import app.util.MeasuredElementList

@Keep
class AssociatedWallObjectMeasurements(
    itemList: List<AssociatedMeasurement> = emptyList()
) : MeasuredElementList(itemList) {

    val width = TypeSelector(MeasuredType.width)
    val height = TypeSelector(MeasuredType.height)
    val left = TypeSelector(MeasuredType.left)
    val top = TypeSelector(MeasuredType.top)
    val right = TypeSelector(MeasuredType.right)
    val bottom = TypeSelector(MeasuredType.bottom)


    /**
     * Returns the selector for each of the six handled types; any other MeasuredType, such as
     * length, gives null.
     */
    override fun get(type: MeasuredType): TypeSelector? {
        return when (type) {
            MeasuredType.width -> width
            MeasuredType.height -> height
            MeasuredType.left -> left
            MeasuredType.top -> top
            MeasuredType.right -> right
            MeasuredType.bottom -> bottom
            else -> null
        }
    }
}
