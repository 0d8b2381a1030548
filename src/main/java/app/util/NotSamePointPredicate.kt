package app.util

import com.bosch.pt.constraint_solver.Point

/**
 * A predicate that returns `true` if the candidate point is not the same point as [point].
 */
internal class NotSamePointPredicate(private val point: Point) : (Point) -> Boolean {

    /**
     * Compares ids only, so a different point at identical coordinates still passes.
     */
    override fun invoke(other: Point): Boolean = point.id != other.id

}
