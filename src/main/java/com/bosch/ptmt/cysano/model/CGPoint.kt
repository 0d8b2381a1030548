package com.bosch.ptmt.cysano.model

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.roundToInt

/**
 * A point in screen pixels (CG), as opposed to UCPoint in canvas units. It is a PointF, so it goes
 * wherever the Android graphics API takes one.
 */
class CGPoint : PointF {

    constructor() : super()

    constructor(x: Float, y: Float) : super(x, y)

    constructor(x: Double, y: Double) : super(x.toFloat(), y.toFloat())

    constructor(x: Int, y: Int) : super(x.toFloat(), y.toFloat())

    constructor(point: PointF) : super(point.x, point.y)

    fun copy() = CGPoint(x, y)

    /**
     * The point rounded to whole pixels.
     */
    val point: Point
        get() = Point(x.roundToInt(), y.roundToInt())

    /**
     * The point distance away from this one in the direction angle (radians, 0 along +x).
     */
    fun getPointAlongAxis(angle: Double, distance: Float) =
        CGPoint(x + Math.cos(angle) * distance, y + Math.sin(angle) * distance)

    fun getPointAlongAxis(angle: Double, distance: Double) = getPointAlongAxis(angle, distance.toFloat())

    /**
     * Whether the other point lies on about the same horizontal line: its y is at most range away.
     */
    fun isInHorizontalRange(other: CGPoint, range: Int) = Math.abs(y - other.y) <= range

    /**
     * Whether the other point lies on about the same vertical line: its x is at most range away.
     */
    fun isInVerticalRange(other: CGPoint, range: Int) = Math.abs(x - other.x) <= range

    override fun toString() = "CGPoint($x, $y)"

    companion object {
        /**
         * The origin. It is one shared instance: callers that move a point start from a copy.
         */
        @JvmField
        val Zero = CGPoint()

        @JvmStatic
        fun Make(x: Float, y: Float) = CGPoint(x, y)

        @JvmStatic
        fun Make(x: Double, y: Double) = CGPoint(x, y)
    }
}
