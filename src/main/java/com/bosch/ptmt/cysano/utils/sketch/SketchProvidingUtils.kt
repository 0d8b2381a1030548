/*
 * Prepares a loaded sketch for use. Each wall the sketch references is fetched from the wall
 * repository and given the base unit and any positive measurements. It then gets its doors,
 * windows and universal wall objects and is passed to prepareWall. Wall points are updated once,
 * after every wall has been handled.
 */
package com.bosch.ptmt.cysano.utils.sketch

import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.wall.WallState

fun MMSketch.initializeSketchStructure(
    wallRepository: WallRepository,
    doorRepository: DoorRepository,
    windowRepository: WindowRepository,
    universalWallObjectRepository: UniversalWallObjectRepository
) {
    // A reference whose lookup gives null is skipped without an error, so a missing wall simply
    // drops out of the loop.
    wallReferences().mapNotNull {
        wallRepository.getWall(it).getOrNull()
    }.forEach { wall ->
        wall.applyMeasurementsToWall()
        wall.addWallObjects(doorRepository, windowRepository, universalWallObjectRepository)
        prepareWall(wall)
    }

    // This runs after the loop so that it sees every prepared wall and its objects.
    updateWallPointsOnLoad()
}

fun WallModel.applyMeasurementsToWall() {
    unit = LocalSettings.getInstance().baseUnit

    // A length that is zero, negative or absent leaves measureLength and wallState untouched. For
    // example, 0.0 is filtered out by takeIf.
    getMtMeasurementLength()?.value?.takeIf { it > 0.0 }?.let {
        measuredLength = it
        wallState = WallState.MEASURED
    }
    getMtMeasurementHeight()?.value?.takeIf { it > 0.0 }?.let { it ->
        setMeasureHeight(it)
    }
    if (measuredLength == 0.0) {
        return  // if there's no base wall state won't be changed
    }
    wallState = WallState.MEASURED
}
