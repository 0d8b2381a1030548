/*
 * Turns a simplified finger-drawn polyline into saved wall models and keeps the sketch, its walls
 * and their objects stored through the repositories inherited from BaseViewModel.
 * drawSimplifiedDrawing is the main path: it straightens the closing walls, snaps each segment to
 * horizontal or vertical, builds each wall (snapping the first and last to nearby free wall ends
 * when drawing starts from a free edge), then runs filterWall to merge collapsed corners and
 * groups the new walls for undo. The points in the array are mutated in place, so a snap on one
 * segment's end also moves the next segment's start.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.Point
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToWallViewActivityForResult
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.checkObjectsForBrackets
import com.bosch.ptmt.cysano.utils.saveWallObjects
import com.bosch.ptmt.cysano.utils.updateWalls
import com.bosch.ptmt.cysano.wall.WallState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.abs

/**
 * Implements the dialog, action bar and input interaction interfaces so that one view model
 * receives every callback from the drawing screen.
 */
class DrawingViewModel : BaseViewModel(), BottomSheetDialogInteraction, BottomActionBarInteraction,
    SelectedWallIDialogInteraction, BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, InteractionHintInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction,
    BottomSheetRenameInteraction, BoschTextInputInteraction, MeasurementListInteraction,
    BottomSheetPresentationInteraction {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and keeps the last wall added
         * by drawSimplifiedDrawing even across view models.
         */
        private var newlyAddedWall: WallModel? = null
    }

    /**
     * Updated by sendShouldShowBracketInfoDialogEvent and must be initialised before that method
     * runs.
     */
    private lateinit var _shouldShowBracketInfoDialog: MutableStateFlow<Boolean>

    /**
     * With exactly two points the single wall is both first and last, so only then is its end
     * looked up near an existing free wall end; longer drawings leave the last wall to
     * createFinalFreeEdgeWallModel.
     */
    private fun createInitialFreeEdgeWallModel(
        simplifiedPoints: Array<Point>,
        startingPoint: Point,
        endingPoint: Point,
        selectedFreeEdgePoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        sketch: MMSketch
    ): WallModel {
        if (simplifiedPoints.size != 2) return saveWallModel(
            startingPoint, endingPoint, selectedFreeEdgePoint, null, isWallDrawnFromFreeEdge, sketch
        )
        // Searches all walls for a free end within 100 of where the drawn wall stops.
        val availablePoint =
            SketchUtils.findFirstFreePointCloseTo(sketch.allWalls, endingPoint, 100.0)
        return if (availablePoint == null) {
            // Only when no free end is close is the wall straightened against the selected free
            // edge, so an attached end takes priority over straightening.
            adjustPointsToFreeEdge(startingPoint, endingPoint, selectedFreeEdgePoint)
            saveWallModel(
                startingPoint, endingPoint, selectedFreeEdgePoint, null, isWallDrawnFromFreeEdge,
                sketch,
            )
        } else {
            saveWallModel(
                startingPoint, endingPoint, selectedFreeEdgePoint, availablePoint,
                isWallDrawnFromFreeEdge, sketch,
            )
        }
    }

    /**
     * Connects the last drawn wall to a free wall end within 100 of its final point, or saves it
     * unattached when none is found.
     */
    private fun createFinalFreeEdgeWallModel(
        sketch: MMSketch, pointFinal: Point, pointInitial: Point, isWallDrawnFromFreeEdge: Boolean
    ): WallModel {
        val availablePoint =
            SketchUtils.findFirstFreePointCloseTo(sketch.allWalls, pointFinal, 100.0)
        return if (availablePoint == null) {
            saveWallModel(
                pointInitial, pointFinal, null, null, isWallDrawnFromFreeEdge, sketch,
            )
        } else {
            saveWallModel(
                pointInitial, pointFinal, null, availablePoint, isWallDrawnFromFreeEdge, sketch,
            )
        }
    }

    /**
     * Moves both wall ends onto the selected free edge's axis when the start lies within 21 of it
     * on that axis. Example: edge at x 200, y 500 and start at 210, 300 give dx 10, dy 200, so
     * both ends get the edge's x. Mutates the given points, which are the caller's array entries.
     */
    private fun adjustPointsToFreeEdge(
        startingPoint: Point,
        endingPoint: Point,
        selectedFreeEdgePoint: PointModel?
    ) {
        selectedFreeEdgePoint?.let {
            // Requires both a small offset and that the offset is the smaller of the two, so a
            // start diagonal to the edge is left alone.
            val isVerticalStraightenedApplicable = abs(startingPoint.x - it.cgPointF.x) <=
                    21.0f && abs(startingPoint.x - it.cgPointF.x) < abs(
                startingPoint.y - it.cgPointF.y
            )
            if (isVerticalStraightenedApplicable) {
                startingPoint.x = it.cgPointF.point.x
                endingPoint.x = it.cgPointF.point.x
            } else if (abs(startingPoint.y - it.cgPointF.y) <= 21.0f &&
                abs(startingPoint.x - it.cgPointF.x) > abs(startingPoint.y - it.cgPointF.y)
            ) {
                startingPoint.y = it.cgPointF.point.y
                endingPoint.y = it.cgPointF.point.y
            }
        }
    }

    /**
     * Aligns the last two points with the first point when the drawing has at least five points
     * (four walls) and its end is near its start, so the room closes on a straight wall.
     */
    private fun straightenTheWallsForRoomWithMoreThanThreeWalls(
        simplifiedPoints: Array<Point>, straightenOffset: Int, sketch: MMSketch
    ) {
        // straighten last two walls for rooms greater than three walls
        if (simplifiedPoints.size > 4) {
            val secondLastPoint = simplifiedPoints[simplifiedPoints.size - 2]
            val lastPoint = simplifiedPoints[simplifiedPoints.size - 1]
            val firstPoint = simplifiedPoints[0]

            // Example with offset 150: second last 100, 400, last 130, 100, first 120, 95 gives dx
            // 30 under both 150 and dy 300, and the end lies within 100 of the start, so both
            // points take x 120.
            if (abs(secondLastPoint.x - lastPoint.x) <= straightenOffset && abs(secondLastPoint.x - lastPoint.x) < abs(
                    secondLastPoint.y - lastPoint.y
                ) &&
                sketch.isDistanceWithinLimit(
                    startPoint = PointModel(CGPoint(lastPoint.x, lastPoint.y)),
                    endPoint = PointModel(CGPoint(firstPoint.x, firstPoint.y)),
                    distanceToStraighten = 100.0
                )
            ) {
                secondLastPoint.x = firstPoint.x
                lastPoint.x = firstPoint.x
                // The array slots get fresh Point copies, so later edits in drawSimplifiedDrawing
                // act on these copies rather than on the objects passed in.
                simplifiedPoints[simplifiedPoints.size - 2] =
                    Point(secondLastPoint.x, secondLastPoint.y)
                simplifiedPoints[simplifiedPoints.size - 1] =
                    Point(lastPoint.x, lastPoint.y)
            } else if (abs(secondLastPoint.y - lastPoint.y) <= straightenOffset && abs(secondLastPoint.x - lastPoint.x) > abs(
                    secondLastPoint.y - lastPoint.y
                ) &&
                sketch.isDistanceWithinLimit(
                    startPoint = PointModel(CGPoint(lastPoint.x, lastPoint.y)),
                    endPoint = PointModel(CGPoint(firstPoint.x, firstPoint.y)),
                    distanceToStraighten = 100.0
                )
            ) {
                secondLastPoint.y = firstPoint.y
                lastPoint.y = firstPoint.y

                simplifiedPoints[simplifiedPoints.size - 2] =
                    Point(secondLastPoint.x, secondLastPoint.y)
                simplifiedPoints[simplifiedPoints.size - 1] =
                    Point(lastPoint.x, lastPoint.y)
            }
        }
    }

    /**
     * Opens the wall view screen for the given wall; a blank wall id makes it do nothing.
     */
    fun onViewWalls(
        wallLength: Double,
        wallId: String,
        sketchId: String,
        fromSketch: Boolean,
        isWallModified: Boolean,
        sketchRawSize: FloatArray,
    ) {
        if (wallId.isBlank()) {
            return
        }
        val action = ToWallViewActivityForResult(
            wallLength,
            wallId,
            sketchId,
            fromSketch,
            isWallModified,
            sketchRawSize,
        )
        goTo(action)
    }

    /**
     * Returns true as soon as one wall is measured or proposed with a non-zero, non-proportional
     * measured length, or holds objects with brackets. Example: a MEASURED wall of 2.5 that is not
     * proportional returns true; a null sketch returns false.
     */
    fun isBracketed(sketch: MMSketch?): Boolean {
        sketch?.allWalls?.forEach { wall ->
            val isWallStateMeasuredOrProposed =
                wall.wallState == WallState.MEASURED || wall.wallState == WallState.PROPOSED
            val measuredLengthIsZero =
                wall.measuredLength == 0.0
            val isBracketWithProportionalLength = wall.isProportionalLength
            val isBracketed =
                isWallStateMeasuredOrProposed && (!measuredLengthIsZero && !isBracketWithProportionalLength)

            val containsBracketedObjects =
                wall.checkObjectsForBrackets(true)
            if (isBracketed || containsBracketedObjects) {
                return true
            }
        }
        return false
    }

    fun sendShouldShowBracketInfoDialogEvent() {
        // The dialog should show only while the preference says the bracket info has not been
        // shown yet.
        _shouldShowBracketInfoDialog.value = !MMPreference.getInstance().bracketShownFlag
    }

    /**
     * Saves the wall first, then its door, window and universal objects.
     */
    fun saveWall(wallModel: WallModel, appInBackground: Boolean) {
        wallRepository.saveWall(wallModel)
        wallModel.saveWallObjects(
            wallModel,
            true,
            appInBackground,
            wallRepository.doorRepository,
            wallRepository.windowRepository,
            universalWallObjectRepository
        )
    }

    fun isOnlyMeasuredWall(wallModel: WallModel, sketch: MMSketch): Boolean {
        val allWalls = sketch.allWalls
        val wallsWithMeasuredLength = allWalls.filter { it.measuredLength > 0 }
        // Uses identity, so an equal but different wall instance does not count.
        return wallsWithMeasuredLength.size == 1 && wallsWithMeasuredLength.first() === wallModel
    }

    /**
     * When modified, the sketch's date is set before saving so the stored sketch carries it, and
     * the parent canvas and project dates are updated with it.
     */
    fun saveSketch(
        sketch: MMSketch,
        isModified: Boolean,
        shouldSaveWallObjectsUCPPoints: Boolean
    ) {
        if (isModified) {
            sketch.modifiedDate = DateUtils.getCurrentDateTime()
            canvasUUID?.let {
                localCanvasRepository.updateModifiedDate(it)
            }
            projectUUID?.let {
                projectRepository.updateModifiedDate(it)
            }
        }
        sketchRepository.saveLocalSketch(sketch)

        // The first saved sketch fixes sketchUUID; later saves never overwrite it.
        if (sketchUUID.isNullOrEmpty()) {
            sketchUUID = sketch.uuid
        }

        // Walls are written after the sketch, each through wallRepository.saveWall, along with
        // their objects.
        sketch.updateWalls(
            shouldSaveWallObjectsUCPPoints,
            wallRepository.doorRepository,
            wallRepository.windowRepository,
            universalWallObjectRepository,
        ) { wall -> wallRepository.saveWall(wall) }
    }

    /**
     * Does nothing for an empty array; a single point makes no walls but still runs filterWall and
     * undo grouping.
     */
    fun drawSimplifiedDrawing(
        simplifiedPoints: Array<Point>,
        isWallDrawnFromFreeEdge: Boolean,
        selectedFreeEdgePointModel: PointModel?,
        sketch: MMSketch
    ) {
        var wall: WallModel
        val addedWalls = ArrayList<WallModel>()
        if (simplifiedPoints.isNotEmpty()) {
            // The snapping tolerance is 52 dp, converted to pixels, so it scales with screen
            // density.
            val straightenOffset = Dimensions.dpToPx(52)
            // Clears the stored previous end point so the new drawing does not join a point left
            // from earlier input.
            sketch.prevEndPoint = null

            straightenTheWallsForRoomWithMoreThanThreeWalls(
                simplifiedPoints,
                straightenOffset,
                sketch
            )

            // Segment i runs from point i to point i + 1; because the end point is also the next
            // start, snapping carries along the chain.
            for (i in 0 until simplifiedPoints.size - 1) {
                val startingPoint = simplifiedPoints[i]
                val endingPoint = simplifiedPoints[i + 1]
                // Example with offset 150: start 0, 0 and end 30, 400 give dx 30 under 150 and
                // below dy 400, so the end moves to x 0 and the wall becomes vertical.
                if (abs(startingPoint.x - endingPoint.x) <= straightenOffset &&
                    abs(startingPoint.x - endingPoint.x) < abs(startingPoint.y - endingPoint.y)
                ) {
                    endingPoint.x = startingPoint.x
                } else if (abs(startingPoint.y - endingPoint.y) <= straightenOffset &&
                    abs(startingPoint.x - endingPoint.x) > abs(startingPoint.y - endingPoint.y)
                ) {
                    endingPoint.y = startingPoint.y
                }
                // Stops the whole drawing at the first segment whose length the sketch rejects;
                // filterWall and the undo grouping below then do not run.
                if (!sketch.checkIfWallLengthIsValid(startingPoint, endingPoint)) {
                    return
                }

                wall = when {
                    // With two points both this branch and the final one match index 0; the when
                    // picks this one, which handles the end snapping itself.
                    isWallDrawnFromFreeEdge && i == 0 -> {
                        createInitialFreeEdgeWallModel(
                            simplifiedPoints,
                            startingPoint,
                            endingPoint,
                            selectedFreeEdgePointModel,
                            isWallDrawnFromFreeEdge,
                            sketch,
                        )
                    }
                    isWallDrawnFromFreeEdge && i == simplifiedPoints.size - 2 -> {
                        createFinalFreeEdgeWallModel(
                            sketch,
                            endingPoint,
                            startingPoint,
                            isWallDrawnFromFreeEdge,
                        )
                    }
                    else -> {
                        saveWallModel(
                            startingPoint, endingPoint, null, null,
                            isWallDrawnFromFreeEdge, sketch,
                        )
                    }
                }
                // Skips a wall that saveWallModel returned already in this drawing so it is
                // neither added nor given heights twice.
                if (!addedWalls.contains(wall)) {
                    addedWalls.add(wall)
                    newlyAddedWall = wall

                    // New walls copy their heights from the first non-diagonal wall in the sketch,
                    // which is the new wall itself when the sketch held none before.
                    val firstNewWall = sketch.allWallsWithoutDiagonals.firstOrNull()

                    firstNewWall?.mtMeasurementHeight?.let {
                        wall.mtMeasurementHeight = it
                    }
                    firstNewWall?.let {
                        wall.setMeasureHeight(it.measuredHeight)
                    }
                }
            }
            filterWall(sketch)
            handleUndoGroupingForNewWalls(sketch, addedWalls)
        }
    }

    /**
     * Returns the single wall with a measured length, or null when there are none or more than
     * one.
     */
    fun getWallModelForRescale(sketch: MMSketch): WallModel? {
        val allWalls = sketch.allWalls
        val wallsWithMeasuredLength = allWalls.filter { it.measuredLength > 0 }
        if (wallsWithMeasuredLength.size == 1) {
            return wallsWithMeasuredLength.first()
        }
        return null
    }

    /**
     * Both ends refer to the same PointModel, so the diagonal starts with zero length until one
     * end is replaced.
     */
    fun createDiagonalWithStartPoint(startPoint: PointModel, undoManager: UndoManager) =
        WallModel().apply {
            identifier = JsonUtils.createIdentifier()
            isDiagonal = true
            isWallTapped = false
            modifiedDate = DateUtils.getCurrentDateTime()
            startPointModel = startPoint
            endPointModel = startPoint
            setUndoManager(undoManager)
        }

    /**
     * Compares by equals, and returns null when the point is at neither end of the wall.
     */
    private fun getOtherPoint(wall: WallModel, point: PointModel?): PointModel? {
        if (wall.startPointModel == point)
            return wall.endPointModel
        else if (wall.endPointModel == point)
            return wall.startPointModel
        return null
    }

    // Walks the chain of connected walls, straightening them and removing walls whose ends collapse together.
    fun filterWall(sketch: MMSketch) {
        // Starts at the first wall, or at a wall with a free end so the walk runs along an open
        // chain from its loose end.
        val allWalls = sketch.allWalls
        val startPoint = allWalls.firstOrNull()
        var endPoint: PointModel? = startPoint?.endPointModel
        var selectedWall: WallModel? = startPoint

        val freeEndPair = sketch.anyFreeEndWallModel

        if (freeEndPair != null) {
            val commonPoint = freeEndPair.first
            endPoint = getOtherPoint(freeEndPair.second, commonPoint)
            selectedWall = freeEndPair.second
        }
        // Holds the last kept point and wall; it stays put when a wall is deleted so the next wall
        // is compared with the same predecessor.
        var wallStack = android.util.Pair(endPoint, selectedWall)

        var nextPair = sketch.getNextPoint(endPoint, selectedWall)

        var i = 0
        // Stops when there is no connected wall, when the walk is back at the start wall, or after
        // as many steps as there are walls, which bounds the loop even on a ring.
        while (nextPair != null && selectedWall !== nextPair.second && i < sketch.allWalls.size) {
            // The far end of the next wall, and the end of the previous wall opposite that point,
            // null when that wall does not touch it.
            val secondLastPoint = getOtherPoint(nextPair.second, nextPair.first)
            val lastPoint = getOtherPoint(wallStack.second!!, secondLastPoint)
            val nearestToPoint = nextPair.first

            // Marks the next wall for removal when the previous wall's far end lies within 30 of
            // the joint, which means the corner has folded back.
            var filterStatus = shouldDeleteWall(sketch, lastPoint, nearestToPoint, secondLastPoint)

            if (secondLastPoint != null && lastPoint != null && !filterStatus) {
                updateWallPosition(lastPoint, nearestToPoint, secondLastPoint)
                // A wall that ends with zero length after the joint is moved is removed as well.
                if (nextPair.second?.length() == 0.0) {
                    filterStatus = true
                }
            }

            if (filterStatus) {
                // Removes the wall from the sketch, its references and storage only once, even if
                // it was reached again.
                if (nextPair.second in sketch.allWalls) {
                    sketch.allWalls.remove(nextPair.second)
                    sketch.removeSingleReference(nextPair.second.identifier)
                    wallRepository.deleteWall(nextPair.second.uuid)
                }
                nextPair = sketch.getNextPoint(nextPair.first, nextPair.second)

                // Reconnects the wall after the removed one: the end that sat on the old joint now
                // uses secondLastPoint, so the chain has no gap.
                if (nextPair != null && nextPair.second !== wallStack.second) {
                    if (nextPair.second.endPointModel === nearestToPoint) {
                        nextPair.second.endPointModel = secondLastPoint
                    } else {
                        nextPair.second.startPointModel = secondLastPoint
                    }
                }
            } else {
                wallStack = nextPair
                nextPair = sketch.getNextPoint(nextPair.first, nextPair.second)
            }
            i++
        }
    }

    /**
     * True only when both outer points exist and the first is within 30 of the joint point.
     */
    private fun shouldDeleteWall(
        sketch: MMSketch,
        firstPoint: PointModel?,
        nearestToPoint: PointModel,
        secondLastPoint: PointModel?,
    ) = firstPoint != null &&
            sketch.isDistanceLessThanNearDistance(firstPoint, nearestToPoint, 30.0) &&
            secondLastPoint != null
}
