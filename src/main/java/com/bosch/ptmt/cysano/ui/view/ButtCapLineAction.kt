/*
 * Draws a straight line as long as a wall object's scaled size, running along the local x axis.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint

class ButtCapLineAction(
    private val floorPlan: FloorPlanView,
    private val canvas: Canvas,
    private val segment: AttachableOutline.WallObjectPlacement<*>
) : (Paint) -> Unit
{
    override fun invoke(paint: Paint)
    {
        // A BUTT cap stops the stroke exactly at the end points, so the line does not overrun the
        // object. This changes the caller's paint.
        paint.strokeCap = Paint.Cap.BUTT
        val distanceFromCenter = floorPlan.wallObjectStrokeWidth / 4
        canvas.drawLine(
            0f, distanceFromCenter,
            segment.objectSize * floorPlan.scaleFactor, distanceFromCenter,
            paint
        )
    }

}
