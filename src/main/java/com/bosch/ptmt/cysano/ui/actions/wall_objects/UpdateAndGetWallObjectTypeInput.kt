/*
 * Holds the wall that builds the replacement, the target type string, the object being replaced
 * and its new name.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

data class UpdateAndGetWallObjectTypeInput(
    val wallModel: WallModel,
    val type: String,
    val selectedWallObject: WallObject,
    val updatedObjectName: String
)
