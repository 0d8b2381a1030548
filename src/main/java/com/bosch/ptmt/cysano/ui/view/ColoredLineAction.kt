/*
 * Draws a window as two equal lines on the same spot: first with the caller's paint, then a
 * thinner one in the given colour on top.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint

class ColoredLineAction(
    private val canvas: Canvas,
    private val floorPlan: FloorPlanView,
    private val line: AttachableOutline.WindowPlacement,
    private val color: Int
) : (Paint) -> Unit
{
    override fun invoke(paint: Paint)
    {
        canvas.drawLine(
            0F,
            0F,
            line.objectSize * floorPlan.scaleFactor,
            0F, paint
        )
        // The paint is changed in place, so after the call the caller's paint keeps the new colour
        // and the halved width.
        paint.color = color
        paint.strokeWidth = paint.strokeWidth / 2
        canvas.drawLine(
            0F,
            0F,
            line.objectSize * floorPlan.scaleFactor,
            0F,
            paint
        )
    }

}
