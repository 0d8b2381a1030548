/*
 * Each read calls the matching WallModel getter again, so nothing is cached and a value always
 * reflects the wall's current state; allPoints is the only property that can also be assigned.
 */
package com.bosch.ptmt.cysano.ui.view

import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement

/*
 * Property-style access to the WallModel getters that the sketch drawing code reads. WallModel
 * keeps these values in private fields behind getter functions.
 */

val WallModel.wallLength: Double get() = getWallLength()

/**
 * WallViewFeaturesVisualizer treats a value above 0 as a suggested wall length.
 */
val WallModel.estimatedLength: Double get() = getEstimatedLength()

val WallModel.isProportionalLength: Boolean get() = isProportionalLength()

val WallModel.isAlignedHorizontal: Boolean get() = isAlignedHorizontal()

val WallModel.isAlignedVertical: Boolean get() = isAlignedVertical()

val WallModel.allDoors: MutableList<Door> get() = getAllDoors()

val WallModel.allWindows: MutableList<Window> get() = getAllWindows()

/**
 * Nullable, so callers must handle a wall without a height measurement.
 */
val WallModel.mtMeasurementHeight: MTMeasurement? get() = getMtMeasurementHeight()

val WallModel.mtMeasurementLength: MTMeasurement? get() = getMtMeasurementLength()

/**
 * Assigning hands the list to setAllPoints.
 */
var WallModel.allPoints: MutableList<PointModel>
    get() = getAllPoints()
    set(value) = setAllPoints(value)
