/*
 * Extension functions on MMSketch that load its linked photo markups, estimate the length of
 * unmeasured walls from one measured wall, refresh and save each wall with its objects, copy the
 * sketch under a new identity, and trace the room outline. The outline is built by starting at the
 * first non-diagonal wall and asking getNextPoint, through getNextPointKt, for the next corner and
 * wall until the chain ends or returns to the starting wall.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.copy
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.wall.WallState
import com.github.michaelbull.result.get
import java.util.UUID

fun MMSketch.attachedPhotoMarkups(solneZaRepository: SolneZaRepository): List<MMSolneZa> {
    // Each PHOTO_MARKUP reference is looked up locally; a reference whose lookup fails gives null
    // from get() and is dropped by mapNotNull, so the result can be shorter than the reference
    // list.
    return getReferences(MMModelType.PHOTO_MARKUP)
        .mapNotNull { pMReference ->
            solneZaRepository.getLocalSolneZa(pMReference).get()
        }
}

fun MMSketch.calculateEstimatedWallLength() {
    // An empty wall list leaves every wall untouched. Otherwise the first wall with a positive
    // measured length is the reference, and its measured-to-drawn ratio scales each unmeasured
    // wall. For example, a reference measured 4.0 over a drawn length of 200 gives 0.02, so an
    // unmeasured wall drawn 150 long is estimated at 3.0.
    allWalls.takeUnless { it.isEmpty() }?.let { walls ->
        val wall = walls.firstOrNull { wallModel -> wallModel.measuredLength > 0 }
        // Measured walls, and every wall when no reference exists, get an estimatedLength of 0.0.
        walls.forEach { wallModel ->
            wallModel.setEstimatedLength(wall?.takeIf { !(wallModel.measuredLength > 0) }
                ?.let { wall -> wall.measuredLength / wall.length() * wallModel.length() }
                ?: 0.0)
            val nonEstimatedWall = wall == null
            // With no measured wall anywhere, every wall is SKETCH. Otherwise each wall is
            // MEASURED when its own measured length is positive and PROPOSED when it is not.
            wallModel.wallState = when {
                nonEstimatedWall -> WallState.SKETCH
                else -> if (wallModel.measuredLength > 0) WallState.MEASURED else WallState.PROPOSED
            }
        }
    }
}

fun MMSketch.updateWalls(
    shouldSaveWallObjectsUCPPoints: Boolean,
    doorRepository: DoorRepository,
    windowRepository: WindowRepository,
    universalWallObjectRepository: UniversalWallObjectRepository,
    saveWall: (WallModel) -> Unit
) {
    // Measurements and points are refreshed and references added before saveWall runs, so the
    // callback receives the updated wall. Its doors, windows and other wall objects are saved
    // after the wall itself.
    allWalls.forEach { wall ->
        wall.updateMeasurements()
        wall.updateWallPoints()
        wall.addEntityReferences()
        saveWall(wall)
        wall.saveWallObjects(
            wall,
            shouldSaveWallObjectsUCPPoints,
            false,
            doorRepository,
            windowRepository,
            universalWallObjectRepository
        )
    }
}

/**
 *  Creates a new sketch object from copy of sketch without walls.
 */
@Throws(CloneNotSupportedException::class)
fun MMSketch.createCopy(): MMSketch = MMSketch().apply {
    // A fresh UUID and current timestamps make the copy a separate record. The other fields take
    // the source's values, and attachableProperties goes through copy() only when it is non-null.
    uuid = UUID.randomUUID().toString()
    createdDate = DateUtils.currentDateTime
    modifiedDate = DateUtils.currentDateTime
    name = this@createCopy.name
    homeCanvas = this@createCopy.homeCanvas
    isOfflineOnly = this@createCopy.isOfflineOnly
    softDeleted = this@createCopy.softDeleted
    rawSize = this@createCopy.rawSize
    isReadOnly = this@createCopy.isReadOnly
    syncStatus = this@createCopy.syncStatus
    attachableProperties = this@createCopy.attachableProperties
        ?.copy()
}

/**
 * The result is empty when there are no non-diagonal walls. Otherwise it begins with the first
 * wall's start and end points.
 */
fun MMSketch.buildRoomPolygonUC(): List<UCPoint> {
    val walls = getAllWallsWithoutDiagonals()
    if (walls.isEmpty()) return emptyList()

    val wall = walls.first()
    val points = mutableListOf<UCPoint>()
    points.add(wall.startPointModel.ucPointF.copy())
    points.add(wall.endPointModel.ucPointF.copy())

    // walk from wall to wall until the first wall is reached again
    generateSequence(Pair(wall.endPointModel, wall)) { (pointModel, currentWall) ->
        getNextPointKt(pointModel, currentWall)
            ?.takeIf { (_, nextWall) ->
                nextWall != wall
            }
    }.drop(1).forEach { (pointModel, _) ->
        points.add(pointModel.ucPointF.copy())
    }

    // The first point is appended to close the ring, unless the ring is already closed (by UCPoint
    // equality) or holds two points or fewer.
    if (points.size > 2 && points.first() != points.last()) points.add(points.first())
    return points
}

/**
 * Adapts getNextPoint's result to a Kotlin Pair so callers can destructure it; a null result
 * passes through as null.
 */
fun MMSketch.getNextPointKt(pointModel: PointModel, wallModel: WallModel): Pair<PointModel, WallModel>? {
    val nextPoint = getNextPoint(pointModel, wallModel) ?: return null
    return nextPoint.first to nextPoint.second
}
