package com.bosch.ptmt.cysano.model

/**
 * A rectangle in screen pixels (CG): its origin and size. The edges read and move like those of a
 * RectF: moving the left or top edge keeps the opposite edge in place.
 */
class CGRect @JvmOverloads constructor(@JvmField var origin: CGPoint = CGPoint(), @JvmField var size: CGSize = CGSize()) {

    var left: Float
        get() = origin.x
        set(value) {
            val right = this.right
            origin.x = value
            size.width = right - value
        }

    var top: Float
        get() = origin.y
        set(value) {
            val bottom = this.bottom
            origin.y = value
            size.height = bottom - value
        }

    var right: Float
        get() = origin.x + size.width
        set(value) {
            size.width = value - origin.x
        }

    var bottom: Float
        get() = origin.y + size.height
        set(value) {
            size.height = value - origin.y
        }

    val width: Float
        get() = size.width

    val height: Float
        get() = size.height

    val center: CGPoint
        get() = CGPoint(origin.x + size.width / 2, origin.y + size.height / 2)

    fun copy() = CGRect(origin.copy(), CGSize(size.width, size.height))

    /**
     * Moves every edge inwards by dx and dy, as RectF.inset does; negative values grow the rect.
     */
    fun inset(dx: Float, dy: Float) {
        origin.set(origin.x + dx, origin.y + dy)
        size.set(size.width - 2 * dx, size.height - 2 * dy)
    }

    fun set(other: CGRect) {
        origin.set(other.origin.x, other.origin.y)
        size.set(other.size.width, other.size.height)
    }

    fun contains(point: CGPoint) = point.x >= left && point.x < right && point.y >= top && point.y < bottom

    fun contains(other: CGRect) = other.left >= left && other.right <= right && other.top >= top && other.bottom <= bottom

    fun intersects(other: CGRect) = left < other.right && other.left < right && top < other.bottom && other.top < bottom

    /**
     * Shrinks this rectangle to its overlap with other and returns true; leaves it unchanged and
     * returns false when they don't overlap.
     */
    fun intersect(other: CGRect): Boolean {
        if (!intersects(other)) return false
        val newLeft = maxOf(left, other.left)
        val newTop = maxOf(top, other.top)
        val newRight = minOf(right, other.right)
        val newBottom = minOf(bottom, other.bottom)
        origin.set(newLeft, newTop)
        size.set(newRight - newLeft, newBottom - newTop)
        return true
    }

    override fun equals(other: Any?) = other is CGRect && other.origin == origin && other.size == size

    override fun hashCode() = 31 * origin.hashCode() + size.hashCode()

    override fun toString() = "CGRect($origin, $size)"

    companion object {
        @JvmStatic
        fun Make(origin: CGPoint, size: CGSize) = CGRect(origin, size)

        @JvmStatic
        fun empty() = CGRect()
    }
}
