package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

/**
 * A point in canvas units (UC), as opposed to CGPoint in screen pixels.
 */
class UCPoint @JvmOverloads constructor(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f) {

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    override fun equals(other: Any?) = other is UCPoint && other.x == x && other.y == y

    override fun hashCode() = 31 * x.hashCode() + y.hashCode()

    override fun toString() = "UCPoint($x, $y)"

    companion object {
        @JvmStatic
        fun Make(x: Float, y: Float) = UCPoint(x, y)

        @JvmStatic
        fun Make(x: Double, y: Double) = UCPoint(x.toFloat(), y.toFloat())
    }
}
