/*
 * Carries the model type string and the wall to check for placement.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

data class CanPlaceObjectInput(
    val objectType: String,
    val wallModel: WallModel
)
