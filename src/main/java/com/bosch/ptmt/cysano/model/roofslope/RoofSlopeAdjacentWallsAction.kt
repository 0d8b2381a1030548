/*
 * Keeps the roof-slope heights of a selected wall and its two neighbouring walls in agreement
 * where they meet, then saves the changed walls through the repository. invoke finds the selected
 * wall in allWalls and looks for a previous and a next wall that share a corner with it. It runs
 * the previous-side sync before the next-side sync, and each one changes the WallModel objects in
 * place. At each corner the selected wall's slope point is copied onto the neighbour, unless only
 * the neighbour's point is measured and the selected wall lacks priority; then the copy goes the
 * other way. Missing slopes are created as DOUBLE_HEIGHT slopes, and a slope left entirely at its
 * wall height is dropped.
 */
package com.bosch.ptmt.cysano.model.roofslope

import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.functionality.Action
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.getAssociatedMeasurementForType
import com.bosch.ptmt.cysano.model.getMeasuredElementStateForType
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.setMeasuredElementStateForType
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.utils.isMeasured
import javax.inject.Inject

/**
 * Holds no state of its own; every change is made on the WallModel instances passed in the input
 * and persisted through wallRepository.saveWall.
 */
class RoofSlopeAdjacentWallsAction @Inject constructor(
    private val wallRepository: WallRepository
) : Action<RoofSlopeAdjacentWallsInput, Boolean> {
    /**
     * Returns true when either neighbour side reports a change. If the uuid is absent it returns
     * false and saves nothing; otherwise the selected wall is saved every time, even when nothing
     * changed.
     */
    override fun invoke(input: RoofSlopeAdjacentWallsInput): Boolean {
        var isUpdated = false
        // Matching is by uuid, so input.selectedWallModel may be a different object from the list
        // entry. Neighbours are found from the list entry's coordinates, but all edits and the
        // final save go to input.selectedWallModel.
        val selectedWallIndex = input.allWalls.indexOfFirst { it.uuid == input.selectedWallModel.uuid }
        if (selectedWallIndex < 0) return false
        val prevWall = getPreviousWallModel(selectedWallIndex, input.allWalls)
        if (prevWall != null) {
            isUpdated = syncWithPrevWallRoofSlope(
                input.selectedWallModel,
                prevWall,
                input.allWalls,
                input.isSelectedWallPriority
            )
        }
        // Runs after the previous side, so it sees any slope that step created or removed on the
        // selected wall. For example, a slope just copied from the previous wall sends this side
        // into the existing-slope branch.
        val nextWall = getNextWallModel(selectedWallIndex, input.allWalls)
        if (nextWall != null) {
            val isWallUpdate = syncWithNextWallRoofSlope(
                input.selectedWallModel,
                nextWall,
                input.allWalls,
                input.isSelectedWallPriority
            )
            isUpdated = isUpdated || isWallUpdate
        }
        // After both corners are copied, the selected slope may sit entirely at wall height again,
        // so it is checked once more before saving.
        removeRoofSlopeIfEqualToWallHeight(input.selectedWallModel)
        wallRepository.saveWall(input.selectedWallModel)
        return isUpdated
    }

    /**
     * Returns false with nothing saved when neither wall has a slope or the no-slope branch
     * reports no change. Otherwise the previous wall is checked for flatness, saved, and true is
     * returned, even if the copied values were already equal.
     */
    private fun syncWithPrevWallRoofSlope(
        selectedWallModel: WallModel,
        prevWall: WallModel,
        allWalls: List<WallModel>,
        isSelectedWallPriority: Boolean
    ): Boolean {
        if (selectedWallModel.roofSlope == null && prevWall.roofSlope == null) return false
        // Checking flatness first means a selected slope that lies wholly at wall height is
        // treated as absent and handled by the no-slope branch.
        removeRoofSlopeIfEqualToWallHeight(selectedWallModel)
        selectedWallModel.roofSlope?.let { selectedSlope ->
            prevWall.roofSlope?.let { prevSlope ->
                val isAnyMeasured = selectedSlope.entities.firstOrNull()?.getAssociatedMeasurementForType(
                    MeasuredType.bottom)?.isMeasured() ?: false
                val isPrevMeasured = prevSlope.entities.lastOrNull()?.getAssociatedMeasurementForType(
                    MeasuredType.bottom)?.isMeasured() ?: false
                // Example: the selected start is unmeasured, the previous end is measured and
                // priority is false, so the previous value is copied onto the selected wall. Every
                // other combination, such as both measured or priority true, lets the selected
                // value overwrite the previous wall.
                if (!isAnyMeasured && isPrevMeasured && !isSelectedWallPriority) {
                    applyPrevRoofSlopeToSelectedWall(selectedWallModel, prevSlope)
                } else {
                    applySelectedRoofSlopeToPrevWall(selectedSlope, prevWall)
                }
            } ?: run {
                createRoofSlopeForPrevWall(selectedSlope, prevWall)
            }
        } ?: run {
            // Reached when the selected wall has no slope, either originally or after the flatness
            // check above.
            if (!syncWithPrevWallForNoSlopeOnSelectedWall(selectedWallModel, prevWall, allWalls, isSelectedWallPriority)) {
                return false
            }
        }
        removeRoofSlopeIfEqualToWallHeight(prevWall)
        wallRepository.saveWall(prevWall)
        return true
    }

    /**
     * With priority, the selected wall gets no slope; instead list-wide slope ends are reset to
     * room heights. Without priority, the selected wall gets a slope copied from the previous
     * wall. False comes back only when the previous wall has no slope, which happens here when the
     * selected slope was just removed as flat.
     */
    private fun syncWithPrevWallForNoSlopeOnSelectedWall(
        selectedWallModel: WallModel,
        prevWall: WallModel,
        allWalls: List<WallModel>,
        isSelectedWallPriority: Boolean
    ): Boolean {
        if (isSelectedWallPriority) {
            return syncAllPrevWallsWithRoomHeight(allWalls)
        } else {
            prevWall.roofSlope?.let { prevSlope ->
                createRoofSlopeFromPrevWall(selectedWallModel, prevSlope)
            } ?: return false
        }
        return true
    }

    /**
     * Pairs walls strictly by list order, without the corner check and without wrapping from last
     * to first, so walls far from the selected one can also be changed and saved. Example: A has a
     * slope ending at 2.4 and the next entry B has none with measuredHeight 2.5; A's last point
     * becomes 2.5 and A is saved.
     */
    private fun syncAllPrevWallsWithRoomHeight(allWalls: List<WallModel>): Boolean {
        var isUpdated = false

        allWalls.forEachIndexed { index, wall ->
            if (index + 1 >= allWalls.size) return@forEachIndexed
            val nextWall = allWalls[index + 1]
            if (nextWall.roofSlope == null && wall.roofSlope != null) {
                val currentHeight = wall.roofSlope?.entities?.lastOrNull()?.getMeasurementValueForType(MeasuredType.bottom)

                if (currentHeight != nextWall.measuredHeight) {
                    wall.roofSlope?.entities?.lastOrNull()?.setMeasurementValueForType(MeasuredType.bottom, nextWall.measuredHeight)
                    wallRepository.saveWall(wall)
                    isUpdated = true
                }
            }
        }

        return isUpdated
    }

    /**
     * Gives the previous wall a slope that ramps from its own height at the first point to the
     * selected wall's start height at the last point.
     */
    private fun createRoofSlopeForPrevWall(
        selectedSlope: GeometricShape,
        prevWall: WallModel
    ) {
        prevWall.roofSlope = prevWall.run {
            createRoofSlope(
                RoofSlopeType.DOUBLE_HEIGHT,
                measuredHeight,
                lengthWallView()
            )
        }
        applySelectedRoofSlopeToPrevWall(selectedSlope, prevWall)
        // This is set after the copy. If the created slope has a single point, first and last are
        // the same entity and this wall-height value replaces the copied one.
        prevWall.roofSlope?.entities?.firstOrNull()?.setMeasurementValueForType(MeasuredType.bottom,  prevWall.measuredHeight)
    }

    /**
     * Copies the bottom value, converted to Double, and its measured-element state separately;
     * each is skipped when absent, and nothing happens if the selected slope has no points or the
     * previous wall has no slope.
     */
    private fun applySelectedRoofSlopeToPrevWall(selectedSlope: GeometricShape, prevWall: WallModel) {
        selectedSlope.entities.firstOrNull()?.let { startPoint ->
            startPoint.getMeasurementValueForType(MeasuredType.bottom)?.let {
                prevWall.roofSlope?.entities?.lastOrNull()?.setMeasurementValueForType(MeasuredType.bottom, it)
            }
            startPoint.getMeasuredElementStateForType(MeasuredType.bottom)?.let {
                prevWall.roofSlope?.entities?.lastOrNull()?.setMeasuredElementStateForType(MeasuredType.bottom, it)
            }
        }
    }

    /**
     * Reverse of applySelectedRoofSlopeToPrevWall: the previous slope's last point supplies the
     * selected slope's first point.
     */
    private fun applyPrevRoofSlopeToSelectedWall(selectedWallModel: WallModel, prevSlope: GeometricShape) {
        prevSlope.entities.lastOrNull()?.let { endPoint ->
            endPoint.getMeasurementValueForType(MeasuredType.bottom)?.let {
                selectedWallModel.roofSlope?.entities?.firstOrNull()?.setMeasurementValueForType(MeasuredType.bottom, it)
            }
            endPoint.getMeasuredElementStateForType(MeasuredType.bottom)?.let {
                selectedWallModel.roofSlope?.entities?.firstOrNull()?.setMeasuredElementStateForType(MeasuredType.bottom, it)
            }
        }
    }

    /**
     * Mirrors createRoofSlopeForPrevWall for the selected wall: its first point takes the previous
     * wall's end height, and its last point is then pinned to its own measuredHeight.
     */
    private fun createRoofSlopeFromPrevWall(selectedWallModel: WallModel, prevSlope: GeometricShape) {
        selectedWallModel.roofSlope = selectedWallModel.run {
            createRoofSlope(
                RoofSlopeType.DOUBLE_HEIGHT,
                measuredHeight,
                lengthWallView()
            )
        }
        applyPrevRoofSlopeToSelectedWall(selectedWallModel, prevSlope)
        selectedWallModel.roofSlope?.entities?.lastOrNull()?.setMeasurementValueForType(MeasuredType.bottom, selectedWallModel.measuredHeight)
    }

    /**
     * Candidates wrap around, so index 0 in a list of four walls checks index 3. A single-wall
     * list gives null. The four comparisons accept a shared corner whichever way either wall was
     * drawn.
     */
    private fun getPreviousWallModel(currentWallIndex: Int, allWalls: List<WallModel>): WallModel? {
        if (allWalls.size <= 1 || currentWallIndex < 0 || currentWallIndex >= allWalls.size) {
            return null
        }
        val currentWall = allWalls[currentWallIndex]
        val prevWall = if (currentWallIndex > 0) {
            allWalls[currentWallIndex - 1]
        } else {
            allWalls[allWalls.size - 1]
        }
        if (SketchUtils.sameCoordinates(currentWall.startPointModel, prevWall.endPointModel) ||
            SketchUtils.sameCoordinates(currentWall.startPointModel, prevWall.startPointModel) ||
            SketchUtils.sameCoordinates(currentWall.endPointModel, prevWall.startPointModel) ||
            SketchUtils.sameCoordinates(currentWall.endPointModel, prevWall.endPointModel)
        ) {
            return prevWall
        }
        return null
    }

    private fun syncWithNextWallRoofSlope(
        selectedWallModel: WallModel,
        nextWall: WallModel,
        allWalls: List<WallModel>,
        isSelectedWallPriority: Boolean
    ): Boolean {
        // Same flow as the previous side, but it pairs the selected slope's last point with the
        // next slope's first point.
        if (selectedWallModel.roofSlope == null && nextWall.roofSlope == null) return false
        removeRoofSlopeIfEqualToWallHeight(selectedWallModel)
        selectedWallModel.roofSlope?.let { selectedSlope ->
            nextWall.roofSlope?.let { nextSlope ->
                val isAnyMeasured = selectedSlope.entities.lastOrNull()?.getAssociatedMeasurementForType(
                    MeasuredType.bottom)?.isMeasured() ?: false
                val isNextMeasured = nextSlope.entities.firstOrNull()?.getAssociatedMeasurementForType(
                    MeasuredType.bottom)?.isMeasured() ?: false
                // Same rule as the previous side: the next wall's value wins only if it alone is
                // measured and the selected wall lacks priority.
                if (!isAnyMeasured && isNextMeasured && !isSelectedWallPriority) {
                    applyNextRoofSlopeToSelectedWall(selectedWallModel, nextSlope)
                } else {
                    applySelectedRoofSlopeToNextWall(selectedSlope, nextWall)
                }
            } ?: run {
                createRoofSlopeForNextWall(selectedSlope, nextWall)
            }
        } ?: run {
            if (!syncWithNextWallForNoSlopeOnSelectedWall(selectedWallModel, nextWall, allWalls, isSelectedWallPriority)) {
                return false
            }
        }
        removeRoofSlopeIfEqualToWallHeight(nextWall)
        wallRepository.saveWall(nextWall)
        return true
    }

    /**
     * With priority, successor slopes are reset list-wide; otherwise the selected wall gets a
     * slope copied from the next wall, and false means the next wall has none.
     */
    private fun syncWithNextWallForNoSlopeOnSelectedWall(
        selectedWallModel: WallModel,
        nextWall: WallModel,
        allWalls: List<WallModel>,
        isSelectedWallPriority: Boolean
    ): Boolean {
        if (isSelectedWallPriority) {
            return syncAllNextWallsWithRoomHeight(allWalls)
        } else {
            nextWall.roofSlope?.let { nextSlope ->
                createRoofSlopeFromNextWall(selectedWallModel, nextSlope)
            } ?: return false
        }
        return true
    }

    /**
     * Mirror of syncAllPrevWallsWithRoomHeight. Example: A has no slope with measuredHeight 2.5
     * and the next entry B starts its slope at 2.4; B's first point becomes 2.5 and B is saved.
     */
    private fun syncAllNextWallsWithRoomHeight(allWalls: List<WallModel>): Boolean {
        var isUpdated = false

        allWalls.forEachIndexed { index, wall ->
            if (index + 1 >= allWalls.size) return@forEachIndexed
            val nextWall = allWalls[index + 1]
            if (wall.roofSlope == null && nextWall.roofSlope != null) {
                val currentHeight = nextWall.roofSlope?.entities?.firstOrNull()?.getMeasurementValueForType(MeasuredType.bottom)

                if (currentHeight != wall.measuredHeight) {
                    nextWall.roofSlope?.entities?.firstOrNull()?.setMeasurementValueForType(MeasuredType.bottom, wall.measuredHeight)
                    wallRepository.saveWall(nextWall)
                    isUpdated = true
                }
            }
        }

        return isUpdated
    }

    /**
     * The new slope starts at the selected wall's end height and ends at the next wall's own
     * height.
     */
    private fun createRoofSlopeForNextWall(
        selectedSlope: GeometricShape,
        nextWall: WallModel
    ) {
        nextWall.roofSlope = nextWall.run {
            createRoofSlope(
                RoofSlopeType.DOUBLE_HEIGHT,
                measuredHeight,
                lengthWallView()
            )
        }
        applySelectedRoofSlopeToNextWall(selectedSlope, nextWall)
        nextWall.roofSlope?.entities?.lastOrNull()?.setMeasurementValueForType(MeasuredType.bottom,  nextWall.measuredHeight)
    }

    /**
     * The selected slope's last point feeds the next slope's first point, value and state
     * separately.
     */
    private fun applySelectedRoofSlopeToNextWall(selectedSlope: GeometricShape, nextWall: WallModel) {
        selectedSlope.entities.lastOrNull()?.let { endPoint ->
            endPoint.getMeasurementValueForType(MeasuredType.bottom)?.let {
                nextWall.roofSlope?.entities?.firstOrNull()?.setMeasurementValueForType(MeasuredType.bottom, it)
            }
            endPoint.getMeasuredElementStateForType(MeasuredType.bottom)?.let {
                nextWall.roofSlope?.entities?.firstOrNull()?.setMeasuredElementStateForType(MeasuredType.bottom, it)
            }
        }
    }

    /**
     * Reverse direction: the next slope's first point overwrites the selected slope's last point.
     */
    private fun applyNextRoofSlopeToSelectedWall(selectedWallModel: WallModel, nextSlope: GeometricShape) {
        nextSlope.entities.firstOrNull()?.let { startPoint ->
            startPoint.getMeasurementValueForType(MeasuredType.bottom)?.let {
                selectedWallModel.roofSlope?.entities?.lastOrNull()?.setMeasurementValueForType(MeasuredType.bottom, it)
            }
            startPoint.getMeasuredElementStateForType(MeasuredType.bottom)?.let {
                selectedWallModel.roofSlope?.entities?.lastOrNull()?.setMeasuredElementStateForType(MeasuredType.bottom, it)
            }
        }
    }

    /**
     * The selected wall's last point takes the next wall's start height, and its first point is
     * then pinned to its own measuredHeight.
     */
    private fun createRoofSlopeFromNextWall(selectedWallModel: WallModel, nextSlope: GeometricShape) {
        selectedWallModel.roofSlope = selectedWallModel.run {
            createRoofSlope(
                RoofSlopeType.DOUBLE_HEIGHT,
                measuredHeight,
                lengthWallView()
            )
        }
        applyNextRoofSlopeToSelectedWall(selectedWallModel, nextSlope)
        selectedWallModel.roofSlope?.entities?.firstOrNull()?.setMeasurementValueForType(MeasuredType.bottom,  selectedWallModel.measuredHeight)
    }

    /**
     * The last index wraps to index 0, so in a list of four walls index 3 checks index 0; the wall
     * is returned only if it shares a corner.
     */
    private fun getNextWallModel(currentWallIndex: Int, allWalls: List<WallModel>): WallModel? {
        if (allWalls.size <= 1 || currentWallIndex < 0 || currentWallIndex >= allWalls.size) {
            return null
        }
        val currentWall = allWalls[currentWallIndex]
        val nextWall = if (currentWallIndex < allWalls.size - 1) {
            allWalls[currentWallIndex + 1]
        } else {
            allWalls[0]
        }
        if (SketchUtils.sameCoordinates(currentWall.endPointModel, nextWall.startPointModel) ||
            SketchUtils.sameCoordinates(currentWall.endPointModel, nextWall.endPointModel) ||
            SketchUtils.sameCoordinates(currentWall.startPointModel, nextWall.endPointModel) ||
            SketchUtils.sameCoordinates(currentWall.startPointModel, nextWall.startPointModel)
        ) {
            return nextWall
        }
        return null
    }

    // A slope whose points all sit at the wall height is no slope at all.
    private fun removeRoofSlopeIfEqualToWallHeight(wallModel: WallModel) {
        // A missing slope yields true, and assigning null again changes nothing. A slope with an
        // empty entity list also yields true, because all on an empty list is true, so it is
        // removed.
        val isRemoveRoofSlope = wallModel.roofSlope?.entities?.all {
            it.getMeasurementValueForType(MeasuredType.bottom) == wallModel.measuredHeight
        } ?: true
        if (isRemoveRoofSlope) {
            wallModel.roofSlope = null
        }
    }

}
