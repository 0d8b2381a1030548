/*
 * Maps integer measurement-mode codes to named modes, each entry carrying its fixed numeric value.
 */
package com.bosch.ptmt.cysano.mtmeasurement.enums

enum class MTMeasurementMode(val value: Int) {
    unknown(0),
    distance(1),
    area(2),
    volume(3),
    indirectLength(4),
    indirectHeight(5),
    minMax(6),
    continuousDistance(7),
    continuousLevel(8),
    continuousAngle(9),
    angle(10),
    wallArea(11),
    calculatedDistancePlus(12),
    calculatedDistanceMinus(13),
    calculatedAreaPlus(14),
    calculatedAreaMinus(15),
    calculatedVolumePlus(16),
    calculatedVolumeMinus(17),
    trapezoid(18),
    doubleIndirectHeight(19),
    rail(20),
    wallAngle(21),
    pointToPointDistance(22),
    pointToPointArea(23)
    ;
    companion object {
        @JvmStatic
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: unknown
    }
}
