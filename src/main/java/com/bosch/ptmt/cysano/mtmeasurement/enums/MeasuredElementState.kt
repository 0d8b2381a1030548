package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * Whether a measured element has no value yet, a proposed (default) value or a measured one.
 */
enum class MeasuredElementState {
    none,
    proposed,
    measured;

    /**
     * The stored and synced form: the name.
     */
    val value: String
        get() = name
}
