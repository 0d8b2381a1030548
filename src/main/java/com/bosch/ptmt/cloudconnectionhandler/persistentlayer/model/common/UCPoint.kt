package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.roundToInt

/**
 * A point in canvas units (UC), as opposed to CGPoint in screen pixels. It is a PointF, so it goes
 * wherever the Android graphics API takes one.
 */
class UCPoint : PointF {

    constructor() : super()

    constructor(x: Float, y: Float) : super(x, y)

    constructor(x: Double, y: Double) : super(x.toFloat(), y.toFloat())

    constructor(point: PointF) : super(point.x, point.y)

    fun copy() = UCPoint(x, y)

    /**
     * The point rounded to whole units.
     */
    val point: Point
        get() = Point(x.roundToInt(), y.roundToInt())

    override fun toString() = "UCPoint($x, $y)"

    companion object {
        /**
         * The origin. It is one shared instance: callers that move a point start from a copy.
         */
        @JvmField
        val Zero = UCPoint()

        @JvmStatic
        fun Make(x: Float, y: Float) = UCPoint(x, y)

        @JvmStatic
        fun Make(x: Double, y: Double) = UCPoint(x, y)
    }
}
