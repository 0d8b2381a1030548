/*
 * Five strengths ordered from WEAK to REQUIRED; MEDIUM is the internal default.
 */
package com.bosch.pt.constraint_solver

enum class Strength {
    WEAK, MEDIUM, STRONG, STRONGER, REQUIRED;

    internal companion object {
        val DEFAULT = MEDIUM
    }
}
