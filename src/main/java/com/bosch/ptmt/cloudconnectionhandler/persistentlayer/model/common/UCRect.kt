package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

import android.graphics.RectF

/**
 * A rectangle in canvas units (UC): its origin and size.
 */
class UCRect @JvmOverloads constructor(@JvmField var origin: UCPoint = UCPoint(), @JvmField var size: UCSize = UCSize()) {

    val left: Float
        get() = origin.x

    val top: Float
        get() = origin.y

    val right: Float
        get() = (origin.x + size.width).toFloat()

    val bottom: Float
        get() = (origin.y + size.height).toFloat()

    val width: Double
        get() = size.width

    val height: Double
        get() = size.height

    /** A new point at the middle of the rect; changing it does not move the rect. */
    val center: UCPoint
        get() = UCPoint(origin.x + size.width / 2, origin.y + size.height / 2)

    fun copy() = UCRect(origin.copy(), UCSize(size.width, size.height))

    fun set(other: UCRect) {
        origin.set(other.origin.x, other.origin.y)
        size.set(other.size.width, other.size.height)
    }

    fun set(x: Double, y: Double, width: Double, height: Double) {
        origin.set(x.toFloat(), y.toFloat())
        size.set(width, height)
    }

    /**
     * Moves every edge inwards by dx and dy, as RectF.inset does; negative values grow the rect.
     */
    fun inset(dx: Float, dy: Float) {
        origin.set(origin.x + dx, origin.y + dy)
        size.set(size.width - 2 * dx, size.height - 2 * dy)
    }

    fun intersects(other: UCRect) = left < other.right && other.left < right && top < other.bottom && other.top < bottom

    /**
     * Shrinks this rectangle to its overlap with other and returns true; leaves it unchanged and
     * returns false when they don't overlap.
     */
    fun intersect(other: UCRect): Boolean {
        if (!intersects(other)) return false
        val newLeft = maxOf(left, other.left)
        val newTop = maxOf(top, other.top)
        val newRight = minOf(right, other.right)
        val newBottom = minOf(bottom, other.bottom)
        origin.set(newLeft, newTop)
        size.set((newRight - newLeft).toDouble(), (newBottom - newTop).toDouble())
        return true
    }

    fun asRectF() = RectF(left, top, right, bottom)

    override fun equals(other: Any?) = other is UCRect && other.origin == origin && other.size == size

    override fun hashCode() = 31 * origin.hashCode() + size.hashCode()

    override fun toString() = "UCRect($origin, $size)"

    companion object {
        @JvmStatic
        fun Make(origin: UCPoint, size: UCSize) = UCRect(origin, size)

        @JvmStatic
        fun empty() = UCRect()

        @JvmStatic
        fun createFrom(rect: RectF) = UCRect(UCPoint(rect.left, rect.top), UCSize(rect.width().toDouble(), rect.height().toDouble()))
    }
}
