/*
 * Carries a universal wall object together with its wall model, plus an optional new placement
 * string and calculation-subtract option.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Both update fields default to null when a caller omits them.
 */
data class UpdateUniversalWallObjectInput(
    val universalWallObject: UniversalWallObject,
    val wallModel: WallModel,
    val updatedPlacement: String? = null,
    val updatedCalculationSubtract: CloudCalculationOption? = null
)
