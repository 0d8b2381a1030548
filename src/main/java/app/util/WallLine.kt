package app.util

import com.bosch.pt.constraint_solver.Line
import com.bosch.pt.constraint_solver.Point
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Adapts a WallModel to the solver's Line interface. The wall's start and end point models are
 * each wrapped once in a ConstraintPoint, and start and end return those same instances.
 */
class WallLine(val wallModel: WallModel) : Line {
    val startPoint: ConstraintPoint = ConstraintPoint(wallModel.startPointModel)
    val endPoint: ConstraintPoint = ConstraintPoint(wallModel.endPointModel)

    override val start: Point get() {
        return startPoint
    }

    override val end: Point get() {
        return endPoint
    }

    override fun toString(): String {
        return "[start=" + startPoint + ", end=" + endPoint + "]"
    }

}
