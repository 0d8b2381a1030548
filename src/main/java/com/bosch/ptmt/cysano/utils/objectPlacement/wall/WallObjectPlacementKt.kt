/*
 * Shared helpers for wall placement: the coordinate system that WallObjectPlacement uses for every
 * UC and CG conversion, the EPSILON padding that widens search regions, and in-place rounding and
 * size growth for UC values.
 */
@file:JvmName("WallObjectPlacementKt")

package com.bosch.ptmt.cysano.utils.objectPlacement.wall

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.coordinate.IdentityCoordinateSystem
import com.bosch.ptmt.cysano.utils.MathUtils

/**
 * Default precisionLimit that both rounded extensions pass to MathUtils.roundValue.
 */
private const val PRECISION = 2
internal val coordinateSystem = IdentityCoordinateSystem
const val EPSILON = 0.0001f

/**
 * Rounds both coordinates through Float.rounded and returns the same point, changed in place.
 */
fun UCPoint.rounded(precisionLimit: Int = PRECISION): UCPoint = apply {
    x = x.rounded(precisionLimit)
    y = y.rounded(precisionLimit)
}

fun Float.rounded(precisionLimit: Int = PRECISION): Float =
    MathUtils.roundValue(this.toDouble(), precisionLimit).toFloat()

/**
 * Grows width and height in place by the same amount; with EPSILON, a 4 × 2.5 size becomes 4.0001
 * × 2.5001.
 */
fun UCSize.increaseBy(number: Float) {
    setWidth(getWidth() + number)
    setHeight(getHeight() + number)
}

var horizontalAlignment = 0.5f
