/*
 * Wraps a PointModel as a solver Point, copying its coordinates once at construction and taking a
 * sequential id from a shared counter.
 */
package app.util

import com.bosch.pt.constraint_solver.Point
import com.bosch.ptmt.cysano.model.PointModel

class ConstraintPoint(val model: PointModel) : Point {

    override val id = nextId++

    override var x: Double = model.ucPointF.x.toDouble()
    override var y: Double = model.ucPointF.y.toDouble()

    override fun toString() = String.format("P%d (%.2f, %.2f)", id, x, y)

    companion object {
        var nextId = 0
    }

}
