/*
 * Result of placing a universal wall object, plus whether the tap hit an existing object.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject

data class AddUniversalWallObjectOutput(
    val universalWallObject: UniversalWallObject,
    val tappedOnExistingObject: Boolean,
)
