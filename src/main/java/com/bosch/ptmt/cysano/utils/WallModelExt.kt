/*
 * Extension functions that read and write a wall's measurements, pick its length and height
 * through fallback chains, scale and draw a sloped roof outline, and clamp doors, windows and
 * universal wall objects inside the wall's drawn points. They also turn an object's canvas
 * position into distances to the wall edges, copy a wall, and save its objects through their
 * repositories. Canvas coordinates are divided by the scale factor to get measured values, and the
 * clamping helpers multiply object sizes by it to go back to canvas units. saveWallObjects
 * refreshes each object's measurements from the receiver wall before passing it to the repository
 * for its type.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.Path

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.di.module.ObjectDimensionRepositoryEntryPoint
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.ObjectPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

import dagger.hilt.android.EntryPointAccessors

import java.time.LocalDate

/**
 * Proposed length of Wall; setting 0.0 removes the proposed measurement
 */
var WallModel.proposedLength: Double
    get() = associatedMeasurements!!.length.proposed.value
    set(proposedValue) {
        // Zero stands for no proposed length, so setting 0.0 removes the proposed entry instead of
        // storing a zero measurement.
        if (proposedValue == 0.0) {
            associatedMeasurements!!.length.removeProposed()
        } else {
            // The entity from requireLengthMeasurement is marked proposed and its measurement is
            // rewritten in place as a manual distance in meters.
            val entity = this.associatedMeasurements!!.requireLengthMeasurement().measuredElementParams
            entity.state = MeasuredElementState.proposed
            entity.measurement.apply {
                unit = MTBaseUnit.meters
                value = proposedValue
                measurementType = MTMeasurementType.manual
                measurementMode = MTMeasurementMode.distance
                // The modified stamp comes from LocalDate, so it carries the day but no time of
                // day.
                modifiedDate = DateUtils.toLocalDateStringWithOffset(LocalDate.now())
            }
        }
    }

/**
 * requireWallLength
 *
 * Return Wall Estimated Length
 *
 * @receiver WallModel
 */
fun WallModel.requireWallLength(): Double {
    // The measured length wins, and estimatedLength is used only when the measurement is null.
    var estimatedWallLength: Double = this.getMtMeasurementLength()?.value ?: estimatedLength
    // A zero from either source, including a measured 0.0, falls through to the drawn wall length;
    // for example a null measurement with estimatedLength 0.0 ends up at lengthWallView.
    if (estimatedWallLength == 0.0) {
        estimatedWallLength = this.lengthWallView()
    }
    return estimatedWallLength
}

/**
 * requireWallHeight returns the wall height value to apply the dimension for the wall
 *
 * idea is to get the maximum height of the wall
 * for a sloped wall a slope height of 0.0 falls back to the measurement value, then to the measured wall height
 *
 */
fun WallModel.requireWallHeight() =
    if (roofSlope != null) {
        // takeIf turns a zero slope height into null so the elvis chain goes on; a slope whose
        // bottoms are all 0.0, or which has no entities, uses the measured height value, then
        // measuredHeight if that is null.
        getRoofSlopeMaxHeight().takeIf { it != 0.0 }
            ?: getMtMeasurementHeight()?.value
            ?: measuredHeight
    } else {
        // Without a slope, the measurement value wins and measuredHeight is the fallback.
        getMtMeasurementHeight()?.value ?: measuredHeight
    }

/**
 * updateRoofSlopePoints
 *
 * when user changes wall height, the slope value updates accordingly
 *
 * @param oldValue
 * @param newValue
 */
fun WallModel.updateRoofSlopePoints(oldValue: Double, newValue: Double) {
    // With an old height of 0.0 no ratio can be formed, so the slope points are left as they are.
    if (oldValue == 0.0) return
    // For example, a height change from 2.5 to 3.0 gives a ratio of 1.2, so a left value of 1.0
    // becomes 1.2.
    val ratio = newValue / oldValue
    // An unchanged height skips rewriting every entity.
    if (ratio == 1.0) return
    roofSlope?.entities?.forEach { entity ->
        val currentLeft = entity.getMeasurementValueForType(MeasuredType.left) ?: 0.0
        entity.setMeasurementValueForType(MeasuredType.left, currentLeft * ratio)
    }
}

/**
 * Only walls with a slope count; an empty list, or one with no sloped walls, gives 0.0.
 */
fun List<WallModel>.getMaxSlopeHeightFromWalls() =
    filter { it.roofSlope != null }.maxOfOrNull { it.getRoofSlopeMaxHeight() } ?: 0.0

/**
 * Takes the largest bottom value among the slope entities; a missing bottom counts as 0.0, and no
 * entities gives 0.0.
 */
fun WallModel.getRoofSlopeMaxHeight() =
    roofSlope!!.entities.maxOfOrNull { it.getMeasurementValueForType(MeasuredType.bottom) ?: 0.0 } ?: 0.0

/**
 * checks the room is sloped or not
 *
 */
fun List<WallModel>.isSlopedRoom() =
    this.filter { it.roofSlope != null && it.roofSlope!!.entities.isNotEmpty() }.isNotEmpty()

/**
 * Builds a closed outline from the slope points, using left as x and bottom as y, that starts and
 * ends at the origin; a wall without a slope gets null.
 */
fun WallModel.getRoofSlopeWallPath(): Path? {
    roofSlope ?: return null
    val startPoint = CGPoint.Zero
    val wallPath = Path()
    wallPath.moveTo(startPoint)

    var lastPoint: CGPoint? = null
    // Sorting by left makes the outline run from left to right; entities missing either value are
    // skipped.
    for (p in roofSlope!!.entities.sortedBy { it.getMeasurementValueForType(MeasuredType.left) }) {
        val y = p.getMeasurementValueForType(MeasuredType.bottom)
        val x = p.getMeasurementValueForType(MeasuredType.left)
        if (y != null && x != null) {
            val point = CGPoint.Make(x, y)
            // lastPoint is updated even when the point is the origin, so the drop to the baseline
            // below uses it.
            lastPoint = point
            // the path already starts at the origin
            if (point.x == startPoint.x && point.y == startPoint.y) continue
            wallPath.lineTo(point.x, point.y)
        }
    }

    // If the rightmost point is above the baseline, a vertical line drops to y 0 so the closing
    // segment runs along the base; for example points (0,0), (0,2.5) and (4,3) give lines to
    // (0,2.5), (4,3), (4,0) and then back to (0,0).
    if (lastPoint != null && lastPoint.y != 0f) {
        wallPath.lineTo(lastPoint.x, 0f)
    }

    wallPath.lineTo(startPoint.x, startPoint.y)
    wallPath.close()
    return wallPath
}

/**
 * Updates wall object position on canvas based on other points on the wall if there is no sloped roof entity
 *
 * @param pos
 * @param wallObject object to be updated
 */
fun WallModel.setWallObjectPositionWithoutSlope(pos: CGPoint, wallObject: WallObject) {
    // Clamping only happens when the wall has points; otherwise pos is stored unchanged.
    if (!allPoints.isNullOrEmpty()) {
        // x is kept between the wall's left edge and its right edge minus the scaled object width.
        pos.x = setObjectPosition(
            position = pos.x,
            leftOrTop = calculateObjectPosition(
                allPoints,
                wallObject,
                ObjectPosition.LEFT
            ),
            rightOrBottom = calculateObjectPosition(
                allPoints,
                wallObject,
                ObjectPosition.RIGHT
            )
        )

        // y is kept between the top and bottom limits, which depend on the object type.
        pos.y = setObjectPosition(
            position = pos.y,
            leftOrTop = calculateObjectPosition(
                allPoints,
                wallObject,
                ObjectPosition.TOP
            ),
            rightOrBottom = calculateObjectPosition(
                allPoints,
                wallObject,
                ObjectPosition.BOTTOM
            )
        )
    }

    // A new CGPoint is built from the clamped values, so the stored start point is a separate
    // object from the caller's pos.
    wallObject.startCGPoint = CGPoint(pos.x, pos.y)
}

/**
 * Calculate the WallObject position on the wallModel
 *
 * @param allPoints List of points that is used to define the wall
 * @param wallObject WallObject to be considered for the positioning
 * @param side Which side of object is used for calculation(i.e. Left, Right, Top, Bottom)
 * @return CGPointF x or y coordinate based on the object position.
 */
fun WallModel.calculateObjectPosition(
    allPoints: List<PointModel>?,
    wallObject: WallObject,
    side: ObjectPosition
): Float {
    // Null or empty points give 0f for every side.
    val wp = allPoints ?: return 0f
    if (wp.isEmpty()) return 0f

    when (side) {
        // Points are read by index 0 to 3, so a non-empty list needs at least four points.
        ObjectPosition.LEFT -> return wp[0].cgPointF.x
        // Windows and universal wall objects take their top limit from point 3, and other objects
        // take it from point 1.
        ObjectPosition.TOP -> if (wallObject is Window || wallObject is UniversalWallObject) return wp[3].cgPointF.y else return wp[1].cgPointF.y
        // Subtracting the scaled width keeps the object's right edge inside; for example x 500,
        // width 0.9 and scale 100 give 410.
        ObjectPosition.RIGHT -> return (wp[2].cgPointF.x - wallObject.objectSize.width * scaleFactor).toFloat()
        // Windows and universal objects subtract their full scaled height, and other objects
        // subtract half; for example y 300, height 2.0 and scale 100 give 100 for a window and 200
        // for a door.
        ObjectPosition.BOTTOM -> if (wallObject is Window || wallObject is UniversalWallObject) return (wp[1].cgPointF.y - wallObject.objectSize.height * scaleFactor).toFloat() else return (wp[1].cgPointF.y - wallObject.objectSize.height * scaleFactor / 2).toFloat()
        ObjectPosition.NONE -> return 0f
    }
}

/**
 * If leftOrTop is greater than rightOrBottom the upper bound wins, because it is checked last; for
 * example position 50 with bounds 100 and 80 becomes 100 and then 80.
 */
fun setObjectPosition(position: Float, leftOrTop: Float, rightOrBottom: Float): Float {
    var coordinate = position
    if (coordinate < leftOrTop) coordinate = leftOrTop
    if (coordinate > rightOrBottom) coordinate = rightOrBottom
    return coordinate
}

/**
 * updateMeasurements
 *
 * update measurements associated with wall model
 *
 * @receiver WallModel
 */
fun WallModel.updateMeasurements() {
    // The safe calls skip a measurement that is null, so only existing measurements take the
    // measured values.
    getMtMeasurementLength()?.value = measuredLength
    getMtMeasurementHeight()?.value = measuredHeight
}

fun WallModel.addEntityReferences() {
    // Registers the door, window and universal wall object ids on the wall under their model
    // types.
    addReference(MMModelType.DOOR, allDoorReferenceIds)
    addReference(MMModelType.WINDOW, allWindowReferenceIds)
    addReference(MMModelType.UNIVERSAL_WALL_OBJECT, allUniversalWallObjectIds)
}

/**
 * saveWallObjects
 *
 * Save wall objects, optionally updating their UCP points first
 *
 * @param wallModel
 * @param shouldUpdateUCPPoints
 * @param isAppInBackground
 * @param doorRepository
 * @param windowRepository
 * @param universalWallObjectRepository
 */
fun WallModel.saveWallObjects(
    wallModel: WallModel, shouldUpdateUCPPoints: Boolean, isAppInBackground: Boolean,
    doorRepository: DoorRepository,
    windowRepository: WindowRepository,
    universalWallObjectRepository: UniversalWallObjectRepository
) {
    // The objects come from the receiver, while UCP points are saved through the wallModel
    // argument.
    wallObjects.forEach { wallObject ->
        if (shouldUpdateUCPPoints) {
            wallModel.saveWallObjectsUCPPoints(
                wallObject, wallModel, Measr.getContext(), isAppInBackground
            )
        }
        // Measurements are refreshed from the receiver before saving, so each repository gets the
        // current values.
        wallObject.updateAssociatedMeasurements(this)
        // Wall objects of any other type are neither matched nor saved.
        when (wallObject) {
            is Door -> doorRepository.saveDoor(wallObject)
            is Window -> windowRepository.saveWindow(wallObject)
            is UniversalWallObject -> universalWallObjectRepository.saveUniversalWallObject(
                wallObject
            )
        }
    }
}

/**
 * isBracketed
 *
 * Deciding if the wall is bracketed based on wall length and objects side measures
 *
 */
fun WallModel.isBracketed(): Boolean =
    (measuredLength != 0.0 && !isProportionalLengthForWall()
            || checkObjectsForBrackets(this, false))

/**
 * calculateWallObjectHeight
 *
 * calculates wall object height
 *
 * @param endPoint
 * @param wallObject
 * @param scaleFactor
 */
fun calculateWallObjectHeight(
    endPoint: PointModel,
    wallObject: WallObject,
    scaleFactor: Double
) =
    endPoint.cgPointF.y / scaleFactor - wallObject.startCGPoint.y / scaleFactor - wallObject.measureBottom

/**
 * calculateMeasureTop
 *
 * calculate the object top measure
 *
 * @param startPoint
 * @param wallObject
 * @param scaleFactor
 */
fun calculateMeasureTop(
    startPoint: PointModel,
    wallObject: WallObject,
    scaleFactor: Double
) =
    (wallObject.startCGPoint.y / scaleFactor
            - startPoint.cgPointF.y / scaleFactor)

/**
 * calculateMeasureBottom
 *
 * calculates the object bottom measure
 *
 * @param startPoint
 * @param endPoint
 * @param wallObject
 * @param scaleFactor
 */
fun calculateMeasureBottom(
    startPoint: PointModel,
    endPoint: PointModel,
    wallObject: WallObject,
    scaleFactor: Double
) =
    endPoint.cgPointF.y / scaleFactor - startPoint.cgPointF.y / scaleFactor - wallObject.measureTop - wallObject.objectSize.height

/**
 * calculateWallObjectWidth
 *
 * calculate wall object width
 *
 * @param endPoint
 * @param wallObject
 * @param scaleFactor
 */
fun calculateWallObjectWidth(
    endPoint: PointModel,
    wallObject: WallObject,
    scaleFactor: Double
) =
    endPoint.cgPointF.x / scaleFactor - wallObject.startCGPoint.x / scaleFactor - wallObject.measureRight

/**
 * calculateMeasureRight
 *
 * calculate object right measure
 *
 * @param startPoint
 * @param endPoint
 * @param wallObject
 * @param scaleFactor
 */
fun calculateMeasureRight(
    startPoint: PointModel,
    endPoint: PointModel,
    wallObject: WallObject,
    scaleFactor: Double
) =
    endPoint.cgPointF.x / scaleFactor - startPoint.cgPointF.x / scaleFactor - wallObject.measureLeft - wallObject.objectSize.width

/**
 * calculateMeasureLeft
 *
 * calculate object left measure
 *
 * @param startPoint
 * @param wallObject
 * @param scaleFactor
 */
fun calculateMeasureLeft(
    startPoint: PointModel,
    wallObject: WallObject,
    scaleFactor: Double
) =
    (wallObject.startCGPoint.x / scaleFactor - startPoint.cgPointF.x / scaleFactor)

/**
 * createCopy
 *
 * Create a copy of the wall
 * Data required for the copied wall is UUID, created on ,Modified on, inverted x, inverted y, diagonal, associated measurements, start point and end point
 * @receiver WallModel
 */
fun WallModel.createCopy() = WallModel().apply {
    // A new identifier and fresh dates make the copy a separate entity from the source wall.
    setUUID(JsonUtils.createIdentifier())
    createdDate = DateUtils.currentDateTime
    modifiedDate = DateUtils.currentDateTime
    isInvertedOnX = this@createCopy.isInvertedOnX
    isInvertedOnY = this@createCopy.isInvertedOnY
    // Points are cloned and measurements deep-copied, not shared; wall objects, roof slope and
    // other fields are not carried over here.
    startPoint = this@createCopy.startPoint.clone()
    endPoint = this@createCopy.endPoint.clone()
    isDiagonal = this@createCopy.isDiagonal
    // A null measurement list on the source stays null on the copy.
    setAssociatedMeasurements(this@createCopy.associatedMeasurements?.map { it.deepCopy() })
}

/**
 * getDefaultSizeFromRepository
 *
 * @receiver WallObject
 * @return default size for the object type, or null for unsupported objects
 */
suspend fun WallObject.getDefaultSizeFromRepository(): UCSize? {
    // Obtain the EntryPoint
    val context = Measr.getContext()
    // The repository is fetched through a Hilt entry point on the application context, because an
    // extension function cannot take constructor injection.
    val entryPoint = EntryPointAccessors.fromApplication(
        context,
        ObjectDimensionRepositoryEntryPoint::class.java
    )
    // Retrieve the ObjectDimensionRepository
    val objectDimensionRepository = entryPoint.objectDimensionRepository()
    // Unsupported object types, or a type with a null model value, return null before any lookup
    // happens.
    val objectModelType = when (this) {
        is Door -> MMModelType.DOOR.value
        is Window -> MMModelType.WINDOW.value
        is UniversalWallObject -> MMModelType.UNIVERSAL_WALL_OBJECT.value
        else -> return null
    } ?: return null

    // The dimension model is read from a local file, and its default values are converted into a
    // UCSize.
    return with(WallObjectUtils) { objectDimensionRepository.getDimensionModelFromLocalFile(objectModelType).defaultValues.toUCSize() }
}
