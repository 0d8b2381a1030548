/*
 * Holds the parameters for placing a generic object on a wall. The tap point, viewport and
 * selected object are optional, and isDuplicate defaults to false.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.ui.base.model.Dimensions

data class AddObjectToWallInput(
    val tappedWall: WallModel,
    val wallTouchPoint: UCPoint? = null,
    val viewPort: UCRect? = null,
    val dimensions: Dimensions,
    val selectedObject: WallObject? = null,
    val isDuplicate: Boolean = false
)
