/*
 * Splits a wall into three spans along one axis around a wall object: before the object, across
 * it, and after it up to the wall's full size. For example, a vertical start of 50, a size of 30
 * and a wall height of 250 give 0–50, 50–80 and 80–250. Each span is `MEASURED` when its
 * measurement exists, else `PROPOSED`.
 */
package com.bosch.ptmt.cysano.ui.view

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import kotlin.math.abs

fun getVerticalSegments(wallObject: WallObject, wallHeight: Float): List<Segment> {
    val wallObjectTop = wallObject.startPoint[1]
    val wallObjectBottom = wallObjectTop + wallObject.size[1]

    // The span from 0 takes its mode from `bottom`, and the span up to `wallHeight` takes it from
    // `top`.
    return listOf(
        Segment(0f, wallObjectTop, wallObject.bottom.getMode()),
        Segment(wallObjectTop, wallObjectBottom, wallObject.height.getMode()),
        Segment(wallObjectBottom, wallHeight, wallObject.top.getMode())
    )
}

fun getHorizontalSegments(wallObject: WallObject, wallWidth: Float): List<Segment> {
    val startPoint = wallObject.startPoint[0]
    val holeEnd = startPoint + wallObject.size[0]
    return listOf(
        Segment(0f, startPoint, wallObject.left.getMode()),
        Segment(startPoint, holeEnd, wallObject.width.getMode()),
        Segment(holeEnd, wallWidth, wallObject.right.getMode())
    )
}

/**
 * A null measurement is treated as `PROPOSED`.
 */
private fun MTMeasurement?.getMode(): Int =
    if (this != null) Segment.Mode.MEASURED else Segment.Mode.PROPOSED

/**
 * A range from [from] to [to] of some type [mode].
 */
data class Segment(val from: Float, val to: Float, val mode: Int) {
    /**
     * Absolute, so from may exceed to: 5 to 2 has length 3.
     */
    @JvmField
    val length = abs(to - from)

    /** The values of mode: the span's measurement exists, or it is only proposed. */
    object Mode {
        const val MEASURED = 1
        const val PROPOSED = 2
    }
}
