package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * The element of a wall, wall object or shape that a measurement is associated with. The name is
 * what is stored and synced; value orders the elements.
 */
enum class MeasuredType(val value: Int) {
    unknown(0),
    length(1),
    width(2),
    height(3),
    depth(4),
    top(5),
    bottom(6),
    left(7),
    right(8),
    area(9),
    volume(10),
    angle(11)
}
