/*
 * Pairs a door with whether the tap hit an existing object.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door

data class AddDoorOutput(val door: Door, val tappedOnExistingObject: Boolean)
