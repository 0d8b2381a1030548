/*
 * Draws a line as long as a wall object's scaled size, one wall stroke width above the local x
 * axis.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint

class FrameTopLineAction(
    private val floorPlan: FloorPlanView,
    private val canvas: Canvas,
    private val segment: AttachableOutline.WallObjectPlacement<*>
) : (Paint) -> Unit
{
    override fun invoke(paint: Paint)
    {
        // The width is half of each of the three widths added together. For example, 4, 2 and 6
        // give 6. It overwrites the caller's paint.
        paint.strokeWidth =
            floorPlan.frameStrokeWidth / 2 + floorPlan.strokeWidth / 2 + floorPlan.wallObjectStrokeWidth / 2
        canvas.drawLine(
            0f,
            -floorPlan.strokeWidth,
            segment.objectSize * floorPlan.scaleFactor,
            -floorPlan.strokeWidth,
            paint
        )
    }

}
