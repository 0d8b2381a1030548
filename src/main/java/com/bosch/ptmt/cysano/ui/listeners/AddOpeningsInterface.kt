/*
 * Declares callbacks for placing a door or a window on a tapped wall, optionally at a given touch
 * point.
 */
package com.bosch.ptmt.cysano.ui.listeners

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

interface AddOpeningsInterface {
    fun addDoor(wallTouchPoint: UCPoint? = null, tappedWall: WallModel)
    fun addWindow(wallTouchPoint: UCPoint? = null, tappedWall: WallModel)
}
