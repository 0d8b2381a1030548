package com.bosch.ptmt.cysano.model

/**
 * A point in screen pixels (CG), as opposed to UCPoint in canvas units.
 */
class CGPoint @JvmOverloads constructor(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f) {

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    override fun equals(other: Any?) = other is CGPoint && other.x == x && other.y == y

    override fun hashCode() = 31 * x.hashCode() + y.hashCode()

    override fun toString() = "CGPoint($x, $y)"

    companion object {
        @JvmStatic
        fun Make(x: Float, y: Float) = CGPoint(x, y)
    }
}
