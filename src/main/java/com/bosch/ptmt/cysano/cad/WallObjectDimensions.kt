/*
 * Holds an object's position, width, height and type together with the endpoints of the wall it
 * refers to, all untyped.
 */
package com.bosch.ptmt.cysano.cad

import androidx.annotation.Keep

@Keep
data class WallObjectDimensions(
    val x1: Any,
    val y1: Any,
    val objectWidth: Any,
    val objectHeight: Any,
    val objectType: Any,
    val wallX1: Any,
    val wallY1: Any,
    val wallX2: Any,
    val wallY2: Any
)
