/*
 * Draws a wall path with the view's shared paint in three passes: an optional frame stroke, a
 * fill, then the outline stroke. Later passes paint over earlier ones, so an opaque fill covers
 * the inner half of the frame stroke.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import util.withPaint

class WallPathRenderer(
    private val view: FloorPlanView,
    private val fillColor: Int,
    private val lineColor: Int,
    private val canvas: Canvas,
    ) : (Path) -> Unit {

    override fun invoke(path: Path) {
        // 1. frame, only drawn when enabled
        view.paint.withPaint(
            color = FloorPlanView.DEFAULT_FILL_COLOR,
            strokeWidth = view.frameStrokeWidth,
            style = Paint.Style.STROKE
        ) { if (view.showWallFrame) canvas.drawPath(path, it) }

        // 2. color fill
        view.paint.withPaint(color = fillColor, style = Paint.Style.FILL) {
            canvas.drawPath(path, it)
        }

        // 3. outline
        view.paint.withPaint(color = lineColor, style = Paint.Style.STROKE, strokeWidth = view.strokeWidth) {
            canvas.drawPath(path, it)
        }
    }
}
