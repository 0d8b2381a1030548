package com.bosch.ptmt.cysano.model.dataobject

import com.bosch.ptmt.cysano.model.CGPoint

/**
 * Represents a point in the model together with the UUIDs of the walls and diagonals that use it.
 */
data class AMPoint(
        val point: CGPoint,
        val commonForWallsWithUUID: MutableSet<String> = mutableSetOf(),
        val inUseByDiagonalsWithUUID: MutableSet<String> = mutableSetOf()
)
