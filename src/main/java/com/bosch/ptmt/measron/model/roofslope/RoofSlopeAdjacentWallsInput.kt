/*
 * Bundles a selected wall, the full wall list and a priority flag for the selected wall into one
 * value.
 */
package com.bosch.ptmt.measron.model.roofslope

import com.bosch.ptmt.measron.model.canvas.dataelement.wall.WallModel

data class RoofSlopeAdjacentWallsInput(
    val selectedWallModel: WallModel,
    val allWalls: List<WallModel>,
    val isSelectedWallPriority: Boolean,
)
