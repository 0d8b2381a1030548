/*
 * Named move from any of several source values to one destination value, with an optional guard
 * and before/after hooks.
 */
package com.bosch.ptmt.fota.lib.statemachine

class Event<T : Any>(
    val name: String,
    val sourceValues: List<T>,
    val destinationValue: T
) {
    var shouldFireEvent: ((Event<T>) -> Boolean)? = null
    var willFireEvent: ((Event<T>) -> Unit)? = null
    var didFireEvent: ((Event<T>) -> Unit)? = null

    /**
     * Equality and hash use the name only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event<*>) return false

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
