package com.bosch.ptmt.cysano.model

/**
 * A rectangle in screen pixels (CG): its origin and size.
 */
class CGRect @JvmOverloads constructor(@JvmField var origin: CGPoint = CGPoint(), @JvmField var size: CGSize = CGSize()) {

    override fun equals(other: Any?) = other is CGRect && other.origin == origin && other.size == size

    override fun hashCode() = 31 * origin.hashCode() + size.hashCode()

    override fun toString() = "CGRect($origin, $size)"

    companion object {
        @JvmStatic
        fun Make(origin: CGPoint, size: CGSize) = CGRect(origin, size)
    }
}
