/*
 * Decides whether any object on a wall has measurements that should be shown in brackets, using
 * one of two checks depending on whether the wall is shown in a sketch. The sketch check compares
 * each object's entered sizes with values derived from its drawn geometry. The wall check also
 * tests whether an object's summed measured spans exceed the wall's measured length or height.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

fun checkObjectsForBrackets(wall: WallModel, isSketch: Boolean): Boolean {
    if (wall.wallObjects.isEmpty()) {
        return false
    }

    // Stops at the first flagged object; an empty object list already returned false above.
    wall.wallObjects.forEach { wallObject ->
        if(if (isSketch) checkObjectMeasurementInSketch(wallObject, wall) else checkObjectMeasurementInWall(wallObject, wall)) {
            return true
        }
    }

    return false
}

private fun checkObjectMeasurementInSketch(wallObject: WallObject, wall: WallModel): Boolean {
    val coordinateSystem = Measr.getMmCordinateSystemprovider().coordinateSystem
    val objectWidth = wallObject.objectSize.width
    val objectOffsetFromStart = coordinateSystem.getUCFloat(wallObject.distanceFromStartPoint)
    // Example: measuredLength 300, width 80 and a start offset of 100 give 220 here, and an
    // expected right value of 220 - 100 = 120.
    val objectOffsetFromEnd = (wall.measuredLength - objectWidth)

    return (BracketsUtil.isDisproportionalObjectMeasurement(wallObject.width, objectWidth.toDouble())
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.left, objectOffsetFromStart.toDouble())
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.right, objectOffsetFromEnd - objectOffsetFromStart))
}

private fun checkObjectMeasurementInWall(wallObject: WallObject, wall: WallModel) : Boolean {
    val wallWidth = wallObject.measureLeft + wallObject.measureWidth + wallObject.measureRight
    val wallHeight = wallObject.measureTop + wallObject.measureHeight + wallObject.measureBottom

    // && binds tighter than ||, so each span check applies only when that wall dimension is above
    // zero; an unmeasured wall skips it and relies on the per-side comparisons.
    return (wall.measuredLength > 0 && isLarger(wallWidth, wall.measuredLength)
            || wall.measuredHeight > 0 && isLarger(wallHeight, wall.measuredHeight)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.left, wallObject.measureLeft)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.right, wallObject.measureRight)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.width, wallObject.measureWidth)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.objectSize.width.toDouble(), wallObject.measureWidth)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.top, wallObject.measureTop)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.height, wallObject.measureHeight)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.objectSize.height.toDouble(), wallObject.measureHeight)
            || BracketsUtil.isDisproportionalObjectMeasurement(wallObject.bottom, wallObject.measureBottom))

}

/**
 * True only when the difference, after MathUtils.roundValue with 3, is positive, so a span equal
 * to the wall counts as fitting.
 */
private fun isLarger(objectMeasurement: Double, wallMeasurement: Double) =
    (MathUtils.roundValue(objectMeasurement - wallMeasurement, 3) > 0)
