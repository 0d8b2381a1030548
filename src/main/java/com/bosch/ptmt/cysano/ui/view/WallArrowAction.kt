/*
 * Draws a filled triangular marker beside a wall's midpoint, with its tip pointing back toward the
 * centre. The canvas is moved and rotated inside withSave, so the transform is undone afterwards.
 * The scaleFactor used here is read from the indicator through run.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.graphics.plus
import androidx.core.graphics.withSave
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

class WallArrowAction(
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
                // The wall centre is in sketch units. Adding the sketch origin and then scaling
                // gives canvas pixels.
                val correctedWallCenter = wall.centerPoint.ucPointF + sketch.origin
                val scaledX = correctedWallCenter.x * scaleFactor
                val scaledY = correctedWallCenter.y * scaleFactor
                val angle = Math.toDegrees(wall.wallArc).toFloat()

                translate(scaledX, scaledY)
                // Adding 90 degrees turns the local x axis perpendicular to the wall, so the
                // triangle stands out sideways from it.
                rotate(angle + 90f)

                val arrowLength = paint.strokeWidth * 8f

                // With stroke width s, the tip lies at (2s,0) and the base runs from (8s,4s) to
                // (8s,-4s). For s=2 the tip is 4px from the centre and the 16px-wide base is 16px
                // away.
                path.moveTo(2f * paint.strokeWidth, 0f)
                path.lineTo(
                    2f * paint.strokeWidth + 6 * paint.strokeWidth,
                    arrowLength / 2
                )
                path.lineTo(
                    2f * paint.strokeWidth + 6 * paint.strokeWidth,
                    -arrowLength / 2
                )
                path.close()

                // Switches the shared paint to FILL. The paint keeps this style after the call.
                paint.style = Paint.Style.FILL
                canvas.drawPath(path, paint)
            }
        }
    }

}
