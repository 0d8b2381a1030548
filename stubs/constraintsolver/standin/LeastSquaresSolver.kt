/*
 * Stand-in for the native geometric constraint solver (libconstraint_solver, behind
 * com.bosch.pt.constraint_solver.GeometricConstraintSolver.solve), which is not in the project and no
 * registry serves. It solves the same constraint kinds (connected, horizontal, vertical, distance,
 * anchor, angle) as one weighted least-squares fit, handed to Apache Commons Math's
 * Levenberg-Marquardt optimizer: each constraint gives residuals in length units, weighted by its
 * strength (ten times per step, WEAK 1 to REQUIRED 10,000), and every point keeps a faint pull to
 * where it was, so what no constraint fixes stays in place. The tests and the start command reach
 * it through a Robolectric shadow of the solver (src/test/.../ConstraintSolving.kt).
 */
package constraintsolver.standin

import com.bosch.pt.constraint_solver.Constraint
import com.bosch.pt.constraint_solver.Point
import org.apache.commons.math3.exception.ConvergenceException
import org.apache.commons.math3.exception.TooManyEvaluationsException
import org.apache.commons.math3.fitting.leastsquares.LeastSquaresBuilder
import org.apache.commons.math3.fitting.leastsquares.LevenbergMarquardtOptimizer
import org.apache.commons.math3.fitting.leastsquares.MultivariateJacobianFunction
import org.apache.commons.math3.linear.Array2DRowRealMatrix
import org.apache.commons.math3.linear.ArrayRealVector
import org.apache.commons.math3.util.Pair
import java.util.IdentityHashMap
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object LeastSquaresSolver {

    /** The pull that keeps each point where it was, below every constraint's weight. */
    private const val STAY = 1e-3

    /** One residual: its weight times f(x), with f's partial derivatives by variable index. */
    private class Row(val weight: Double, val value: (DoubleArray) -> Double, val gradient: (DoubleArray) -> Map<Int, Double>)

    /**
     * Moves the constraints' points to the weighted least-squares fit of the constraints. Returns false, leaving the
     * points as they were, when the fit does not converge.
     */
    @JvmStatic
    fun solve(constraints: Collection<Constraint>): Boolean {
        val index = IdentityHashMap<Point, Int>()
        fun at(point: Point): Int = index.getOrPut(point) { index.size }
        val rows = ArrayList<Row>()
        for (constraint in constraints) {
            val weight = 10.0.pow(constraint.strengthOrdinal)
            when (constraint) {
                is Constraint.Connected -> rows += listOf(same(weight, at(constraint.a), at(constraint.b), 0), same(weight, at(constraint.a), at(constraint.b), 1))
                is Constraint.Horizontal -> rows += same(weight, at(constraint.a), at(constraint.b), 1)
                is Constraint.Vertical -> rows += same(weight, at(constraint.a), at(constraint.b), 0)
                is Constraint.Anchor -> rows += listOf(fixed(weight, 2 * at(constraint.a), constraint.x), fixed(weight, 2 * at(constraint.a) + 1, constraint.y))
                is Constraint.Distance -> rows += distance(weight, at(constraint.a), at(constraint.b), constraint.distance)
                is Constraint.Angle -> rows += angle(weight, at(constraint.a), at(constraint.b), Math.toRadians(constraint.angle))
            }
        }
        if (index.isEmpty()) return true
        val points = index.entries.sortedBy { it.value }.map { it.key }
        val start = DoubleArray(2 * points.size) { if (it % 2 == 0) points[it / 2].x else points[it / 2].y }
        start.forEachIndexed { i, v -> rows += fixed(STAY, i, v) }

        val model = MultivariateJacobianFunction { point ->
            val x = point.toArray()
            val jacobian = Array2DRowRealMatrix(rows.size, x.size)
            rows.forEachIndexed { r, row -> row.gradient(x).forEach { (i, d) -> jacobian.addToEntry(r, i, row.weight * d) } }
            Pair(ArrayRealVector(DoubleArray(rows.size) { rows[it].weight * rows[it].value(x) }, false), jacobian)
        }
        val problem = LeastSquaresBuilder().start(start).model(model).target(DoubleArray(rows.size))
            .maxEvaluations(10_000).maxIterations(10_000).build()
        val fit = try {
            LevenbergMarquardtOptimizer().optimize(problem).point.toArray()
        } catch (e: TooManyEvaluationsException) {
            return false
        } catch (e: ConvergenceException) {
            return false
        }
        points.forEachIndexed { i, p ->
            p.x = fit[2 * i]
            p.y = fit[2 * i + 1]
        }
        return true
    }

    /** Coordinate [axis] (0 x, 1 y) of points a and b is the same. */
    private fun same(weight: Double, a: Int, b: Int, axis: Int): Row {
        val i = 2 * a + axis
        val j = 2 * b + axis
        return Row(weight, { x -> x[i] - x[j] }, { mapOf(i to 1.0, j to -1.0) })
    }

    /** Variable i has the given value. */
    private fun fixed(weight: Double, i: Int, value: Double) = Row(weight, { x -> x[i] - value }, { mapOf(i to 1.0) })

    /** Points a and b lie [length] apart. */
    private fun distance(weight: Double, a: Int, b: Int, length: Double) = Row(
        weight,
        { x -> sqrt(dx(x, a, b) * dx(x, a, b) + dy(x, a, b) * dy(x, a, b)) - length },
        { x ->
            val d = sqrt(dx(x, a, b) * dx(x, a, b) + dy(x, a, b) * dy(x, a, b))
            // Two points on one spot have no direction: pull them apart along x.
            val ux = if (d > 0) dx(x, a, b) / d else 1.0
            val uy = if (d > 0) dy(x, a, b) / d else 0.0
            mapOf(2 * a to -ux, 2 * a + 1 to -uy, 2 * b to ux, 2 * b + 1 to uy)
        }
    )

    /** The line from a to b runs at [radians] (atan2 of its y and x): its offset across that direction is 0. */
    private fun angle(weight: Double, a: Int, b: Int, radians: Double): Row {
        val s = sin(radians)
        val c = cos(radians)
        return Row(weight, { x -> dx(x, a, b) * s - dy(x, a, b) * c }, { mapOf(2 * a to -s, 2 * a + 1 to c, 2 * b to s, 2 * b + 1 to -c) })
    }

    private fun dx(x: DoubleArray, a: Int, b: Int) = x[2 * b] - x[2 * a]

    private fun dy(x: DoubleArray, a: Int, b: Int) = x[2 * b + 1] - x[2 * a + 1]
}
