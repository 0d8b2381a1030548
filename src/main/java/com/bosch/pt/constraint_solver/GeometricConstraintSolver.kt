/*
 * Loads the native constraint_solver library on first use and forwards constraint collections to
 * native solve.
 */
package com.bosch.pt.constraint_solver

object GeometricConstraintSolver {

    init {
        System.loadLibrary("constraint_solver")
        Internal.setDebug(false)
    }

    fun solve(constraints: Collection<Constraint>) = solve(*constraints.toTypedArray())

    external fun solve(vararg constraints: Constraint): Boolean
}
