/*
 * Area and wall-plane rectangle of a wall object, in meters, for the sketch area calculations.
 */
package com.bosch.ptmt.cysano.utils.wallObject

import android.graphics.RectF
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.utils.getAssociatedBottomValue
import com.bosch.ptmt.cysano.utils.getAssociatedLeftValue

/**
 * Width times height in square meters. A missing or zero width or height is replaced by
 * [defaultWidth] or [defaultHeight], so an unsized door still subtracts a typical door area.
 */
fun WallObject.calculateArea(defaultWidth: Double, defaultHeight: Double): Double {
    val size = objectSize
    val width = size?.width?.toDouble()?.takeIf { it > 0.0 } ?: defaultWidth
    val height = size?.height?.toDouble()?.takeIf { it > 0.0 } ?: defaultHeight
    return width * height
}

/**
 * Adds the object's rectangle on the wall plane to [rects]: left edge at the distance from the
 * wall's left end, top at the distance from the floor (y grows upward), both in meters. Only
 * relative positions matter, for the overlap pass that compares these rectangles.
 */
fun WallObject.addNormalizedRectTo(rects: MutableList<RectF>) {
    val size = objectSize ?: return
    val left = getAssociatedLeftValue().toFloat()
    val bottom = getAssociatedBottomValue().toFloat()
    rects.add(RectF(left, bottom, left + size.width, bottom + size.height))
}
