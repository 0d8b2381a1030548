/*
 * Turns walls and points into the set of constraints for the geometry solver. Line constraints fix
 * each wall's orientation and length, and point constraints join endpoints that nearly coincide.
 * Both functions add to the caller's mutable set, so they can be called one after the other on the
 * same set.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.pt.constraint_solver.Constraint
import com.bosch.pt.constraint_solver.Point
import com.bosch.pt.constraint_solver.Strength

private const val ONE_CM: Double = 0.01

/**
 * The orientation checks run in order: horizontal first, then vertical, then an angle constraint
 * that is added only for measured walls. An unmeasured diagonal therefore gets no orientation
 * constraint at all.
 */
internal fun MutableSet<Constraint>.addLineConstraints(lines: List<LineImpl>) {
    lines.forEach { line ->
        if (line.isHorizontal) {
            add(line.horizontalConstraint())
        } else if (line.isVertical) {
            add(line.verticalConstraint())
        } else if (line.isMeasured) {
            add(
                Constraint.Angle(
                    line,
                    line.angleDegrees,
                    Strength.MEDIUM
                )
            )
        }

        // A measured wall's length becomes REQUIRED at its measured value. An unmeasured wall only
        // weakly keeps its current drawn length, so it can stretch to satisfy other constraints.
        if (line.isMeasured) {
            add(
                Constraint.Distance(
                    line,
                    line.measuredLength,
                    Strength.REQUIRED
                )
            )
        } else {
            add(
                Constraint.Distance(
                    line,
                    line.wallModel.length(),
                    Strength.WEAK
                )
            )
        }
    }
}

/**
 * Compares every pair of points, which is quadratic in the number of points. Two points with
 * different ids that lie within 1 cm are required to coincide. Each pair is generated in both
 * orders, (A,B) and (B,A).
 */
internal fun MutableSet<Constraint>.addPointConstraints(points: List<Point>) {
    points.forEach { pointA ->
        run {
            addAll(
                points.asSequence()
                    .filter { pointA.id != it.id }
                    .filter { pointA.distanceTo(it) <= ONE_CM }
                    .map { pointB ->
                        Constraint.Connected(
                            pointA,
                            pointB,
                            Strength.REQUIRED
                        )
                    }
            )
        }
    }
}
