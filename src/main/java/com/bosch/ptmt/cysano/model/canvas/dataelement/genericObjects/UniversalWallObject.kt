/*
 * A wall object with a 2D origin, a placement string that defaults to ON_WALL's value "onWall",
 * and optional options for adding or subtracting it in calculations.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

data class UniversalWallObject constructor(
    val origin: FloatArray = floatArrayOf(0f,0f),
    val placement: String = UniversalWallObjectPlacement.ON_WALL.value,
    val calculationAdd: CloudCalculationOption? = null,
    val calculationSubtract: CloudCalculationOption?= null
) : WallObject()
