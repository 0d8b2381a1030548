package app.util

import com.bosch.pt.constraint_solver.Point

/**
 * A predicate that returns `true` if the candidate point is at most 0.01 away from [point].
 */
internal class NearbyPointPredicate(private val point: Point) : (Point) -> Boolean {

    /**
     * The bound is inclusive, and the point itself, at distance 0, also passes.
     */
    override fun invoke(other: Point): Boolean {
        val distance = point.distanceTo(other)
        return distance <= 0.01
    }

}
