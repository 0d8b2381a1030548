/*
 * Internal-visibility enum of six cases: connected, horizontal, vertical, distance, anchor and
 * angle.
 */
package com.bosch.pt.constraint_solver

internal enum class Type {
    CONNECTED, HORIZONTAL, VERTICAL, DISTANCE, ANCHOR, ANGLE
}
