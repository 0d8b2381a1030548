package com.bosch.ptmt.cysano.ui.view

import android.graphics.PointF
import android.view.View
import kotlin.math.atan2

/**
 * Rotations of the measurement text boxes on a photo: level by default, or along a measured line.
 */
object MeasurementAngles {

    /** A box not tied to a line is drawn level with the screen, whatever the view's rotation. */
    @JvmStatic
    fun defaultRotation(view: View): Float = -view.rotation

    /** Angle in degrees of the line from start to end, relative to the view. */
    @JvmStatic
    fun rotationBetween(view: View, start: PointF, end: PointF): Float =
        Math.toDegrees(atan2((end.y - start.y).toDouble(), (end.x - start.x).toDouble())).toFloat()
}
