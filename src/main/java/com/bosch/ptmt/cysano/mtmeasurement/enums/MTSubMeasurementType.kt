package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * Keys of the sub-measurements of a composed measurement. The fixed ones are stored under their
 * name; the numbered ones (indexedLength, indirectDistance) under their name followed by the index
 * that key gives, starting at 1.
 */
enum class MTSubMeasurementType {
    first,
    second,
    third,
    angle,
    indexedLength,
    indirectDistance;

    fun key(index: Int): String = name + index
}
