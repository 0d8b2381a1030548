/*
 * Pairs an optional placed wall object with its required placement result.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WallObjectPlacement

class AddObjectToWallOutput(
    val wallObject: WallObject? = null,
    val objectPlacement: WallObjectPlacement<out WallObject>
)
