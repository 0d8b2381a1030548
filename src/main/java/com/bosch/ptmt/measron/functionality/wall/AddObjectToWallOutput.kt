/*
 * Pairs an optional placed wall object with its required placement result.
 */
package com.bosch.ptmt.measron.functionality.wall

import com.bosch.ptmt.measron.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.measron.utils.objectPlacement.wall.WallObjectPlacement

class AddObjectToWallOutput(
    val wallObject: WallObject? = null,
    val objectPlacement: WallObjectPlacement<WallObject>
)
