/*
 * Maps each wall placement to the string stored in UniversalWallObject.placement.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects

enum class UniversalWallObjectPlacement(val value: String) {
    ON_WALL("onWall"),
    IN_WALL("inWall"),
    THROUGH_WALL("throughWall")
}
