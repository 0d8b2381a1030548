/*
 * Draws a wall as one stroked line in a frame moved to the wall start and rotated along the wall.
 * Rectangles are clipped out wherever the sketch has objects on that wall, which leaves gaps. Both
 * the transform and the clips sit inside withSave, so they do not outlast the call.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.graphics.plus
import androidx.core.graphics.withSave
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

class WallOutlineAction(
    private val canvas: Canvas,
    private val wall: WallModel,
    private val indicator: SketchWallIndicator,
    private val sketch: AttachableOutline.SketchOutline,
    private val paint: Paint
) : (Path) -> Unit
{
    override fun invoke(path: Path)
    {
        indicator.run {
            canvas.withSave {
                val startPoint = wall.startPointModel.ucPointF + sketch.origin

                val scaledX = startPoint.x * scaleFactor
                val scaledY = startPoint.y * scaleFactor
                val angle = Math.toDegrees(wall.wallArc).toFloat()

                translate(scaledX, scaledY)
                rotate(angle)
                // The line is inset by strokeWidth at both ends and lies strokeWidth minus
                // onePixel above the axis. For example, length 100, scale 2 and stroke 3 draw from
                // x=3 to x=197.
                path.moveTo(
                    strokeWidth,
                    -strokeWidth + onePixel
                )
                path.rLineTo(
                    (wall.length().toFloat() * scaleFactor) - 2 * strokeWidth,
                    0f
                )

                // Each object clears its scaled span widened by strokeWidth on both sides, and
                // frameStrokeWidth above and below the axis. For example, start 10, size 20 and
                // scale 2 clear x from 17 to 63.
                val clipStart = -strokeWidth
                val clipEnd = strokeWidth

                // Matching on uuid limits the cut-outs to objects on this wall.
                sketch.wallObjects.filter { it.wall.uuid == wall.uuid }.forEach {
                    canvas.clipOutRect(
                        clipStart + it.objectStart * scaleFactor,
                        -frameStrokeWidth,
                        clipEnd + scaleFactor * (it.objectStart + it.objectSize),
                        frameStrokeWidth
                    )
                }

                // Sets STROKE explicitly, since the same paint may carry FILL from an earlier
                // arrow.
                paint.style = Paint.Style.STROKE
                canvas.drawPath(path, paint)
            }
        }
    }
}
