/*
 * Decides whether a point lies inside a polygon given as an ordered vertex list. Fewer than three
 * vertices always count as outside.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint

/**
 * Ray casting test: toggles the result for each polygon edge crossed by a horizontal ray from the point.
 */
fun isPointInsideRoomPolygon(point: UCPoint, polygon: List<UCPoint>): Boolean {
    if (polygon.size < 3) {
        return false
    }

    var inside = false
    // j trails i, so the first edge checked is the closing edge from the last vertex to the first.
    var j = polygon.size - 1
    for (i in polygon.indices) {
        val xi = polygon[i].x
        val yi = polygon[i].y
        val xj = polygon[j].x
        val yj = polygon[j].y

        val diffY = yj - yi
        // A zero vertical difference is replaced so the divisor below is never zero.
        val t = if (diffY == 0f) 0.0001f else diffY
        if ((yi > point.y) != (yj > point.y) && point.x < (xj - xi) * (point.y - yi) / t + xi) {
            inside = !inside
        }
        j = i
    }
    return inside
}
