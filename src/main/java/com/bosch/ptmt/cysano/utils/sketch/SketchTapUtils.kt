/*
 * Finds which universal room object a tap lands on. It converts each object's rectangle into the
 * tap's coordinate space and tests whether the tap point lies inside, with edges counting as a
 * hit.
 */
package com.bosch.ptmt.cysano.utils.sketch

import android.graphics.PointF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.ui.view.getCoordinateSystem

fun hitUniversalRoomObject(tapCG: PointF, sketch: MMSketch): UniversalRoomObject? {

    val coordinateSystem = getCoordinateSystem()
    for (uRO in sketch.allUniversalRoomObjects.reversed()) { // последние объекты имеют приоритет
        // startPoint must be non-null and hold x at index 0 and y at index 1, otherwise the !!
        // throws.
        val uRORect = UCRect(
            origin = UCPoint(uRO.startPoint!![0], uRO.startPoint!![1]),
            size = UCSize(uRO.objectSize.width, uRO.objectSize.height)
        )

        // The box test below compares in converted coordinates, so tapCG has to be in that same
        // space.
        val cgRect = coordinateSystem.getCGRect(uRORect)

        if (tapCG.x >= cgRect.left && tapCG.x <= cgRect.right &&
            tapCG.y >= cgRect.top && tapCG.y <= cgRect.bottom) {
            return uRO
        }
    }

    return null // no UniversalRoomObject was tapped
}
