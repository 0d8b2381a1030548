/*
 * Thrown by AddWindowToWallAction when the calculator finds no position, and returned inside an
 * Err.
 */
package com.bosch.ptmt.cysano.functionality.wall

class NoValidPlacementException(message: String) : Exception(message)
