/*
 * Classifies a roof-slope GeometricShape as a RoofSlopeType by pooling the measurements of all its
 * entities and counting bottom, left and right values that are above zero or equal to zero within
 * a tolerance, along with how many distinct values they take. Each private predicate tests the
 * signature of one type. getRoofSlopeType tries the predicates in a fixed order and returns the
 * first match, while isOfType runs only the predicate for the requested type, so a shape can pass
 * isOfType for a type other than the one getRoofSlopeType reports. No state is kept; every
 * predicate rereads the shape.
 */
package com.bosch.ptmt.cysano.model.roofslope

import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import kotlin.math.abs

/**
 * Zero is tested in two ways: "above zero" filters use a strict > ZERO_AS_DOUBLE, while "zero"
 * filters use equalsWithTolerance, so a value such as 5e-7 passes both kinds of filter.
 */
const val ZERO_AS_DOUBLE = 0.0

const val EQUALITY_TOLERANCE = 1e-6

/**
 * The comparison is strictly less-than, so a difference of exactly 1e-6 does not count as equal.
 */
private fun equalsWithTolerance(a: Double, b: Double) =
    abs(a - b) < EQUALITY_TOLERANCE

/**
 * Order decides overlaps. For example, bottoms 2.5, 2.5 and 3.0 with one zero left and one zero
 * right on entities of different bottom height satisfy both isSingleCornerSlope and
 * isDoubleHeightAndDoubleSlope, and the earlier check yields SINGLE_CORNER_SLOPE. A shape with no
 * entities, or one matching nothing, ends as SINGLE_HEIGHT.
 */
fun GeometricShape.getRoofSlopeType(): RoofSlopeType {
    return when {
        isSingleHeight(this) -> RoofSlopeType.SINGLE_HEIGHT
        isSingleSlope(this) -> RoofSlopeType.SINGLE_SLOPE
        isDoubleHeight(this) -> RoofSlopeType.DOUBLE_HEIGHT
        isSingleCornerSlope(this) -> RoofSlopeType.SINGLE_CORNER_SLOPE
        isDoubleSlope(this) -> RoofSlopeType.DOUBLE_SLOPE
        isDoubleHeightAndDoubleSlope(this) -> RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE
        isMultiHeightMultiCornerSlope(this) -> RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE
        isMultiHeightMultiSlope(this) -> RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE
        isDoubleSplitSlope(this) -> RoofSlopeType.DOUBLE_SPLIT_SLOPE
        else -> RoofSlopeType.SINGLE_HEIGHT
    }
}

/**
 * The when is an expression over the enum, so it must cover every RoofSlopeType. A new constant
 * will not compile until it gets a branch here. Each predicate runs alone, without the precedence
 * applied by getRoofSlopeType.
 */
fun GeometricShape.isOfType(roofType: RoofSlopeType): Boolean {
    return when (roofType) {
        RoofSlopeType.SINGLE_HEIGHT -> isSingleHeight(this)
        RoofSlopeType.SINGLE_SLOPE -> isSingleSlope(this)
        RoofSlopeType.DOUBLE_HEIGHT -> isDoubleHeight(this)
        RoofSlopeType.SINGLE_CORNER_SLOPE -> isSingleCornerSlope(this)
        RoofSlopeType.DOUBLE_SLOPE -> isDoubleSlope(this)
        RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE -> isDoubleHeightAndDoubleSlope(this)
        RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE -> isMultiHeightMultiCornerSlope(this)
        RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE -> isMultiHeightMultiSlope(this)
        RoofSlopeType.DOUBLE_SPLIT_SLOPE -> isDoubleSplitSlope(this)
    }
}

/**
 * Example that passes: bottoms 2.4, 2.4, 3.0, 3.0; positive lefts 1.0, 1.0, 2.0; positive rights
 * 1.0, 2.0, 2.0; plus one zero left and one zero right.
 */
private fun isDoubleSplitSlope(roofSlope: GeometricShape): Boolean {
    // check bottom
    val zeroBottomElementsCount = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList().size
    // Exactly four bottoms above zero are required; zero bottoms are ignored here.
    if (zeroBottomElementsCount != 4) return false
    val bottomValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    // Grouping uses exact Double keys, not the tolerance, so 3.0 and 3.0000001 count as two
    // distinct heights. At least two distinct values must appear.
    if (bottomValues.size < 2) return false
    // check left
    val leftValueAboveZero = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList().size
    // Three positive lefts taking exactly two distinct values means one value repeats.
    if (leftValueAboveZero != 3) return false
    val leftValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (leftValues.size != 2) return false
    // check right
    val rightValueAboveZero = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.right }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList().size
    if (rightValueAboveZero != 3) return false
    val rightValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.right }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (rightValues.size != 2) return false
    // check left and right
    val leftRightZeroValuesCount = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left || it.measuredElement == MeasuredType.right }
        .filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }
        .toList().size
    // The zero count pools both sides, so two zero lefts and no zero right also pass.
    if (leftRightZeroValuesCount != 2) return false

    return true
}

/**
 * Requires five positive bottoms with three distinct values, and four distinct positive values on
 * each of left and right.
 */
private fun isMultiHeightMultiSlope(roofSlope: GeometricShape): Boolean {
    // check bottom
    val bottomValueAboveZero = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList().size
    if (bottomValueAboveZero != 5) return false
    val bottomValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (bottomValues.size != 3) return false
    // check left
    val leftValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    // Only the number of distinct positive lefts is checked, not their total, so five lefts with
    // four distinct values also pass.
    if (leftValues.size != 4) return false
    // check right
    val rightValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.right }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (rightValues.size != 4) return false

    return true
}

/**
 * Requires four positive bottoms with two distinct values, and five distinct positive values on
 * each side. The bottom counts differ from isMultiHeightMultiSlope (four against five), so at most
 * one of the two can match.
 */
private fun isMultiHeightMultiCornerSlope(roofSlope: GeometricShape): Boolean {
    // check bottom
    val bottomValueAboveZero = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList().size
    if (bottomValueAboveZero != 4) return false
    val bottomValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (bottomValues.size != 2) return false
    // check left
    val leftValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (leftValues.size != 5) return false
    // check right
    val rightValues = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.right }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
        .groupBy { it.measuredElementParams.measurement.value }
    if (rightValues.size != 5) return false

    return true
}

private fun isDoubleSlope(roofSlope: GeometricShape): Boolean {
    // check bottom
    val zeroAndAboveZeroEntity =
        roofSlope.entities.singleOrNull {
            it.measurements
                .filter { it.measuredElement == MeasuredType.bottom }
                .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }.size == 1
        } ?: return false
    // check left right
    val leftVal = zeroAndAboveZeroEntity.getMeasurementValueForType(MeasuredType.left)
    // An absent left value is accepted; only a present value equal to zero rejects the entity.
    if(leftVal != null){
        if(equalsWithTolerance(leftVal, ZERO_AS_DOUBLE)){
            return false
        }
    }
    val rightVal = zeroAndAboveZeroEntity.getMeasurementValueForType(MeasuredType.right)
    if(rightVal != null){
        if(equalsWithTolerance(rightVal, ZERO_AS_DOUBLE)){
            return false
        }
    }
    // check entites with bottom 0.0
    val splitEntites = roofSlope.entities.filter { entity ->
        entity.measurements
            .filter { it.measuredElement == MeasuredType.bottom }
            .filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }.size == 1
    }
    // Exactly two entities must each have one zero bottom. isSingleSlope, checked earlier, fails
    // in that case because its singleOrNull finds two matches, so such shapes reach this check.
    if (splitEntites.size != 2) return false

    // The two split entities keep the order of roofSlope.entities, so which one is tested for a
    // zero left depends on that order.
    val leftZero = splitEntites[0].measurements.singleOrNull {
        it.measuredElement == MeasuredType.left && equalsWithTolerance(
            it.measuredElementParams.measurement.value,
            ZERO_AS_DOUBLE
        )
    }

    // Example: if the first split entity has a single left of 0.0, the second must have exactly
    // one positive left. Otherwise the second must have exactly one right equal to zero.
    val anyEntitesForDoubleSlope = if (leftZero != null) {
        splitEntites[1].measurements.singleOrNull {
            it.measuredElement == MeasuredType.left && it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE
        }
    } else {
        splitEntites[1].measurements.singleOrNull {
            it.measuredElement == MeasuredType.right && equalsWithTolerance(
                it.measuredElementParams.measurement.value,
                ZERO_AS_DOUBLE
            )
        }
    }

    return (anyEntitesForDoubleSlope != null)
}

/**
 * Requires three positive bottoms with two distinct values, and exactly one zero left and exactly
 * one zero right across all entities. For example, bottoms 2.5, 2.5, 3.0 with left 0.0 and right
 * 0.0 pass.
 */
private fun isDoubleHeightAndDoubleSlope(roofSlope: GeometricShape): Boolean {
    val zeroBottomElements = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
    if (zeroBottomElements.size != 3) return false
    val possibleDoubleHeight = zeroBottomElements.groupBy { it.measuredElementParams.measurement.value }
    if (possibleDoubleHeight.size != 2) return false
    val zeroLeftEntities = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left }
        .filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }
        .toList()
    if (zeroLeftEntities.size != 1) return false
    val zeroRightEntities = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.right }
        .filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }
        .toList()
    if (zeroRightEntities.size != 1) return false

    return true
}

/**
 * Example: bottoms 2.5 and 3.0 with some left or right of 0.0 give true. Bottoms 2.5 and 2.5 reach
 * the grouping but form one group and give false.
 */
private fun isDoubleHeight(roofSlope: GeometricShape): Boolean {
    val zeroBottomElements = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
    if (zeroBottomElements.size != 2) return false
    val zeroEntities = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left || it.measuredElement == MeasuredType.right }
        .filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }
        .toList()
    // At least one zero is needed on the left or right side; more than one is allowed.
    if (zeroEntities.isEmpty()) return false
    val possibleDoubleHeight = zeroBottomElements.groupBy { it.measuredElementParams.measurement.value }
    if (possibleDoubleHeight.size != 2) return false

    return true
}

/**
 * Requires 3 positive bottoms with 2 distinct values, exactly 2 zero values across left and
 * right, and the two wall ends at different heights.
 */
private fun isSingleCornerSlope(roofSlope: GeometricShape): Boolean {
    val zeroBottomElements = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }
        .toList()
    if (zeroBottomElements.size != 3) return false
    val zeroEntities = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.left || it.measuredElement == MeasuredType.right }
        .filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }
        .toList()
    if (zeroEntities.size != 2) return false
    val measurementGroups = zeroBottomElements.groupBy { it.measuredElementParams.measurement.value }
    if (measurementGroups.size != 2) return false
    // Ends of one height make a double height and double slope instead.
    val endHeights = roofSlope.entities
        .filter { entity -> entity.measurements.any { (it.measuredElement == MeasuredType.left || it.measuredElement == MeasuredType.right) && equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) } }
        .groupBy { it.getMeasurementValueForType(MeasuredType.bottom) }
    // Entities carrying a zero side are grouped by their bottom value. Two groups are required, so
    // both zeros on one entity, or two entities sharing a bottom, give false.
    if (endHeights.size != 2) return false

    return true
}

/**
 * Requires exactly one entity with a single positive bottom and exactly one entity with a single
 * zero bottom, then checks the zeros on the sides.
 */
private fun isSingleSlope(roofSlope: GeometricShape): Boolean {
    val abGroup =
        roofSlope.entities.singleOrNull {
            it.measurements
                .filter { it.measuredElement == MeasuredType.bottom }
                .filter { it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE }.size == 1
        } ?: return false

    // When two entities each have a zero bottom, singleOrNull returns null, so those shapes fall
    // through to isDoubleSlope.
    val cdGroup = roofSlope.entities.singleOrNull {
        it.measurements.filter {
            it.measuredElement == MeasuredType.bottom
        }.filter { equalsWithTolerance(it.measuredElementParams.measurement.value, ZERO_AS_DOUBLE) }.size == 1
    } ?: return false

    val leftValue = abGroup.measurements.singleOrNull {
        it.measuredElement == MeasuredType.left && equalsWithTolerance(
            it.measuredElementParams.measurement.value,
            ZERO_AS_DOUBLE
        )
    }

    // Example: if the positive-bottom entity has a left of 0.0, the zero-bottom entity must carry
    // exactly one positive left. Otherwise the positive-bottom entity itself must carry exactly
    // one right equal to zero.
    val anyMeasurement = if (leftValue != null) {
        cdGroup.measurements.singleOrNull {
            it.measuredElement == MeasuredType.left && it.measuredElementParams.measurement.value > ZERO_AS_DOUBLE
        }
    } else {
        abGroup.measurements.singleOrNull {
            it.measuredElement == MeasuredType.right && equalsWithTolerance(
                it.measuredElementParams.measurement.value,
                ZERO_AS_DOUBLE
            )
        }
    }

    return (anyMeasurement != null)
}

/**
 * Because getRoofSlopeType checks this first, a shape with no entities always classifies as
 * SINGLE_HEIGHT.
 */
private fun isSingleHeight(roofSlope: GeometricShape): Boolean {
    if (roofSlope.entities.isEmpty()) return true
    val values = roofSlope.entities
        .flatMap { it.measurements }
        .filter { it.measuredElement == MeasuredType.bottom }
        .toList()
    if (values.isEmpty()) return false

    // Zero bottoms are included in the grouping, and keys are exact values. So bottoms 2.5 and 2.5
    // give true, while 2.5 with 0.0, or 2.5 with 2.5000001, give false.
    val measurementGroups = values.groupBy { it.measuredElementParams.measurement.value }

    return measurementGroups.size == 1
}
