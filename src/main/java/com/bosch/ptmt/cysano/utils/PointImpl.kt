/*
 * Adapts a PointModel to the constraint solver's Point by copying its coordinates at construction.
 * The solver then edits x and y, and apply() writes them back to the model.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.pt.constraint_solver.Point
import com.bosch.ptmt.cysano.model.PointModel

internal class PointImpl(
    val pointModel: PointModel
) : Point {

    /**
     * The counter is shared by all instances and increases with each one, so ids are unique within
     * a process run.
     */
    override val id: Int = counter++

    override var x = pointModel.ucPointF.x.toDouble()

    override var y = pointModel.ucPointF.y.toDouble()

    override fun distanceTo(point: Point) = super.distanceTo(point)

    override fun toString() =
        String.format("P%d (%.2f, %.2f)", id, x, y)

    fun apply() {
        pointModel.setFromUCPoint(x.toFloat(), y.toFloat())
    }

    companion object {

        private var counter = 0
    }
}
