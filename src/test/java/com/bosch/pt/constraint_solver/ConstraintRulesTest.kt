package com.bosch.pt.constraint_solver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * The Kotlin side of the solver: the constraints handed to the native solve(). The native library
 * itself is not loaded here; these are the rules its input rests on.
 */
class ConstraintRulesTest {

    private class P(override val id: Int, override var x: Double, override var y: Double) : Point

    private class L(override val start: Point, override val end: Point) : Line

    @Test
    fun connectedPairsCollapseInASetWhateverTheirOrder() {
        val a = P(1, 0.0, 0.0)
        val b = P(2, 0.005, 0.0)
        val c = P(3, 1.0, 1.0)
        val set = mutableSetOf<Constraint>(
            Constraint.Connected(a, b, Strength.REQUIRED),
            Constraint.Connected(b, a, Strength.REQUIRED),
            Constraint.Connected(a, c, Strength.REQUIRED)
        )
        assertEquals(2, set.size)
        assertNotEquals(Constraint.Connected(a, b, Strength.REQUIRED), Constraint.Connected(a, b, Strength.WEAK))
    }

    @Test
    fun lineConstraintsCarryTheLinesEndpointsLengthAndAngle() {
        val start = P(1, 1.0, 5.0)
        val end = P(2, 4.0, 1.0)
        val line = L(start, end)
        assertEquals(5.0, line.length, 1e-9)
        // atan2 gives about -53.13 degrees; the line maps it into [0, 360)
        assertEquals(306.8699, line.angleDegrees, 1e-4)
        assertEquals(270.0, L(start, P(3, 1.0, 2.0)).angleDegrees, 1e-9)

        val distance = Constraint.Distance(line, line.length, Strength.REQUIRED)
        assertEquals(start, distance.a)
        assertEquals(end, distance.b)
        assertEquals(Type.DISTANCE.ordinal, distance.type)
        assertEquals(Strength.REQUIRED.ordinal, distance.strengthOrdinal)
        assertEquals(Type.ANGLE.ordinal, Constraint.Angle(line, line.angleDegrees).type)
        assertEquals(Strength.MEDIUM, Constraint.Horizontal(line).strength)
    }
}
