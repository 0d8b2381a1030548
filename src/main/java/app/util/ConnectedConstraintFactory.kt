package app.util

import com.bosch.pt.constraint_solver.Constraint
import com.bosch.pt.constraint_solver.Point
import com.bosch.pt.constraint_solver.Strength

/**
 * A factory that takes a candidate point as input and creates a required "Connected" constraint
 * between [point] and that candidate.
 */
internal class ConnectedConstraintFactory(private val point: Point) : (Point) -> Constraint {

    /**
     * Every constraint is REQUIRED and names [point] first and the candidate second.
     */
    override fun invoke(candidate: Point) = Constraint.Connected(point, candidate, Strength.REQUIRED)

}
