/*
 * Renders a sketch into the thumbnail view's canvas. It clears the canvas to white, normalises
 * wall direction and recomputes wall fields, then draws each wall. Straight walls use thumbnail
 * paints, and diagonal walls go through the diagonal routine. Room objects and the sketch name are
 * drawn last, so they sit over the walls. These last steps run even when there are no walls.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint
import com.bosch.ptmt.cysano.utils.PaintUtils

fun SketchThumbnailView.drawPlanInThumbnailMode() {
    cropPath.reset()
    canvas.drawColor(Color.WHITE)
    // Orientation and wall fields are updated before any drawing, so walls are drawn from the
    // recomputed geometry.
    sketch.revereWallsIfAntiClockWise()
    sketch.recalculateWallFields(sketch.allWalls)
    // A null or empty wall list skips only the wall loop.
    sketch.allWalls?.also { walls ->
        if (walls.isNotEmpty()) {
            cropPath.reset()
            sketch.allWalls.forEach { wall ->
                measurementLabelPaint =
                    PaintUtils.getThumbnailMeasurementLabelPaint(context) as TextPaint
                // `guideColorPaint` shares the same Paint object as the label paint, which is
                // rebuilt for every wall.
                guideColorPaint = measurementLabelPaint
                wallLabelPaint.xfermode = null
                if (!wall.isDiagonal) {
                    val planWallPaint = PaintUtils.getThumbnailWallPaint(context)
                    val planMeasurementLinePaint =
                        PaintUtils.getThumbnailMeasurementLinePaint(context)
                    drawSketchWall(
                        wall,
                        planWallPaint,
                        planMeasurementLinePaint,
                        false,
                        isPdfExport
                    )
                    // This sets XOR on `wallLabelPaint` itself; the mode is cleared again at the
                    // start of each following wall.
                    wallLabelPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                } else drawDiagonalInModeDifferentFromDiagonals(
                    wall,
                    isSketchScreen = false, isPdfExport = isPdfExport
                )
            }
        }
    }
    drawUniversalRoomObject(canvas)
    val labelPaint = PaintUtils.getSketchLabelPaint(context)
    val detailLabelPaint = PaintUtils.getSketchDetailLabelPaint(context)
    drawSketchName(canvas, labelPaint, detailLabelPaint)
}
