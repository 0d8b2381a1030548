package com.bosch.ptmt.cysano

import com.bosch.pt.constraint_solver.Constraint
import com.bosch.pt.constraint_solver.GeometricConstraintSolver
import constraintsolver.standin.LeastSquaresSolver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The native part of GeometricConstraintSolver (libconstraint_solver, which the project lacks) for the tests and the
 * start command: solve goes to the stand-in solver (stubs/constraintsolver/standin/LeastSquaresSolver.kt).
 * robolectric.properties registers it and has Robolectric instrument com.bosch.pt.constraint_solver, where
 * System.loadLibrary then does nothing and the solver's other natives (its debug switch) answer their defaults.
 */
@Implements(value = GeometricConstraintSolver::class, isInAndroidSdk = false)
class ConstraintSolving {
    @Implementation
    fun solve(constraints: Array<Constraint>): Boolean = LeastSquaresSolver.solve(constraints.asList())
}
