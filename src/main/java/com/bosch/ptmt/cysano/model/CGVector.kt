package com.bosch.ptmt.cysano.model

import android.graphics.PointF

/**
 * A vector in screen pixels (CG): the offset dx, dy, e.g. from the start to the end of a wall.
 */
class CGVector(@JvmField var dx: Float, @JvmField var dy: Float) {

    constructor(dx: Double, dy: Double) : this(dx.toFloat(), dy.toFloat())

    /**
     * The vector from start to end.
     */
    constructor(start: PointF, end: PointF) : this(end.x - start.x, end.y - start.y)

    constructor(vector: CGVector) : this(vector.dx, vector.dy)

    override fun equals(other: Any?) = other is CGVector && other.dx == dx && other.dy == dy

    override fun hashCode() = 31 * dx.hashCode() + dy.hashCode()

    override fun toString() = "CGVector($dx, $dy)"

    companion object {
        @JvmStatic
        fun Make(dx: Float, dy: Float) = CGVector(dx, dy)
    }
}
