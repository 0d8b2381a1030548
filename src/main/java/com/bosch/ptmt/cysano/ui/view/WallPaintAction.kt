/*
 * Paints one wall with one paint by running the outline action and then the arrow action through
 * withPath. Both actions share the canvas, wall, sketch, indicator and paint.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.utils.withPath

class WallPaintAction(
    private val canvas: Canvas,
    private val wall: WallModel,
    private val indicator: SketchWallIndicator,
    private val sketch: AttachableOutline.SketchOutline
) : (Paint) -> Unit
{
    override fun invoke(paint: Paint)
    {
        withPath(WallOutlineAction(canvas, wall, indicator, sketch, paint))
        withPath(WallArrowAction(canvas, wall, indicator, sketch, paint))
    }

}
