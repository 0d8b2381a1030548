/*
 * Builds an Android Path that marks a wall with a line through its center along orientedArc. One
 * end gets a perpendicular triangular tick. The other end gets either a second tick or, while
 * drawing, a circle. Marker sizes are divided by translationScale, so they shrink as the scale
 * grows. The ticks come from the private helper, and everything is appended to the caller's
 * strokePath, which is returned.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.Path
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import kotlin.jvm.JvmStatic

object SketchUtils {

    /**
     * Added to and subtracted from the line angle to point the tick corners to either side of the
     * line.
     */
    private val RADIAN_90 = Math.toRadians(90.0)

    @JvmStatic
    fun createLineWithCirclePath(
        strokePath: Path,
        translationScale: Float,
        line: WallModel,
        strength: Int,
        orientedArc: Double,
        wallLength: Double,
        isVectorInvertedOnY: Boolean,
        isVectorInvertedOnX: Boolean,
        isDrawing: Boolean
    ): Path {

        val midPoint = line.centerPoint
        val arrowHeadSize = 15f
        // Half the wall length minus twice the strength; for example, wallLength 100 and strength
        // 5 give 40, so the line spans 80 units centered on the wall's midpoint.
        val normalLength = (wallLength / 2 - strength.toFloat() * 2).toFloat()

        val startPoint = midPoint.getPointAlongAxis(orientedArc, -normalLength)
        val endPoint = line.centerPoint.getPointAlongAxis(orientedArc, normalLength)

        val arrowPath = Path()
        arrowPath.moveTo(startPoint.position.x, startPoint.position.y)
        arrowPath.lineTo(endPoint.position.x, endPoint.position.y)
        // Closing a two-point path only adds the segment back to the start point.
        arrowPath.close()

        // Only isVectorInvertedOnX decides the ends: when it is true the tick goes on endPoint and
        // the other marker on startPoint, and when it is false they swap. The Y flag gives the
        // same choice in either state.
        val circlePoint = when {
            isVectorInvertedOnY && !isVectorInvertedOnX -> startPoint
            isVectorInvertedOnY && isVectorInvertedOnX -> endPoint
            !isVectorInvertedOnY && isVectorInvertedOnX -> endPoint
            else -> startPoint
        }

        val arrowPoint = when {
            isVectorInvertedOnY && !isVectorInvertedOnX -> endPoint
            isVectorInvertedOnY && isVectorInvertedOnX -> startPoint
            !isVectorInvertedOnY && isVectorInvertedOnX -> startPoint
            else -> endPoint
        }

        val circlePathStart = createPerpendicularLinePath(
            circlePoint,
            orientedArc,
            arrowHeadSize,
            translationScale
        )
        strokePath.addPath(circlePathStart)

        // The circle radius is 20 / translationScale × 1.2; for example, a scale of 2 gives a
        // radius of 12.
        if (isDrawing) {
            strokePath.addCircle(
                arrowPoint.position.x,
                arrowPoint.position.y,
                20f / translationScale * 1.2f,
                Path.Direction.CW
            )
        } else {
            val circlePathEnd = createPerpendicularLinePath(
                arrowPoint,
                orientedArc,
                arrowHeadSize,
                translationScale
            )
            strokePath.addPath(circlePathEnd)
        }
        // The center line is appended after both end markers.
        strokePath.addPath(arrowPath)
        return strokePath
    }

    /**
     * Returns a closed triangle with one corner at circlePoint and two corners offset ±90° from
     * the line by arrowHeadSize / scale × 1.2. For example, a size of 15 at scale 1 gives 18 on
     * each side.
     */
    private fun createPerpendicularLinePath(
        circlePoint: PointModel,
        radian: Double,
        arrowHeadSize: Float,
        scale: Float
    ): Path {
        //line1 and line2 are lines rotated 90 degrees from actual line representing arrowhead lines
        val arrowHeadScale = arrowHeadSize / scale * 1.2f

        val line1 = circlePoint.getPointAlongAxis(radian + RADIAN_90, arrowHeadScale)
        val line2 = circlePoint.getPointAlongAxis(radian - RADIAN_90, arrowHeadScale)

        return Path().apply {
            fillType = Path.FillType.WINDING
            moveTo(circlePoint.position.x, circlePoint.position.y)
            // The two outer corners are truncated toward zero through toInt, while circlePoint
            // keeps its fractional coordinates.
            lineTo(line1.position.x.toInt().toFloat(), line1.position.y.toInt().toFloat())
            lineTo(line2.position.x.toInt().toFloat(), line2.position.y.toInt().toFloat())
            lineTo(circlePoint.position.x, circlePoint.position.y)
            close()
        }
    }
}
