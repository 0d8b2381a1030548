/*
 * Furnishes and measures a room sketch for tests. Doors and windows are spread one per wall, with
 * the last wall taking the rest, and each object is centered along its wall through
 * WallModelUtils. updateRoomWalls pairs each sketch wall with the test room's options by index and
 * sends measured walls through updateWallMeasurement, which reaches updateSelectedWall. That
 * function snapshots every wall for undo, applies the new length, rescales all walls and grows the
 * sketch when the room outgrows its border, all inside one undo group.
 */
package com.bosch.ptmt.cysano.testdata.objectsonsketch.room.helpers

import android.content.Context
import android.graphics.PointF
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import app.model.testroom.TestRoom
import com.bosch.ptmt.cysano.utils.WallModelUtils
import com.bosch.ptmt.cysano.wall.WallState
import com.google.gson.Gson

fun addDoorsAndWindowsOnRoom(
    allWalls: List<WallModel>,
    doorsToAdd: Int,
    windowsToAdd: Int
) {
    // Example with four walls, six doors and one window: walls 0 to 2 get one door each (remaining
    // 5, 4, 3), wall 0 also takes the window, and wall 3 takes the last three doors. The loop
    // stops early once both counts reach zero, and an empty wall list adds nothing.
    var doorToBeAdded = doorsToAdd
    var windowToBeAdded = windowsToAdd
    allWalls.forEachIndexed { index, currentWallModel ->
        val lastWall = index == allWalls.size - 1
        doorToBeAdded = addObjectToWall(
            remainingObjects = doorToBeAdded,
            isLastWall = lastWall,
            addObject = { currentWallModel.addDoor() }
        )
        windowToBeAdded = addObjectToWall(
            remainingObjects = windowToBeAdded,
            isLastWall = lastWall,
            addObject = { currentWallModel.addWindow() }
        )
        if (windowToBeAdded == 0 && doorToBeAdded == 0)
            return
    }
}

// Adds one object per wall; the last wall takes all remaining objects
fun addObjectToWall(
    remainingObjects: Int,
    isLastWall: Boolean,
    addObject: () -> Unit
): Int {
    if (remainingObjects <= 0) return 0
    // On a non-last wall the range holds exactly one element, so one object is added and the count
    // drops by one. On the last wall it holds remainingObjects elements, so the result is 0. Zero
    // or negative input adds nothing and returns 0.
    val range = if (isLastWall) remainingObjects downTo 1 else remainingObjects downTo remainingObjects
    range.forEach { addObject.invoke() }
    return remainingObjects - range.count()
}

private fun WallModel.addDoor() {
    // createDoor may return null; in that case apply is skipped and the wall gets no door.
    val door = createDoor(touch = CGPoint())
    door?.apply {
        val wallLength = this@addDoor.getWallLength()

        // This is the object's width as a share of length(), scaled to wallLength; centering then
        // subtracts half of it from the wall middle. Example: wallLength 4, width 0.8 and length()
        // 4 give 0.8, and a start distance of 1.6.
        var xLocationOnWall: Float =
            (wallLength * getObjectSize().width / this@addDoor.length()).toFloat()
        var distanceFromStartPoint: Float = (wallLength / 2 - xLocationOnWall / 2).toFloat()

        // Because the distance plus the width equals wallLength/2 plus half the width, the first
        // branch fires only when the object is wider than the wall, setting the distance to
        // wallLength minus the width. The second branch then catches only an object exactly as
        // wide as the wall, giving -1.
        if (distanceFromStartPoint + xLocationOnWall > wallLength) {
            // check for overflow
            distanceFromStartPoint = (wallLength - xLocationOnWall).toFloat()
        } else if (distanceFromStartPoint <= 0f) {
            // check for underflow
            distanceFromStartPoint = -1f
        }
        this.distanceFromStartPoint = distanceFromStartPoint

        //Setting width
        val mtMeasurement: MTMeasurement = MTMeasurementConverterImpl().createMtMeasurementItem(
            getObjectSize().width.toDouble(),
            1
        )
        // The width is stored as a measurement item built from the object size, before the
        // position is computed from the wall rect.
        this.width = mtMeasurement
        val cgRect = this@addDoor.rect

        // Places the door in the wall view, using the wall rect and the start distance chosen
        // above.
        WallModelUtils.calculateObjectPositionForWallView(
            cgRect, distanceFromStartPoint, this, this@addDoor
        )
    }
}

private fun WallModel.addWindow() {
    val window = createWindow(touch = CGPoint())
    window?.apply {
        val wallLength = this@addWindow.getWallLength()
        // Uses the same width share and centering as addDoor, including the overflow and -1 cases
        // below.
        var xLocationOnWall: Float =
            (wallLength * (getObjectSize().width) / this@addWindow.length()).toFloat()
        var distanceFromStartPoint = (wallLength / 2 - xLocationOnWall / 2).toFloat()

        if (distanceFromStartPoint + xLocationOnWall > wallLength) {
            // check for overflow
            distanceFromStartPoint = (wallLength - xLocationOnWall).toFloat()
        } else if (distanceFromStartPoint <= 0f) {
            // check for underflow
            distanceFromStartPoint = -1f
        }
        this.distanceFromStartPoint = distanceFromStartPoint

        //Setting width
        val mtMeasurement: MTMeasurement = MTMeasurementConverterImpl().createMtMeasurementItem(
            getObjectSize().width.toDouble(),
            1
        )
        this.width = mtMeasurement

        // Centers the window vertically at half the gap between measuredHeight and the window
        // height, never below 0. Example: height 2.5 and a 1.2 window give 0.65; a window taller
        // than the wall starts at 0.
        this.startPoint[1] = 0.0.coerceAtLeast(
            (this@addWindow.measuredHeight - getObjectSize().height)
        ).toFloat() / 2
        val cgRect = this@addWindow.rect
        WallModelUtils.calculateObjectPositionForWallView(
            cgRect, distanceFromStartPoint, this, this@addWindow
        )
    }
}

fun updateRoomWalls(context: Context, sketch: MMSketch, testRoom: TestRoom) {
    sketch.allWalls.forEachIndexed { index, currentWall ->
        val (wallMeasurement, isWallMeasured) = testRoom.wallsOptions[index]
        if (isWallMeasured)
            // A new MeasurementElement is created for each wall, and settings come from the shared
            // LocalSettings instance.
            updateWallMeasurement(
                context = context,
                sketch = sketch,
                measurementElement = MeasurementElement(),
                value = wallMeasurement,
                settings = LocalSettings.getInstance(),
                wallModel = currentWall
            )
    }
}

fun updateSelectedWall(
    selectedWallModel: WallModel,
    convertedValue: Double,
    isManual: Boolean,
    sketch: MMSketch,
    context: Context
) {
    // The group opened here is closed by endUndoGrouping at the end, so the snapshots, rescales
    // and raw-size change undo as one step. With no undoManager these calls are skipped.
    sketch.undoManager?.enableUndoRegistration()
    sketch.undoManager?.beginUndoGrouping()
    // Register a copy of every wall so the change can be undone
    for (model: WallModel? in sketch.allWalls) {
        val gson = Gson()
        // Serializing to JSON and back yields a separate WallModel, so later edits to the live
        // wall do not change the registered snapshot.
        var data = gson.toJson(model)
        val wallCopy: WallModel = gson.fromJson(data, WallModel::class.java)
        sketch.registerForUndo(wallCopy)
    }

    // An already measured wall has its length set to 0 and all walls rescaled before the new value
    // is applied, so this case runs two rescale passes.
    if (selectedWallModel.wallState == WallState.MEASURED) {
        selectedWallModel.measuredLength = 0.0
        WallModelUtils.scaleWithConstraint(sketch.allWalls)
    }

    selectedWallModel.measuredLength = convertedValue

    // Manual values leave the wall PROPOSED; only non-manual ones mark it MEASURED, which also
    // makes the branch above run on the next update.
    selectedWallModel.wallState = if (isManual) WallState.PROPOSED else WallState.MEASURED

    WallModelUtils.scaleWithConstraint(sketch.allWalls)

    val coordinateSystem: ICoordinateSystem = Measr.getMmCordinateSystemprovider().coordinateSystem
    // The border dimension is converted from pixels into the coordinate system's units so it can
    // be compared with the room rect below.
    val borderSize: Float = coordinateSystem.getUCFloat(context.resources.getDimensionPixelSize(R.dimen.border_size).toFloat())
    // rawSize must be a PointF; any other type makes this cast throw.
    val rawSize = sketch.rawSize as PointF
    val borderedWidth = rawSize.x - borderSize * 2
    val borderedHeight = rawSize.y - borderSize * 2
    val ucSize = coordinateSystem.getUCRect(sketch.roomCGRect).size

    // Enlarge the sketch when the room no longer fits inside the border
    if (ucSize.width > borderedWidth || ucSize.height > borderedHeight) {
        // The new raw size is a square: the room's larger side plus one border plus 20. Example: a
        // border of 10 on a 500 by 500 raw size leaves 480 by 480, and a 520 by 300 room gives 550
        // by 550.
        val size =
            ucSize.width.coerceAtLeast(ucSize.height) + borderSize + 20
        sketch.setRawSizeWithUndoAction(
            size.toFloat(),
            size.toFloat()
        )
    }
    // Closes the group opened at the start; every path through the function reaches this call.
    sketch.undoManager?.endUndoGrouping()
}
