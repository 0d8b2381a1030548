package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

/**
 * A rectangle in canvas units (UC): its origin and size.
 */
class UCRect @JvmOverloads constructor(@JvmField var origin: UCPoint = UCPoint(), @JvmField var size: UCSize = UCSize()) {

    override fun equals(other: Any?) = other is UCRect && other.origin == origin && other.size == size

    override fun hashCode() = 31 * origin.hashCode() + size.hashCode()

    override fun toString() = "UCRect($origin, $size)"

    companion object {
        @JvmStatic
        fun Make(origin: UCPoint, size: UCSize) = UCRect(origin, size)
    }
}
