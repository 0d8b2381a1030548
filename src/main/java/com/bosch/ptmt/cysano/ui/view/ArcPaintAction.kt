/*
 * Paints a door's swing onto a canvas, using the paint the caller passes when it invokes the
 * action.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint

class ArcPaintAction(
    private val arcModel: AttachableOutline.DoorPlacement,
    private val canvas: Canvas,
    private val floorPlan: FloorPlanView
) : (Paint) -> Unit
{
    override fun invoke(paint: Paint)
    {
        val doorBounds = arcModel.doorBounds

        // Each bound is in model units and is scaled on its own. useCenter=true closes the
        // 90-degree sweep into a pie wedge that starts at doorRotation.
        canvas.drawArc(doorBounds.left * floorPlan.scaleFactor,
            doorBounds.top * floorPlan.scaleFactor,
            doorBounds.right * floorPlan.scaleFactor,
            doorBounds.bottom * floorPlan.scaleFactor,
            arcModel.doorRotation, ROTATION, true, paint
        )
    }

    companion object
    {
        private const val ROTATION = 90.0f
    }

}
