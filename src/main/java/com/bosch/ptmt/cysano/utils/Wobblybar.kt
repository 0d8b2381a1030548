/*
 * A single-method interface that receives a wobble rotation value.
 */
package com.bosch.ptmt.cysano.utils

import androidx.annotation.Keep

fun interface Wobblybar {
    /**
     * Keeps the method from being removed or renamed by code shrinking.
     */
    @Keep
    fun setWobbleRotation(rotation: Float)
}
