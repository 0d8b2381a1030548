/*
 * Declares a callback for a tap that places a wall object, giving the tapped point, whether the
 * tap hit a wall, and that wall's path; the point and path may be null.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall

import android.graphics.Path
import com.bosch.ptmt.cysano.model.CGPoint

interface WallObjectPlacementInteraction {

    /**
     * This method handles the wall object placement
     * @param position The [position] defines the placement position
     * @param isWallTapped The [isWallTapped] displays whether tap happen on wall or not
     * @param wallPath The [wallPath] defines the path object
     *
     */
    fun onWallObjectPlacement(
        position: CGPoint,
        isWallTapped: Boolean,
        wallPath: Path
    )
}
