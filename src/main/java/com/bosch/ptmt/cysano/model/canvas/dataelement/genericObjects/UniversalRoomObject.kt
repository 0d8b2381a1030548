/*
 * A room object with a 2D origin that defaults to (0, 0) and optional options for adding or
 * subtracting it in calculations.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

data class UniversalRoomObject(
    val origin: FloatArray = floatArrayOf(0f,0f),
    val calculationAdd: CloudCalculationOption? = null,
    val calculationSubtract: CloudCalculationOption? = null
) : WallObject()
