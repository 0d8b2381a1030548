/*
 * Carries the model type string and the possibly null object to resize.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

data class ResizeNewlyAddedObjectInput(
    val objectType: String,
    val wallObject: WallObject?
)
