/*
 * Carries the floor touch point, the target sketch and an optional, nullable room region into the
 * add action.
 */
package com.bosch.ptmt.cysano.functionality.sketch

import android.graphics.Region

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch

data class AddUniversalRoomObjectInput(
    val floorTouchPoint: UCPoint,
    val sketch: MMSketch,
    val roomRegion: Region?
)
