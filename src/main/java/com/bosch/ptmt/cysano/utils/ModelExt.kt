/*
 * Answers whether the wall objects in a sketch have been measured. The sketch check walks every
 * wall, each wall checks its objects, and an object counts as measured once it has both
 * dimensions.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

/**
 * A sketch with no walls reports false, and the check stops at the first wall that has an
 * unmeasured object.
 */
val MMSketch.hasUnmeasuredWallObject: Boolean
    get() {
        val walls = this.allWalls
        if (walls.isEmpty()) return false

        for (wall in walls) {
            if (!wall.isAllObjectsMeasured()) {
                return true
            }
        }
        return false
    }

/**
 * A wall with no objects counts as fully measured.
 */
fun WallModel.isAllObjectsMeasured(): Boolean {
    val wallObjects = this.wallObjects
    if (wallObjects.isEmpty()) return true

    for (wallObject in wallObjects) {
        if (!wallObject.isMeasured()) {
            return false
        }
    }
    return true
}

/**
 * Both width and height must be non-null; a width of 0 still counts as measured.
 */
fun WallObject.isMeasured(): Boolean {
    return this.width != null && this.height != null
}
