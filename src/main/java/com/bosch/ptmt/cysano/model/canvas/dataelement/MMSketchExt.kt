/*
 * Extension functions on MMSketch that build a display path from the sketch's project, canvas and
 * own name, and that apply an edited wall to the sketch. Both find the parent canvas by scanning
 * the active canvases. modifyWall records every non-diagonal wall length first, then registers an
 * undo snapshot, mutates the wall, updates the other walls and recomputes lengths. It ends by
 * rescaling each wall's roof slope from its old length to its new one.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.findProjectForCanvas
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.bosch.ptmt.cysano.utils.requireWallLength
import com.bosch.ptmt.cysano.utils.updateRoofSlopePoints
import com.github.michaelbull.result.get
import com.google.gson.GsonBuilder

/**
 * Names are joined in the order project, canvas, sketch, so project "A", canvas "B" and sketch "C"
 * give "A/ B/ C". A null project or a home-workspace project is dropped, and so is a canvas that
 * is not found.
 */
@JvmOverloads
fun MMSketch.getFullyQualifiedName(
    separator: String = "/ ",
    localCanvasRepository: LocalCanvasRepository,
    localProjectRepository: ProjectRepository,
    parentProject: ProjectModel? = getParentCanvas(localCanvasRepository)?.findProjectForCanvas(
        localProjectRepository
    )
): String =
    listOfNotNull(
        parentProject.takeIf { it?.isHomeWorkspace != true },
        getParentCanvas(localCanvasRepository),
        this
    ).joinToString(separator = separator) {
        it.name
    }

/**
 * Gets the parent canvas of the current mmSketch, found as the first active canvas whose sketch references
 * contain this sketch's uuid
 */
fun MMSketch.getParentCanvas(localCanvasRepository: LocalCanvasRepository): CanvasModel? {
    // get() turns an error result into null, so a failed repository read returns null in the same
    // way as finding no canvas.
    return localCanvasRepository.getAllActiveCanvases().get()
        ?.firstOrNull { canvas ->
            canvas.sketchReferences().contains(this.uuid)
        }
}



fun MMSketch.modifyWall(wallModelCopy: WallModel, margePoint: PointModel?) {
    var wallModel: WallModel? = null
    val wallUuidDistances = mutableListOf<Pair<String, Double>>()
    // Only the first wall whose uuid matches the copy becomes wallModel.
    allWalls.forEach { wall ->
        wall?.let {
            // collect the wall lengths before any wall points are changed
            when {
                wallModelCopy.uuid == it.uuid && wallModel == null -> {
                    wallModel = it
                }
            }
            if (!it.isDiagonal) {
                wallUuidDistances.add(Pair(it.uuid ?: "", it.requireWallLength()))
            }
        }
    }
    // If no wall matches, nothing is changed and no undo entry is registered.
    if (wallModel == null) return

    // The Gson round trip makes a separate WallModel holding the pre-edit values. Special
    // floating-point values such as NaN are allowed to serialize.
    val gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
    val undoManager = this.undoManager
    if (undoManager != null) {
        // The undo entry is registered before the fields below are overwritten, so it captures the
        // old state. Without an undo manager, the edit is applied with no undo entry.
        undoManager.registerUndoWithTarget(
            SketchUndoEntry(
                null,
                this,
                undoManager,
                "Modify wall",
                17,
                gson.fromJson(gson.toJson(wallModel!!), WallModel::class.java),
                margePoint,
                WallModel::class.java
            )
        )
    }
    // wallModel is a var captured by the lambda above, so it needs !! even after the null return.
    wallModel!!.endPointModel = wallModelCopy.endPointModel
    wallModel!!.startPointModel = wallModelCopy.startPointModel
    wallModel!!.roofSlope = wallModelCopy.roofSlope

    // Walls are compared by reference, so only the edited instance itself is skipped.
    allWalls.filter { it !== wallModel }.forEach { updateConnectedWall(it, wallModelCopy) }
    this.calculateEstimatedWallLength()

    allWallsWithoutDiagonals.forEach { wallSegment ->
        val updatedWallLength = wallSegment.requireWallLength()
        // A wall missing from the earlier snapshot keeps its roof slope points unchanged, but its
        // last entity still gets the new length.
        val previousWallLength = wallUuidDistances.find { it.first == wallSegment.uuid }

        previousWallLength?.let {
            // For example, a wall that grew from 4.0 to 5.0 is passed 4.0 and 5.0.
            wallSegment.updateRoofSlopePoints(
                it.second, updatedWallLength
            )
        }
        // the last roof slope entity carries the wall length as its left measurement
       wallSegment.roofSlope?.entities?.lastOrNull()
            ?.setMeasurementValueForType(MeasuredType.left, updatedWallLength)
    }
}
