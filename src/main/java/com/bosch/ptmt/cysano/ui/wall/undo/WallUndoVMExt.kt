/*
 * Extension functions on BaseViewModel that make wall edits undoable. They cover wall height,
 * windows, doors, universal wall objects, wall length and roof slope. Each function registers a
 * WallUndoEntry with the old value before it changes the model, and edits with several steps are
 * wrapped in beginUndoGrouping/endUndoGrouping so they undo as one step. Add functions hand the
 * wall's UndoManager to the new object and keep the wall's list and its references in step; remove
 * functions also delete the object through a repository. A length change recalculates estimated
 * lengths and rescales the roof slope of every wall, using lengths captured before the change.
 */
package com.bosch.ptmt.cysano.ui.wall.undo

import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.wall.WallViewModel
import com.bosch.ptmt.cysano.ui.wall.undo.wall.WallUndoEntry
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.requireWallLength
import com.bosch.ptmt.cysano.utils.updateRoofSlopePoints
import com.bosch.ptmt.cysano.wall.WallState

// region [WALL]

fun BaseViewModel.onSetHeightToAllWalls(
    sketch: MMSketch,
    wallHeight: Double,
    mtMeasurement: MTMeasurement
) {
    // The roof slope is cleared before the undo-manager check. Walls without an undo manager still
    // lose their slope, and the clearing itself is not recorded as an undo entry.
    sketch.allWallsWithoutDiagonals?.forEach { wall ->
        wall.roofSlope = null
        // Only walls that carry their own UndoManager get the new height.
        val undoManager =
            wall.undoManager ?: return@forEach
        onSetHeightToWall(wall, wallHeight, mtMeasurement, undoManager)
    }
}

fun BaseViewModel.onSetHeightToWall(
    wallModel: WallModel,
    wallHeight: Double,
    mtMeasurement: MTMeasurement,
    undoManager: UndoManager
) {
    // An exact Double comparison; if the height is unchanged, no empty undo group is opened.
    if (wallModel.measuredHeight == wallHeight) return
    // The measurement entry is registered before the height entry, and both share one group, so a
    // single undo restores both values.
    undoManager.beginUndoGrouping()
    setMtMeasurementHeightToWall(wallModel, undoManager, mtMeasurement)
    setMeasureHeightToWall(wallModel, undoManager, wallHeight)
    undoManager.endUndoGrouping()
}

fun BaseViewModel.setMeasureHeightToWall(
    wallModel: WallModel,
    undoManager: UndoManager,
    wallHeight: Double
) {
    // The entry is registered before the setter runs, so initialObject captures the old
    // measuredHeight rather than the new one.
    undoManager.registerUndoWithTarget(
        WallUndoEntry(
            this,
            undoManager,
            wallModel,
            "Set measured height",
            1,
            wallModel.measuredHeight
        )
    )
    wallModel.setMeasureHeight(wallHeight)
}

fun BaseViewModel.setMtMeasurementHeightToWall(
    wallModel: WallModel,
    undoManager: UndoManager,
    mtMeasurement: MTMeasurement
) {
    // The previous mtMeasurementHeight is captured here, before the assignment below overwrites
    // it.
    undoManager.registerUndoWithTarget(
        WallUndoEntry(
            this,
            undoManager,
            wallModel,
            "Set MTMeasured height",
            2,
            wallModel.getMtMeasurementHeight()
        )
    )
    wallModel.setMtMeasurementHeight(mtMeasurement)
}

fun BaseViewModel.onAddWindowToWall(
    wallModel: WallModel,
    window: Window,
    undoManager: UndoManager
) {
    // Adding is idempotent: a window already on the wall registers nothing and is not added twice.
    if (wallModel.getAllWindows().contains(window).not()) {
        // The entry is named for the inverse action ("Remove window"), because undoing an add
        // removes the window; the window itself is kept as initialObject.
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Remove window",
                4,
                window
            )
        )
        // The window gets the wall's UndoManager, so its own later edits land on the same undo
        // stack.
        window.undoManager = undoManager
        wallModel.getAllWindows().add(window)
        // Both the window list and the wall's references are updated, and the remove path clears
        // both again.
        wallModel.addReference(window)
    }
}

fun BaseViewModel.onRemoveWindowFromWall(
    wallModel: WallModel,
    window: Window,
    undoManager: UndoManager
) {
    // Removing a window that is not on the wall does nothing.
    if (wallModel.getAllWindows().contains(window)) {
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Add window",
                3,
                window
            )
        )
        // The stored window is deleted before it leaves the in-memory list; the undo entry still
        // holds the window object for the "Add window" step.
        windowRepository.deleteWindow(window.uuid)
        wallModel.getAllWindows().remove(window)
        wallModel.removeSingleReference(window.uuid)
    }
}

fun BaseViewModel.onAddDoorToWall(
    wallModel: WallModel,
    door: Door,
    undoManager: UndoManager
) {
    // Same idempotent pattern as windows, with the door list and the inverse "Remove door" entry.
    if (wallModel.getAllDoors().contains(door).not()) {
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Remove door",
                6,
                door
            )
        )
        door.undoManager = undoManager
        wallModel.getAllDoors().add(door)
        wallModel.addReference(door)
    }
}

fun BaseViewModel.onRemoveDoorFromWall(
    wallModel: WallModel,
    door: Door,
    undoManager: UndoManager
) {
    // Door removal follows the window removal order: register the entry, delete from the
    // repository, then update the list and references.
    if (wallModel.getAllDoors().contains(door)) {
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Add door",
                5,
                door
            )
        )
        doorRepository.deleteDoor(door.uuid)
        wallModel.getAllDoors().remove(door)
        wallModel.removeSingleReference(door.uuid)
    }
}

fun BaseViewModel.onAddUniversalWallObjectToWall(
    wallModel: WallModel,
    universalWallObject: UniversalWallObject,
    undoManager: UndoManager
) {
    // Universal wall objects follow the same add pattern as windows and doors.
    if (wallModel.allUniversalWallObjects.contains(universalWallObject)
            .not()
    ) {
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Remove universal wall object",
                8,
                universalWallObject
            )
        )
        universalWallObject.undoManager = undoManager
        wallModel.allUniversalWallObjects.add(universalWallObject)
        wallModel.addReference(universalWallObject)
    }
}

fun BaseViewModel.onRemoveUniversalWallObjectFromWall(
    wallModel: WallModel,
    universalWallObject: UniversalWallObject,
    undoManager: UndoManager
) {
    // Removal is guarded by membership, as with windows and doors.
    if (wallModel.allUniversalWallObjects.contains(universalWallObject)) {
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Add universal wall object",
                7,
                universalWallObject
            )
        )
        universalWallObjectRepository.deleteUniversalWallObject(universalWallObject.uuid)
        wallModel.allUniversalWallObjects.remove(universalWallObject)
        wallModel.removeSingleReference(universalWallObject.uuid)
    }
}

fun BaseViewModel.onSetWallLength(
    wallModel: WallModel,
    undoManager: UndoManager,
    measureLength: Double,
    isManual: Boolean,
    wallState: WallState,
    sketchModel: MMSketch?
) {
    // If the length is unchanged, nothing is registered and roof slopes are left as they are.
    if (wallModel.measuredLength == measureLength) return

    // Only non-manual updates open a group here; the end call below uses the same condition, so
    // begin and end stay paired.
    if (isManual.not()) undoManager.beginUndoGrouping()

    // Positional arguments: the old measuredLength, isManual, and the wall's state taken before
    // wallState is overwritten below, plus the sketch.
    undoManager.registerUndoWithTarget(
        WallUndoEntry(
            this,
            undoManager,
            wallModel,
            "Set measuredLength",
            9,
            wallModel.measuredLength,
            isManual,
            wallModel.wallState,
            sketchModel
        )
    )

    val isDrawingViewModel = this is DrawingViewModel
    val drawView = if (isDrawingViewModel) this as DrawingViewModel else null
    // The DrawingViewModel snapshot is preferred. Otherwise, uuid-to-length pairs are read from
    // the sketch now, before setMeasureLength changes them; a null uuid becomes an empty key.
    val lengthsBeforeThisUpdate = drawView?.wallLengthsBeforeUpdate
        ?: sketchModel?.allWallsWithoutDiagonals?.map { (it.uuid ?: "") to it.requireWallLength() }

    wallModel.measuredLength = measureLength
    wallModel.wallState = wallState

    // A length given back (a Redo) gets back as measured its length entry, which its Undo left as
    // the wall's proposed estimate; otherwise the estimate below removes it.
    if (measureLength > 0) wallModel.getAssociatedMeasurements()?.length?.proposed?.measuredElementParams
        ?.apply { state = MeasuredElementState.measured; measurement.value = measureLength }
    // Estimated lengths are recalculated before rescaling. Other walls' lengths may change here,
    // so the loop reads them afterwards.
    sketchModel?.calculateEstimatedWallLength()

    // Rescale the roof slope of every wall from its previous length to its new one
    if (lengthsBeforeThisUpdate != null && sketchModel != null) {
        sketchModel.allWallsWithoutDiagonals?.forEach { currentWall ->
            val newLength = if (wallModel.uuid == currentWall.uuid) {
                // The edited wall uses the requested length directly instead of reading it back
                // from the model.
                measureLength
            } else {
                currentWall.requireWallLength()
            }
            // Walls whose new length is zero are skipped entirely, so no slope is scaled to zero.
            if (newLength == 0.0) return@forEach
            // The old length is matched by uuid. For example, a wall that was 400 and is now 500
            // gets updateRoofSlopePoints(400, 500). A wall missing from the snapshot is not
            // rescaled, but still gets its left measurement set below.
            val entry =
                lengthsBeforeThisUpdate.firstOrNull { it.first == currentWall.uuid }
            entry?.let {
                currentWall.updateRoofSlopePoints(it.second, newLength)
            }
            // The last slope entity's left measurement is set to the wall's new length.
            currentWall.roofSlope?.entities?.lastOrNull()
                ?.setMeasurementValueForType(MeasuredType.left, newLength)
        }
    }
    if (drawView != null) {
        // The snapshot is cleared so the next length update does not reuse stale lengths.
        drawView.wallLengthsBeforeUpdate = null
    }

    if (isManual.not()) undoManager.endUndoGrouping()
}
// endregion

// region [ROOF_SLOPE]

fun BaseViewModel.onSetRoofSlope(
    wallModel: WallModel,
    undoManager: UndoManager,
    roofSlope: GeometricShape?,
    isSelectedWallPriority: Boolean
) {
    // Setting the same slope again (by equality) does nothing and registers no entry.
    if (wallModel.roofSlope == roofSlope) return

    // The sync with adjacent walls runs inside this group, so any entries it registers undo
    // together with the slope change.
    undoManager.beginUndoGrouping()

    undoManager.registerUndoWithTarget(
        WallUndoEntry(
            this,
            undoManager,
            wallModel,
            "Set roof slope",
            10,
            wallModel.roofSlope
        )
    )

    wallModel.roofSlope = roofSlope
    (this as? WallViewModel)?.syncRoofSlopeAdjacentWalls(isSelectedWallPriority)

    undoManager.endUndoGrouping()
}

fun BaseViewModel.mirrorRoofSlope(wallModel: WallModel): WallModel {
    // With no UndoManager, no entry or group is created, but the mirroring below still runs.
    wallModel.undoManager?.let { undoManager ->
        undoManager.beginUndoGrouping()
        // The wall itself is passed as initialObject.
        undoManager.registerUndoWithTarget(
            WallUndoEntry(
                this,
                undoManager,
                wallModel,
                "Mirror roof slope point",
                12,
                wallModel
            )
        )
    }

    // Left and right values are swapped on every entity that has both; entities with only one side
    // keep their values.
    wallModel.roofSlope?.entities?.forEach { entity ->
        val leftMeasurement = entity.measurements.find { it.measuredElement == MeasuredType.left }
        val rightMeasurement =
            entity.measurements.find { it.measuredElement == MeasuredType.right }
        if (leftMeasurement != null && rightMeasurement != null) {
            val temp = leftMeasurement.measuredElementParams.measurement.value
            leftMeasurement.measuredElementParams.measurement.value =
                rightMeasurement.measuredElementParams.measurement.value
            rightMeasurement.measuredElementParams.measurement.value = temp
        }
    }

    // The entity order is reversed as well, for example [A, B, C] becomes [C, B, A], so the first
    // point becomes the last.
    wallModel.roofSlope = wallModel.roofSlope?.let { it.copy(entities = it.entities.reversed()) }
    (this as? WallViewModel)?.syncRoofSlopeAdjacentWalls(true)
    // The mirrored wall is saved before the group is closed.
    wallRepository.saveWall(wallModel)
    // The safe call pairs with the begin above: both happen only when an UndoManager exists.
    wallModel.undoManager?.endUndoGrouping()
    return wallModel
}

fun BaseViewModel.onUpdateRoofSlopePoint(
    wallModel: WallModel,
    undoManager: UndoManager,
    updatedEntity: GeometricEntity,
    originalEntity: GeometricEntity
) {
    // Returns when there is no slope, or when the updated entity is already in the list, so the
    // same update is not applied twice.
    if (wallModel.roofSlope == null || wallModel.roofSlope?.entities?.contains(updatedEntity) == true)
        return

    undoManager.beginUndoGrouping()
    undoManager.registerUndoWithTarget(
        WallUndoEntry(
            this,
            undoManager,
            wallModel,
            "Update roof slope point",
            11,
            originalEntity,
            updatedEntity
        )
    )

    // indexOf is -1 when the original entity is absent. The entry, the group and the sync still
    // run, but no entity is replaced.
    val indexOf = wallModel.roofSlope?.entities?.indexOf(originalEntity) ?: -1

    if (indexOf >= 0) {
        // The entities are copied into a new mutable list, one element is replaced, and the copy
        // is assigned back, so the property receives a new list.
        wallModel.roofSlope = wallModel.roofSlope?.let { it.copy(entities = it.entities.toMutableList().apply {
            set(indexOf, updatedEntity)
        }) }
    }
    (this as? WallViewModel)?.syncRoofSlopeAdjacentWalls(true)
    undoManager.endUndoGrouping()
}
// endregion
