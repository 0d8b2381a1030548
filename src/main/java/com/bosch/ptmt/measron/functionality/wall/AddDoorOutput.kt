/*
 * Pairs a door with whether the tap hit an existing object.
 */
package com.bosch.ptmt.measron.functionality.wall

import com.bosch.ptmt.measron.model.canvas.dataelement.wall.Door

data class AddDoorOutput(val door: Door, val tappedOnExistingObject: Boolean)
