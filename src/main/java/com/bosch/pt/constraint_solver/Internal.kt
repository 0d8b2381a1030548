/*
 * Kotlin bindings to the native constraint_solver library, which is loaded on first access before
 * any external call runs.
 */
package com.bosch.pt.constraint_solver

internal object Internal {
    external fun getCeresVersion(): String

    external fun getEigenVersion(): String

    external fun isDebug(): Boolean

    external fun setDebug(debug: Boolean)

    init {
        System.loadLibrary("constraint_solver")
    }
}
