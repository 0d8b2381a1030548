/*
 * Holds one wall's two endpoints as untyped values, an optional height and a sketch-open flag.
 */
package com.bosch.ptmt.cysano.cad

import androidx.annotation.Keep

@Keep
data class WallDimensions(
    val x1: Any,
    val y1: Any,
    val x2: Any,
    val y2: Any,
    val wallHeight: Any? = null,
    val isSketchOpen:Boolean = false
)
