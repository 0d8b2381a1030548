package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

/**
 * A size in canvas units (UC, the stored model's units), as opposed to CGSize in screen pixels.
 */
class UCSize @JvmOverloads constructor(var width: Double = 0.0, var height: Double = 0.0) {

    fun set(width: Double, height: Double) {
        this.width = width
        this.height = height
    }

    fun set(size: UCSize) = set(size.width, size.height)

    override fun equals(other: Any?) = other is UCSize && other.width == width && other.height == height

    override fun hashCode() = 31 * width.hashCode() + height.hashCode()

    override fun toString() = "UCSize($width, $height)"

    companion object {
        @JvmStatic
        fun Make(width: Double, height: Double) = UCSize(width, height)

        @JvmStatic
        fun Make(width: Float, height: Float) = UCSize(width.toDouble(), height.toDouble())
    }
}
