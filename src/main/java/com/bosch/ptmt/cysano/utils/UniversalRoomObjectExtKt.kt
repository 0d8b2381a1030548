/*
 * Builds a UCRect for a room object from its start point and size, and checks whether that
 * rectangle overlaps any other object in a list.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject

fun UniversalRoomObject.toUCRect(): UCRect {
    // Throws if startPoint is null. Indices 0 and 1 become the rectangle's left and top.
    val start = startPoint!!
    return UCRect(
        UCPoint(start[0], start[1]),
        UCSize(objectSize.width, objectSize.height)
    )
}

fun UniversalRoomObject.hasOverlaps(allObjects: List<UniversalRoomObject>): Boolean {
    val myRect = this.toUCRect()

    // Compares by identity, so an equal but separate object in the list is still treated as
    // another object and can report an overlap.
    val others = allObjects
        .filter { it !== this } // Exclude self by reference

    if (others.isEmpty()) return false

    return others.any { myRect.intersects(it.toUCRect()) }
}
