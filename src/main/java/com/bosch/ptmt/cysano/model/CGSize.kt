package com.bosch.ptmt.cysano.model

/**
 * A size in screen pixels (CG), as opposed to UCSize in canvas units.
 */
class CGSize @JvmOverloads constructor(var width: Float = 0f, var height: Float = 0f) {

    fun set(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    override fun equals(other: Any?) = other is CGSize && other.width == width && other.height == height

    override fun hashCode() = 31 * width.hashCode() + height.hashCode()

    override fun toString() = "CGSize($width, $height)"

    companion object {
        @JvmStatic
        fun Make(width: Float, height: Float) = CGSize(width, height)

        @JvmStatic
        fun Make(width: Double, height: Double) = CGSize(width.toFloat(), height.toFloat())
    }
}
