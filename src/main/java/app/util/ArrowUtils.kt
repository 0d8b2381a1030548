/*
 * Builds a filled path through an arrow point and two points offset from it at right angles to the
 * arrow direction, one on each side. The offset shrinks as the display scale grows.
 */
package app.util

import android.graphics.Path
import com.bosch.ptmt.cysano.model.PointModel
import java.lang.Math.toRadians

object ArrowUtils {
    private const val ZERO = 0
    private val RIGHT_ANGLE_RAD = toRadians(90.0)
    fun buildArrowhead(
        arrow: PointModel,
        arrowDirectionRad: Double,
        displayScale: Float,
    ): Path {
        // The offset is 18 divided by displayScale: at scale 2 it is 9 units, at scale 1 it is 18.
        val pad = 15.0f / displayScale * 1.2f
        val right = arrow.getPointAlongAxis(arrowDirectionRad + RIGHT_ANGLE_RAD, pad)
        val left = arrow.getPointAlongAxis(arrowDirectionRad - RIGHT_ANGLE_RAD, pad)
        return Path().apply {
            fillType = Path.FillType.WINDING
            moveTo(arrow.position.x, arrow.position.y)
            lineTo(right.position.x, right.position.y)
            lineTo(left.position.x, left.position.y)
            lineTo(arrow.position.x, arrow.position.y)
            close()
        }
    }
}
