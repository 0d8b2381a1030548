/*
 * Builds and edits roof-slope outlines for a wall. Each slope point is a GeometricEntity holding
 * three measurements: bottom for its height, and left and right for its distances from the two
 * wall ends. createRoofSlope picks one of the private builders by RoofSlopeType. Each builder
 * scales the room height and wall length by fixed fractions and creates its points through
 * generateGeometricEntity, listed from the left end to the right end. In every builder a point's
 * left and right distances add up to the wall length. The remaining functions mirror a shape, test
 * for end points, and copy and edit one point's values in place.
 */
package com.bosch.ptmt.cysano.model.roofslope

import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

/**
 * These are the fractions of room height or wall length at which the builders place slope points.
 * MEASUREMENT_0 marks a zero height or a wall end.
 */
const val EIGHT_TENTHS = 0.8
const val FOUR_TENTHS = 0.4
const val HALF = 0.5
const val MEASUREMENT_0 = 0.0
const val NINE_TENTHS = 0.9
const val ONE_TENTH = 0.1
const val POINT_EIGHT_FIVE = 0.85
const val POINT_FOUR_FIVE = 0.45
const val SIX_TENTHS = 0.6
const val THREE_QUARTERS = 0.75
const val TWO_TENTHS = 0.2

/**
 * Creates possible Roof Slope Shapes.
 * @see RoofSlopeType
 *
 * @param roofSlopeType the chosen Roof Slope Type.
 * @param roomHeight the acquired height of the currently selected Measurement.
 * @param wallLength the acquired width of the currently selected Measurement.
 * @return the model for the required Roof Slope.
 */
fun createRoofSlope(
    roofSlopeType: RoofSlopeType,
    roomHeight: Double,
    wallLength: Double
): GeometricShape {
    // The when has no else branch, so a new RoofSlopeType constant will not compile until it gets
    // a builder here.
    return when (roofSlopeType) {

        RoofSlopeType.SINGLE_HEIGHT -> {
            createSingleHeightRoofSlope(roomHeight, wallLength)
        }

        RoofSlopeType.SINGLE_SLOPE -> {
            createSingleSlopeRoofSlope(roomHeight, wallLength)
        }

        RoofSlopeType.DOUBLE_HEIGHT -> {
            createDoubleHeightRoofSlope(roomHeight, wallLength)
        }

        RoofSlopeType.SINGLE_CORNER_SLOPE -> {
            createSingleCornerSlope(roomHeight, wallLength)
        }

        RoofSlopeType.DOUBLE_SLOPE -> {
            createDoubleSlope(roomHeight, wallLength)
        }

        RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE -> {
            createDoubleHeightAndDoubleSlope(roomHeight, wallLength)
        }

        RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE -> {
            createMultiHeightMultiCornerSlope(roomHeight, wallLength)
        }

        RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE -> {
            createMultiHeightMultiSlope(roomHeight, wallLength)
        }

        RoofSlopeType.DOUBLE_SPLIT_SLOPE -> {
            createDoubleSplitSlope(roomHeight, wallLength)
        }
    }

}

/**
 * A flat outline with both ends at full height. For example, height 2.5 and width 4 give the
 * points (2.5, 0, 4) and (2.5, 4, 0), written as (bottom, left, right).
 */
private fun createSingleHeightRoofSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(height, MEASUREMENT_0, width)
    val right = generateGeometricEntity(height, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, right))
}

/**
 * Rises from zero height at the left end to full height at the right end.
 */
private fun createSingleSlopeRoofSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(MEASUREMENT_0, MEASUREMENT_0, width)
    val right = generateGeometricEntity(height, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, right))
}

/**
 * Rises from half height at the left end to full height at the right end.
 */
private fun createDoubleHeightRoofSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(height * HALF, MEASUREMENT_0, width)
    val right = generateGeometricEntity(height, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, right))
}

/**
 * Starts at half height at the left end, rises to full height at the midpoint and stays there to
 * the right end. With height 2.5 and width 4 the points are (1.25, 0, 4), (2.5, 2, 2) and (2.5, 4,
 * 0).
 */
private fun createSingleCornerSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(height * HALF, MEASUREMENT_0, width)
    val top = generateGeometricEntity(height, width * HALF, width * HALF)
    val right = generateGeometricEntity(height, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, top, right))
}

/**
 * Zero height at both ends and full height at the midpoint.
 */
private fun createDoubleSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(MEASUREMENT_0, MEASUREMENT_0, width)
    val top = generateGeometricEntity(height, width * HALF, width * HALF)
    val right = generateGeometricEntity(MEASUREMENT_0, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, top, right))
}

/**
 * The same three positions as createDoubleSlope, but both ends sit at half height.
 */
private fun createDoubleHeightAndDoubleSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(height * HALF, MEASUREMENT_0, width)
    val top = generateGeometricEntity(height, width * HALF, width * HALF)
    val right = generateGeometricEntity(height * HALF, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, top, right))
}

/**
 * highTop and lowTop share the midpoint, so the outline steps down there, and their list order
 * sets the direction of the step. With height 2.4 the heights run 1.8, 2.4, 1.8, 1.2 from left to
 * right.
 */
private fun createDoubleSplitSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(height * THREE_QUARTERS, MEASUREMENT_0, width)
    val highTop = generateGeometricEntity(height, width * HALF, width * HALF)
    val lowTop = generateGeometricEntity(height * THREE_QUARTERS, width * HALF, width * HALF)
    val right = generateGeometricEntity(height * HALF, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, highTop, lowTop, right))
}

/**
 * Five points, symmetric about the middle. Heights of 0.45, 0.85, full, 0.85 and 0.45 of the room
 * height sit at 0, 0.2, 0.5, 0.8 and 1 of the wall length.
 */
private fun createMultiHeightMultiSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(height * POINT_FOUR_FIVE, MEASUREMENT_0, width)
    val leftTop = generateGeometricEntity(height * POINT_EIGHT_FIVE, width * TWO_TENTHS, width * EIGHT_TENTHS)
    val highTop = generateGeometricEntity(height, width * HALF, width * HALF)
    val rightTop = generateGeometricEntity(height * POINT_EIGHT_FIVE, width * EIGHT_TENTHS, width * TWO_TENTHS)
    val right = generateGeometricEntity(height * POINT_FOUR_FIVE, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, leftTop, highTop, rightTop, right))
}

/**
 * Six points, symmetric about the middle. The height is zero at both ends and half at a tenth of
 * the wall in from each end, with a flat full-height stretch from 0.4 to 0.6 of the wall.
 */
private fun createMultiHeightMultiCornerSlope(
    height: Double,
    width: Double
): GeometricShape {
    val left = generateGeometricEntity(MEASUREMENT_0, MEASUREMENT_0, width)

    val leftTop = generateGeometricEntity(height * HALF, width * ONE_TENTH, width * NINE_TENTHS)
    val centerLeft = generateGeometricEntity(height, width * FOUR_TENTHS, width * SIX_TENTHS)

    val centerRight = generateGeometricEntity(height, width * SIX_TENTHS, width * FOUR_TENTHS)
    val rightTop = generateGeometricEntity(height * HALF, width * NINE_TENTHS, width * ONE_TENTH)

    val right = generateGeometricEntity(MEASUREMENT_0, width, MEASUREMENT_0)
    return GeometricShape(listOf(left, leftTop, centerLeft, centerRight, rightTop, right))
}

/**
 * Creates three new MTMeasurement objects, each marked measured and tagged bottom, left or right,
 * in that order. Callers pass the height, then the distance from the left end, then the distance
 * from the right end.
 */
fun generateGeometricEntity(
    bottom: Double,
    left: Double,
    right: Double
): GeometricEntity {

    val widthTop = MTMeasurement().apply { value = bottom }
    val leftMeasurement = MTMeasurement().apply { value = left }
    val rightMeasurement = MTMeasurement().apply { value = right }
    val predefinedRoofSlopeState = MeasuredElementState.measured
    val widthTopParams = MeasuredElementParams.setMeasuredElementParams(widthTop, predefinedRoofSlopeState)
    val leftTopParams = MeasuredElementParams.setMeasuredElementParams(leftMeasurement, predefinedRoofSlopeState)
    val rightTopParams = MeasuredElementParams.setMeasuredElementParams(rightMeasurement, predefinedRoofSlopeState)
    val am1 = AssociatedMeasurement().apply {
        measuredElementParams = widthTopParams
        measuredElement = MeasuredType.bottom
    }
    val am2 = AssociatedMeasurement().apply {
        measuredElementParams = leftTopParams
        measuredElement = MeasuredType.left
    }
    val am3 = AssociatedMeasurement().apply {
        measuredElementParams = rightTopParams
        measuredElement = MeasuredType.right
    }
    return GeometricEntity(listOf(am1, am2, am3))
}

/**
 * Mirrors the provided geometric shape.
 *
 *
 * @param roofSlope  the Geometric Shape to mirror.
 * @return mirrored Geometric Shape.
 */
fun mirrorRoofSlope(roofSlope: GeometricShape): GeometricShape {
    // Swaps the left and right values inside each entity, working on the shape's own measurements,
    // and returns the same shape object, so the caller's input changes too. Entity order is not
    // reversed, heights stay as they are, and an entity lacking either measurement is left
    // untouched. For example, a point at (left 0.2w, right 0.8w) becomes (0.8w, 0.2w).
    roofSlope.entities.map { entity ->
        val leftMeasurement =
            entity.measurements.firstOrNull { it.measuredElement == MeasuredType.left }
        val rightMeasurement =
            entity.measurements.firstOrNull { it.measuredElement == MeasuredType.right }

        if (leftMeasurement != null && rightMeasurement != null) {
            val temp = leftMeasurement.measuredElementParams.measurement.value
            leftMeasurement.measuredElementParams.measurement.value =
                rightMeasurement.measuredElementParams.measurement.value
            rightMeasurement.measuredElementParams.measurement.value = temp
        }
    }
    return roofSlope
}

/**
 * A slope point at the wall's left end: its distance from the left edge is 0.
 */
val GeometricEntity.isLeftEdgeSlopePoint: Boolean
    get() = getMeasurementValueForType(MeasuredType.left) == MEASUREMENT_0

/**
 * A slope point at the wall's right end: its distance from the right edge is 0.
 */
val GeometricEntity.isRightEdgeSlopePoint: Boolean
    get() = getMeasurementValueForType(MeasuredType.right) == MEASUREMENT_0

/**
 * Sets the height of a slope point, held as its bottom measurement.
 */
fun updateHeightForGeometricEntity(height: Double, entity: GeometricEntity) {
    // Only the bottom measurement changes; the left and right distances keep their values.
    entity.setMeasurementValueForType(MeasuredType.bottom, height)
}

/**
 * A working copy of a slope point, edited in the wall view's roof-slope drawer and applied to the
 * point only when the user confirms; null when no point is selected.
 */
fun generateTempGeometricEntity(entity: GeometricEntity?): GeometricEntity? = entity?.let {
    // A missing measurement on the source becomes 0.0 in the copy. Because generateGeometricEntity
    // creates new measurement objects, edits to the copy leave the source unchanged.
    generateGeometricEntity(
        it.getMeasurementValueForType(MeasuredType.bottom) ?: MEASUREMENT_0,
        it.getMeasurementValueForType(MeasuredType.left) ?: MEASUREMENT_0,
        it.getMeasurementValueForType(MeasuredType.right) ?: MEASUREMENT_0
    )
}

/**
 * Sets a slope point's distance from the wall end named by measuredType (left or right); its
 * distance from the other end becomes the rest of the wall length.
 */
fun updateWallDistanceForTempGeometricEntity(measuredType: MeasuredType, distance: Double, wallLength: Double, entity: GeometricEntity?) {
    // A null entity makes the call a no-op.
    entity ?: return
    val otherEnd = if (measuredType == MeasuredType.left) MeasuredType.right else MeasuredType.left
    entity.setMeasurementValueForType(measuredType, distance)
    // The other end gets the remainder: wall length 5 and a left distance of 1.5 set the right
    // distance to 3.5. A distance beyond the wall length leaves a negative remainder.
    entity.setMeasurementValueForType(otherEnd, wallLength - distance)
}
