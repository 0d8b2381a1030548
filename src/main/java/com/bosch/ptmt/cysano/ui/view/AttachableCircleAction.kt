/*
 * Draws a marker circle where an attachable sits inside a sketch, using the paint the caller
 * passes at invoke time. The radius comes straight from the indicator and is not multiplied by
 * scaleFactor, so the marker keeps one on-screen size at every zoom.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint

class AttachableCircleAction(
    private val attachable: Attachable,
    private val sketch: AttachableOutline.SketchOutline,
    private val canvas: Canvas,
    private val indicator: SketchAttachmentIndicator
) : (Paint) -> Unit
{
    override fun invoke(paint: Paint)
    {
        val originUCPoint = attachable.attachableProperties.originUCPoint
        val viewportRect = sketch.viewport.bounds.asRectF()
        // The position is the viewport centre plus the sketch origin plus the attachable's own
        // offset. For example, centre (10,20), origin (1,1) and offset (2,3) give (13,24) before
        // scaling.
        val correctedPoint = UCPoint.Make(
            viewportRect.centerX() + sketch.origin.x + originUCPoint.x,
            viewportRect.centerY() + sketch.origin.y + originUCPoint.y
        )

        // half-unit offset before scaling
        canvas.drawCircle(
            (correctedPoint.x + 0.5f) * indicator.scaleFactor,
            (correctedPoint.y + 0.5f) * indicator.scaleFactor,
            indicator.radius,
            paint
        )
    }

}
