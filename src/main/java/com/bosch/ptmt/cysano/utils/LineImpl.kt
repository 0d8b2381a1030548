/*
 * Adapts a WallModel to the constraint solver's Line interface so that walls can be turned into
 * solver constraints. The endpoints wrap the wall's point models, and the remaining properties are
 * read from the wall on each access.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.pt.constraint_solver.Constraint
import com.bosch.pt.constraint_solver.Line
import com.bosch.pt.constraint_solver.Strength
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import kotlin.math.abs

internal class LineImpl constructor(val wallModel: WallModel) : Line {

    /**
     * Both endpoints are built once from the wall's point models, so the coordinates come from
     * those models.
     */
    override val start: PointImpl = PointImpl(wallModel.startPointModel)
    override val end: PointImpl = PointImpl(wallModel.endPointModel)

    // Tolerance of one centimetre
    val isHorizontal: Boolean
        get() = abs(end.y - start.y) < 0.01

    /**
     * A wall counts as vertical when its x coordinates differ by less than 0.01, for example 0.004
     * to 0.012 in metres.
     */
    val isVertical: Boolean
        get() = abs(end.x - start.x) < 0.01

    /**
     * A measured length of exactly 0.0 marks a wall that has not been measured.
     */
    val isMeasured: Boolean
        get() = measuredLength != 0.0

    val measuredLength: Double
        get() = wallModel.measuredLength

    /**
     * Diagonal walls get WEAK and all other walls get STRONGER, so the solver gives less weight to
     * keeping a diagonal wall axis-aligned.
     */
    val strength: Strength
        get() = if (isDiagonal) Strength.WEAK else Strength.STRONGER

    val isDiagonal: Boolean
        get() = wallModel.isDiagonal

    override fun toString(): String {
        return "[start=$start, end=$end]"
    }

    fun horizontalConstraint() = Constraint.Horizontal(this, strength)
    fun verticalConstraint() = Constraint.Vertical(this, strength)
}
