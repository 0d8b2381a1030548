/*
 * Bundles a selected wall, the full wall list and a priority flag for the selected wall into one
 * value.
 */
package com.bosch.ptmt.cysano.model.roofslope

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

data class RoofSlopeAdjacentWallsInput(
    val selectedWallModel: WallModel,
    val allWalls: List<WallModel>,
    val isSelectedWallPriority: Boolean,
)
