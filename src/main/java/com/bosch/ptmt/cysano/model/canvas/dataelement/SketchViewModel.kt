/*
 * Backs the sketch drawing screen: it turns simplified stroke points into connected walls, lets
 * the user drag diagonals between wall corners, and records those edits on the sketch's
 * UndoManager. Wall creation runs from drawSimplifiedDrawing through saveWallModel and
 * wallPointModelUpdate, which reuse nearby PointModels so walls share corners. filterWall then
 * tidies the chain, and handleUndoGroupingForNewWalls records the result. Diagonal editing shares
 * validTouchPointsForDiagonals and the two dragging points across its methods, and expects
 * createDiagonalUponDragBegin, then handleDrag calls, then onDragEndDataUpdate. Other members
 * build bottom-sheet action lists, persist notes and photos through the repositories, and emit
 * navigation actions via goTo.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement

import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.DrawablePosition
import android.graphics.Bitmap
import android.graphics.Point
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.note.NoteUndoEntry
import com.bosch.ptmt.cysano.model.canvas.dataelement.sketch.SketchUndoEntry
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.measure.MeasureUtils.logException
import app.measure.NullChecks.valueOrNull
import java.io.File
import kotlinx.coroutines.launch
import app.navigation.DrawingAction
import app.navigation.NoteAttachableNavigation as NoteEditNavigation
import app.navigation.PanoramaNavigation
import app.navigation.SolneZaNavigation as PhotoEditNavigation
import com.bosch.ptmt.cysano.ui.base.ToShareNote as ShareNoteNavigation
import app.navigation.SubscriptionNavigation
import app.navigation.WallViewAction
import app.result.AsyncResult
import app.result.Failure
import app.result.ResultSuccess
import com.bosch.ptmt.cysano.wall.WallState
import com.bosch.ptmt.cysano.utils.MathUtils
import app.tracking.AnalyticsEvent
import com.bosch.ptmt.cysano.tealium.BucketHelper as TextCodec
import com.bosch.ptmt.cysano.utils.checkObjectsForBrackets
import app.tracking.TrackingHelper
import com.bosch.ptmt.cysano.enums.ItemSelectionType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.DebugLogWriter
import app.util.FileUtils
import app.util.GeometryUtils
import util.IdGenerator
import app.util.ScreenUtils
import app.util.UndoManager
import app.util.WallMeasurementUtils
import kotlin.math.abs

/**
 * Takes repositories for object dimensions, notes, photos (SolneZa), projects and app settings;
 * projectRepository is not kept as a property of this class but handed to the base class in init.
 */
class SketchViewModel(
    private val prefs: EncryptedSharedPreference,
    private val objectDimensionRepository: ObjectDimensionRepository,
    private val noteRepository: NoteRepository,
    private val solneZaRepository: SolneZaRepository,
    projectRepository: ProjectRepository,
    private val appRepository: AppRepository
) : BaseViewModel() {
    init {
        // No factory of this model injects BaseViewModel's projectRepository, which
        // duplicateWorkspace reads: the given one fills it.
        this.projectRepository = projectRepository
    }

    /**
     * removeWallForUndo posts true here when the sketch has no walls left; nothing in this class
     * posts false.
     */
    private val _isLastWallRemoved = MutableLiveData<Boolean>()
    val isLastWallRemoved: LiveData<Boolean>
        get() = _isLastWallRemoved
    /**
     * onDragEndDataUpdate posts false here whenever a drag does not end close enough to a usable
     * touch point; no path in this class posts true.
     */
    private val _isValidDiagonal = MutableLiveData<Boolean>()
    val isValidDiagonal: LiveData<Boolean>
        get() = _isValidDiagonal

    /**
     * Touch point the current diagonal drag started from, set by setInitialAMPointDraggingPoint
     * and cleared when the drag ends; getValidTouchPoints uses it to exclude corners of the same
     * wall.
     */
    var amDraggingStartPoint : AMPoint? = null
    /**
     * Touch point the current diagonal drag snapped to on release; it is only set inside
     * onDragEndDataUpdate and is cleared again before that method returns.
     */
    var amDraggingEndPoint : AMPoint? = null

    /**
     * Corner locations of non-diagonal walls, each with the UUIDs of the walls meeting there and
     * the diagonals already using it. The undo add and remove helpers grow it, the drag methods
     * and assignDiagonalToHighlightedPoints mark it, and it is cleared when a drag fails or the
     * last wall is removed.
     */
    var validTouchPointsForDiagonals : HashSet<AMPoint> = HashSet()
    @JvmField
    val bottomSheetActionItems: MutableList<ActionItem> = ArrayList()

    val encryptedPrefs: EncryptedSharedPreference
        get() = prefs

    /**
     * Reloaded from appRepository on every read; nothing is cached here.
     */
    val appConfig: AppConfiguration?
        get() = valueOrNull(appRepository.loadAppConfiguration())

    /**
     * Without a start point, returns the live set itself, not a copy. With one, it drops every
     * candidate that shares a wall UUID with the start, so a diagonal cannot join two ends of the
     * same wall. Example: for a start on walls {A, B}, a candidate on {B, C} is dropped and a
     * candidate on {C, D} is kept.
     */
    fun getValidTouchPoints(initialTouchPoint: AMPoint? = null): Collection<AMPoint>
    {
        return if (initialTouchPoint == null)
            validTouchPointsForDiagonals
        else
        {
            val initialTouchPointIntersection = initialTouchPoint.commonForWallsWithUUID
            val filtered = validTouchPointsForDiagonals.filter { it ->
                val pointIntersection = it.commonForWallsWithUUID
                initialTouchPointIntersection.none{pointIntersection.contains(it) }
            }
            return filtered
        }
    }

    /**
     * Puts a wall back during undo or redo and does nothing if the wall is already in the sketch.
     * It first records an "Add wall" entry so the step can itself be reversed. It then restores
     * the wall and its id and swaps in the sketch's own PointModel instances for matching
     * identifiers. Finally it merges the corners of every non-diagonal wall into
     * validTouchPointsForDiagonals, so the restored geometry can take diagonals again.
     */
    fun addDiagonalWallForUndo(wall: WallModel, sketch: MMSketch)
    {
        if (sketch.allWalls.contains(wall)) return

        addWallForRedo(sketch, wall)
        sketch.allWalls.add(wall)

        // The id may still be listed when only the wall object was missing, so it is added only if
        // absent.
        if (!sketch.wallIds.contains(wall.identifier))
            sketch.wallIds.add(wall.identifier)

        checkIfAnyPointsAreDisconnectedWithSameRef(wall, sketch)

        // Diagonals never become touch points; only the corners of structural walls do.
        val walls = sketch.allWalls.filter{!it.isDiagonal}
        for(wall in walls)
        {
            val amLocationPoints = listOf(wall.startPointModel.cgPointF, wall.endPointModel.cgPointF)
            for (location in amLocationPoints)
            {
                // A location that is already present gains this wall's UUID, and a new location
                // becomes a fresh AMPoint. Two walls meeting at (100, 200) therefore yield one
                // AMPoint holding both UUIDs.
                val pointInUse = validTouchPointsForDiagonals.firstOrNull{it.point == location}
                val wallSetSoFar = pointInUse?.commonForWallsWithUUID
                if (pointInUse != null && wallSetSoFar != null)
                {
                    wallSetSoFar.add(wall.uuid)
                }
                else
                    validTouchPointsForDiagonals.add(AMPoint(location, mutableSetOf(wall.uuid)))
            }
        }
    }

    /**
     * Reverses addDiagonalWallForUndo. The argument order (sketch, wall) selects the private
     * addWallForUndo overload, which records a "Remove wall" entry; it does not pick the public
     * overload that re-adds walls. Touch points are refreshed while the wall is still listed, so a
     * structural wall's own corners stay in the set.
     */
    fun removeDiagonalWallForUndo(wall: WallModel, sketch: MMSketch)
    {
        if (!sketch.allWalls.contains(wall)) return

        addWallForUndo(sketch, wall)

        val walls = sketch.allWalls.filter{!it.isDiagonal}

        for(structureWall in walls)
        {
            val amLocationPoints = listOf(structureWall.startPointModel.cgPointF, structureWall.endPointModel.cgPointF)
            for (location in amLocationPoints)
            {
                val pointInUse = validTouchPointsForDiagonals.firstOrNull{it.point == location}
                val wallSetSoFar = pointInUse?.commonForWallsWithUUID
                if (pointInUse != null && wallSetSoFar != null)
                {
                    wallSetSoFar.add(structureWall.uuid)
                }
                else
                    validTouchPointsForDiagonals.add(AMPoint(location, mutableSetOf(structureWall.uuid)))
            }
        }

        // A removed diagonal frees every touch point it occupied, so those corners can take new
        // diagonals.
        if (wall.isDiagonal)
        {
            val pointsWithWallSet = validTouchPointsForDiagonals.filter { it.inUseByDiagonalsWithUUID.contains(wall.uuid) }
            for(point in pointsWithWallSet)
            {
                point.inUseByDiagonalsWithUUID.remove(wall.uuid)
            }
        }

        // Removal comes last so the loops above still see the wall; delete() runs only after the
        // wall is detached from both sketch lists.
        sketch.allWalls.remove(wall)
        sketch.wallIds.remove(wall.identifier)
        wall.delete()
    }

    /**
     * Marks touch points that existing diagonals occupy. A diagonal counts only when both end
     * positions match touch point locations. For a diagonal from (0, 0) to (300, 400) with both
     * spots in the set, the intersection has size 2 and each AMPoint at those spots gets the
     * diagonal's UUID. A diagonal whose ends coincide collapses to one set element and is never
     * marked.
     */
    fun assignDiagonalToHighlightedPoints(sketch: MMSketch)
    {
        val diagonals = sketch.allWalls.filter { it.isDiagonal }

        val touchPointsForDiagonalsList = validTouchPointsForDiagonals.map { it.point }

        // A set makes each retainAll membership test a hash lookup instead of a list scan.
        val touchPointsForDiagonalsSet = touchPointsForDiagonalsList.toSet()
        for(diagonal in diagonals)
        {

            val amLocationPoints = setOf(diagonal.startPointModel.position, diagonal.endPointModel.position).toMutableSet()
            amLocationPoints.retainAll(touchPointsForDiagonalsSet)

            if (amLocationPoints.size == 2)
            {
                val pointSharingTheSameLocation = validTouchPointsForDiagonals.filter { amLocationPoints.contains(it.point) }
                for(point in pointSharingTheSameLocation)
                    point.inUseByDiagonalsWithUUID.add(diagonal.uuid)
            }
        }
    }

    /**
     * Returns a wall only when exactly one wall has a positive measuredLength. Lengths [0.0, 3.2,
     * 0.0] return the 3.2 wall, while [1.0, 2.0] or all zeros return null.
     */
    fun getWallModelForRescale(sketch: MMSketch): WallModel?
    {
        var wallModel: WallModel? = null
        var measuredLengthWallCount = 0
        for(wall in sketch.allWalls)
        {
            if(wall.measuredLength > 0)
            {
                measuredLengthWallCount++
                wallModel = wall
            }
        }
        return if(measuredLengthWallCount == 1) wallModel else null
    }

    /**
     * Check if any free end point is within a specific distance
     *
     * */
    fun checkIfWallDrawnFromFreeEdge(pointModel: PointModel?, sketch: MMSketch): Boolean {
        // An empty sketch lets a wall start anywhere, while a non-empty sketch whose freeEndPairs
        // is null refuses every start.
        if (sketch.allWalls.isEmpty()) return true
        val freeEdgePoints = sketch.freeEndPairs ?: return false
        val freeEdgePoint = freeEdgePoints.firstFreeEndPoint
        val freeEdgeSecondPoint = freeEdgePoints.secondFreeEndPoint
        // The touch counts as drawn from a free edge when sketch.isDistanceWithinLimit puts it
        // within 100.0 of either free end.
        return sketch.isDistanceWithinLimit(
            pointModel,
            freeEdgePoint,
            100.0
        ) || sketch.isDistanceWithinLimit(
            pointModel,
            freeEdgeSecondPoint,
            100.0
        )
    }

    /**
     * Begins a diagonal drag. It snaps the touch to the nearest touch point, builds a zero-length
     * diagonal there, marks that touch point with the new diagonal's identifier and registers the
     * diagonal with the sketch as temporary. setInitialAMPointDraggingPoint uses minBy, so
     * validTouchPointsForDiagonals must not be empty or this throws NoSuchElementException.
     */
    fun createDiagonalUponDragBegin(startPoint: CGPoint, sketch: MMSketch): WallModel {
        setInitialAMPointDraggingPoint(startPoint)
        val diagonal = createDiagonalWithStartPoint(
            PointModel(amDraggingStartPoint?.point, sketch.undoManager),
            sketch.undoManager
        )
        val validTouchPoint = validTouchPointsForDiagonals.firstOrNull { it == amDraggingStartPoint }
        validTouchPoint?.inUseByDiagonalsWithUUID?.add(diagonal.identifier)
        sketch.setTemporaryDiagonals(diagonal)
        return diagonal
    }

    /**
     * Start and end share one PointModel instance, so the diagonal has zero length until
     * handleDrag or onDragEndDataUpdate replaces endPointModel. The isDiagonal flag keeps it out
     * of touch point rebuilding.
     */
    fun createDiagonalWithStartPoint(startPoint: PointModel, undoManager: UndoManager?): WallModel {
        val diagonal = WallModel()
        diagonal.identifier = IdGenerator.generate()
        diagonal.isDiagonal = true
        diagonal.isWallTapped = false
        diagonal.setModifiedDate(DateUtils.currentDateTime)
        diagonal.startPointModel = startPoint
        diagonal.endPointModel = startPoint
        diagonal.setUndoManager(undoManager)
        return diagonal
    }

    /**
     * Remove Wall
     *
     * @param wallUUID
     * @param sketch
     */
    fun deleteWallFromSketch(wallUUID: String, sketch: MMSketch) {
        // first throws NoSuchElementException when no wall has this identifier, so the id has to
        // belong to the sketch.
        val wallView = sketch.allWalls.first{it.identifier == wallUUID}

        // Touch points held by a deleted diagonal are released before the wall goes, as
        // removeDiagonalWallForUndo also does.
        if (wallView.isDiagonal)
        {
            val pointsWithWallSet = validTouchPointsForDiagonals.filter { it.inUseByDiagonalsWithUUID.contains(wallView.uuid) }
            for(point in pointsWithWallSet)
            {
                point.inUseByDiagonalsWithUUID.remove(wallView.uuid)
            }
        }

            // removeWallForUndo records the undo entry, detaches the wall and may post
            // isLastWallRemoved; isWallDeleted is then raised on the sketch.
            removeWallForUndo(wallView, sketch)
            sketch.isWallDeleted = true
    }

    /**
     * Scans the start and end of every temporary diagonal and keeps the closest. With maxDistance
     * 20, a point at 20.5 beats the initial 21.0 and is remembered, but the final check rejects it
     * and the result is null; a point at 15 is returned. On a tie the start point wins, because
     * the end must be strictly closer to replace it.
     */
    fun findNearestPointForTemporaryDiagonal(
        x: Float,
        y: Float,
        maxDistance: Float,
        temporaryDiagonals: List<WallModel>
    ): PointModel? {
        // Start just beyond the allowed distance so that only closer points are picked.
        var nearestDistance = maxDistance + 1.0
        var nearestPoint: PointModel? = null
        for (diagonal in temporaryDiagonals) {
            val startPointModel = diagonal.startPointModel
            val endPointModel = diagonal.endPointModel
            val startDistance = startPointModel.distanceToPosition(x, y)
            val endDistance = endPointModel.distanceToPosition(x, y)
            if (startDistance < nearestDistance) {
                nearestPoint = startPointModel
                nearestDistance = startDistance
            }
            if (endDistance < nearestDistance) {
                nearestPoint = endPointModel
                nearestDistance = endDistance
            }
        }
        return if (nearestDistance <= maxDistance) nearestPoint else null
    }

    /**
     * Moves the end of the first temporary diagonal to the finger. Snapping mutates
     * translatedPosition, so the caller sees the snapped location. Returns false only when no
     * temporary diagonal exists, that is, when no drag began.
     */
    fun handleDrag(translatedPosition: CGPoint, maxDistance: Float, sketch: MMSketch): Boolean {
        val x = translatedPosition.x
        val y = translatedPosition.y
        val nearestPoint = findNearestPointForTemporaryDiagonal(x, y, maxDistance, sketch.temporaryDiagonals)
        val diagonal = if (sketch.temporaryDiagonals.isNotEmpty()) sketch.temporaryDiagonals[0] else null
        if (diagonal != null) {
            // Snap to the nearest diagonal point or back to the start point.
            if (nearestPoint != null) {
                translatedPosition.set(nearestPoint.position)
            } else if (diagonal.startPointModel.distanceToPosition(translatedPosition.x, translatedPosition.y)
                < maxDistance) {
                translatedPosition.set(diagonal.startPointModel.position)
            }
            // The end point is replaced with undo registration suppressed, so move events add no
            // entries; the finished drag is recorded once in onDragEndDataUpdate.
            UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
                diagonal.endPointModel = PointModel(translatedPosition)
            }
            return true
        }
        return false
    }

    /**
     * Finishes a drag. Candidates come from getValidTouchPoints, so corners of the start point's
     * own walls are excluded. If the nearest candidate lies within 100.0 of the release point, the
     * diagonal is committed. Otherwise all drag state and every touch point are discarded and
     * isValidDiagonal receives false. A nearest candidate at 80 commits; one at 120, or no
     * candidate at all, fails.
     */
    fun onDragEndDataUpdate(endPoint: CGPoint, sketch: MMSketch) {
        val nearestTouchPoint = getValidTouchPoints(amDraggingStartPoint)
            .minByOrNull { MathUtils.DistanceBetweenPoints(it.point, endPoint) }
        val diagonal = if (sketch.temporaryDiagonals.isNotEmpty()) sketch.temporaryDiagonals[0] else null
        if (nearestTouchPoint != null && MathUtils.DistanceBetweenPoints(nearestTouchPoint.point, endPoint) <= 100.0) {
            if (diagonal != null) {
                // The "Add wall" entry is added before anything changes, and the end point is then
                // set with registration suppressed, so that single entry stands for the snap.
                sketch.undoManager?.addEntry(SketchUndoEntry(this, sketch, "Add wall", 2, diagonal))
                UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
                    // setEndAMDraggingPoint repeats the nearest-candidate search; the check above
                    // guarantees a candidate, so its minBy cannot throw here.
                    setEndAMDraggingPoint(endPoint)
                    diagonal.endPointModel = PointModel(amDraggingEndPoint?.point)
                    val validTouchPoint = validTouchPointsForDiagonals.firstOrNull { it == amDraggingEndPoint }
                    validTouchPoint?.inUseByDiagonalsWithUUID?.add(diagonal.identifier)
                }
                // Changes made while the diagonal's points are attached and the sketch is saved
                // fall between branch and flush, so they form one group.
                sketch.undoManager?.branch()
                val diagonalStartPoint = diagonal.startPointModel.cgPointF.point
                val diagonalEndPoint = diagonal.endPointModel.cgPointF.point
                // With null existing points, wallPointModelUpdate looks up sketch points within
                // 1.0 of each end. The diagonal therefore shares the corner PointModels of the
                // walls it connects, and it is added to allWalls.
                wallPointModelUpdate(diagonalStartPoint, diagonalEndPoint, null, null, false, diagonal, sketch)
                // Temporaries are cleared before the save, and the dragging points are reset after
                // it, ready for the next drag.
                sketch.temporaryDiagonals.clear()
                updateSketch(sketch)
                sketch.undoManager?.flush()
                amDraggingStartPoint = null
                amDraggingEndPoint = null
            }
            return
        }
        // A failed drag also empties validTouchPointsForDiagonals, so later drags need the set to
        // be filled again.
        if (diagonal != null) {
            amDraggingStartPoint = null
            amDraggingEndPoint = null
            sketch.temporaryDiagonals.clear()
            validTouchPointsForDiagonals.clear()
        }
        _isValidDiagonal.postValue(false)
    }

    /**
     * Throws NoSuchElementException when validTouchPointsForDiagonals is empty, since minBy has
     * nothing to pick.
     */
    fun setInitialAMPointDraggingPoint(startPoint: CGPoint) {
        amDraggingStartPoint = validTouchPointsForDiagonals.minBy { MathUtils.DistanceBetweenPoints(it.point, startPoint) }
    }

    /**
     * Chooses only among candidates that share no wall with the start, and throws when that
     * filtered list is empty.
     */
    fun setEndAMDraggingPoint(endPoint: CGPoint) {
        amDraggingEndPoint = getValidTouchPoints(amDraggingStartPoint).minBy { MathUtils.DistanceBetweenPoints(it.point, endPoint) }
    }

    /**
     * Visible when the loaded configuration's configType is one of the six listed values, or when
     * LocalSettings enables arbitrary measurement. A missing configuration gives a null type,
     * which the set never contains, so then only the setting decides.
     */
    val shouldDiagonalsBtnBeVisible : Boolean
        get()
        {
            val configs = setOf("typeX", "type0", "type1", "type2", "type3", "type4")
            val currentAppConfigType = valueOrNull(appRepository.loadAppConfiguration())?.configType
            val arbitraryMeasurementEnabled = LocalSettings.getInstance().isArbitraryMeasurementEnabled

            return configs.contains(currentAppConfigType) || arbitraryMeasurementEnabled
        }


    /**
     * Select the nearest wall with free points to create new wall
     *
     * @param pointModel
     * @param sketch
     * @return
     */
    fun getNearestWall(pointModel: PointModel?, sketch: MMSketch): PointModel? {
        // Returns the free end point that the touch is near, preferring the first free end when
        // both lie within 100.0. The result is a PointModel, not a wall. It is null for an empty
        // sketch, missing free-end pairs, a missing end, or a touch farther than 100.0 from both
        // ends.
        if (sketch.allWalls.isEmpty()) return null
        val freeEdgePoints = sketch.freeEndPairs
        val freeEdgePoint = freeEdgePoints?.firstFreeEndPoint
        val freeEdgeSecondPoint = freeEdgePoints?.secondFreeEndPoint
        var freePointModel: PointModel? = null

        if (freeEdgePoint != null && freeEdgeSecondPoint != null) {
            if (sketch.isDistanceWithinLimit(
                    pointModel,
                    freeEdgePoint,
                    100.0
                )
            ) {
                freePointModel = freeEdgePoint
            } else if (sketch.isDistanceWithinLimit(
                    pointModel,
                    freeEdgeSecondPoint,
                    100.0
                )
            ) {
                freePointModel = freeEdgeSecondPoint
            }
        }
        return freePointModel
    }

    /**
     * Create a new Wall and draw simplified
     *
     * @param simplifiedPoints
     * @param isWallDrawnFromFreeEdge
     * @param selectedFreeEdgePointModel
     * @param sketch
     */
    fun drawSimplifiedDrawing(
        simplifiedPoints: Array<Point>,
        isWallDrawnFromFreeEdge: Boolean,
        selectedFreeEdgePointModel: PointModel?,
        sketch: MMSketch
    ) {
        // Each consecutive pair of points becomes one wall. The loop snaps the caller's own Point
        // objects before saving, so snapping one segment's end also moves the next segment's
        // start, which is the same array element.
        val addedWalls = ArrayList<WallModel>()
        if (simplifiedPoints.isNotEmpty()) {
            // Snap tolerance in pixels for 52 dp, so it grows with screen density.
            val pointsOffsetXY = ScreenUtils.dpToPx(52)
            // Reset before the first wall; wallPointModelUpdate sets it to each new wall's end
            // point.
            sketch.prevEndPoint = null
            straightenTheWallsForRoomWithMoreThanThreeWalls(simplifiedPoints, pointsOffsetXY, sketch)
            var i = 0
            val len = simplifiedPoints.size - 1
            while (i < len) {
                val startingPoint = simplifiedPoints[i]
                val endingPoint = simplifiedPoints[i + 1]
                // Near-vertical segments take the start's x, and near-horizontal ones take the
                // start's y. With a 52 px tolerance, (100, 100) to (130, 400) has dx 30 ≤ 52 and
                // 30 < 300, so the end becomes (100, 400). A segment with equal dx and dy is left
                // alone.
                if (abs(startingPoint.x - endingPoint.x) <= pointsOffsetXY && abs(startingPoint.x - endingPoint.x) < abs(
                        startingPoint.y - endingPoint.y
                    )
                ) endingPoint.x = startingPoint.x else if (abs(startingPoint.y - endingPoint.y) <= pointsOffsetXY
                    && abs(startingPoint.x - endingPoint.x) > abs(startingPoint.y - endingPoint.y)
                ) endingPoint.y = startingPoint.y
                // The first segment with an invalid length ends the whole call. Walls saved in
                // earlier iterations stay in the sketch, but filterWall and the undo grouping
                // below do not run.
                if (!sketch.checkIfWallLengthIsValid(
                        startingPoint,
                        endingPoint
                    )
                ) return
                var wallModel: WallModel
                wallModel =
                    if (isWallDrawnFromFreeEdge && i == 0) { //Set the start point of wall
                        createInitialFreeEdgeWallModel(
                            simplifiedPoints,
                            startingPoint,
                            endingPoint,
                            selectedFreeEdgePointModel,
                            isWallDrawnFromFreeEdge,
                            sketch
                        )
                    } else if (isWallDrawnFromFreeEdge && i == simplifiedPoints.size - 2) { //Set the end point of wall
                        createFinalFreeEdgeWallModel(
                            sketch,
                            endingPoint,
                            startingPoint,
                            isWallDrawnFromFreeEdge
                        )
                    } else { //Create a new wall
                        saveWallModel(
                            startingPoint,
                            endingPoint,
                            null, null,
                            isWallDrawnFromFreeEdge, sketch
                        )
                    }
                //Don't add the same wall twice to the list of addedWalls
                if (!addedWalls.contains(wallModel))
                    addedWalls.add(wallModel)
                ++i
            }
            //Filter Wall for connection and sharing points
            filterWall(sketch)
            //Apply recorded actions to the undo manager
            handleUndoGroupingForNewWalls(sketch, addedWalls)
        }
    }

    /**
     * A given end point is used as is. Otherwise it reuses a sketch point within 1.0 of the end,
     * unless that point has the start's identifier, which would give a zero-length wall. Failing
     * both, it creates a new PointModel on the sketch's undo manager. The chosen point is stored
     * on wallModel and returned.
     */
    private fun updateEndPointModel(
        endPointModel: PointModel?, sketch: MMSketch, endingPoint: Point,
        isWallDrawnFromFreeEdge: Boolean, startPointModel: PointModel, wallModel: WallModel
    ): PointModel {
        var existingEndPoint = endPointModel
        if (existingEndPoint == null) {
            // Find the nearest point in the sketch.
            existingEndPoint = sketch.findNearestPoint(endingPoint.x.toFloat(), endingPoint.y.toFloat(),
                1.0f, null, isWallDrawnFromFreeEdge
            )
            // Check if the found point is the same as the start point.
            if (existingEndPoint == null || existingEndPoint.identifier == startPointModel.identifier) {
                existingEndPoint = null
            }
            if (existingEndPoint == null) {
                existingEndPoint = PointModel(
                    CGPoint(endingPoint.x, endingPoint.y),
                    sketch.undoManager
                )
            }
        }
        // Set the end point model.
        wallModel.endPointModel = existingEndPoint
        return existingEndPoint
    }

    /**
     * Does the same lookup for the start, but without the self check because no other end exists
     * yet. A reused point makes the new wall share that corner with existing walls.
     */
    private fun updateStartPointModel(
        _startPointModel: PointModel?, sketch: MMSketch, startingPoint: Point,
        isWallDrawnFromFreeEdge: Boolean, wallModel: WallModel
    ): PointModel {
        var startPointModel = _startPointModel

        if (startPointModel == null) {
            // Find the nearest point in the sketch.
            startPointModel = sketch.findNearestPoint(
                startingPoint.x.toFloat(), startingPoint.y.toFloat(), 1.0f, null, isWallDrawnFromFreeEdge
            )
        }
        if (startPointModel == null) {
            startPointModel = PointModel(
                CGPoint(startingPoint.x, startingPoint.y), sketch.undoManager
            )
        }

        // Set the start point model.
        wallModel.startPointModel = startPointModel
        return startPointModel
    }
    /**
     * Create a new wall for free edge attached
     *
     * @param sketch
     * @param endingPoint
     * @param startingPoint
     * @param isWallDrawnFromFreeEdge
     * @return
     */
    private fun createFinalFreeEdgeWallModel(
        sketch: MMSketch, endingPoint: Point, startingPoint: Point, isWallDrawnFromFreeEdge: Boolean): WallModel {
        // When a free point lies within 100.0 of the stroke's end, it is passed as the existing
        // end point, so the wall closes onto it. Otherwise the end is looked up or created as for
        // any wall.
        val nearestWall = SketchUtils.findFirstFreePointCloseTo(sketch.allWalls, endingPoint, 100.0)
        return if(nearestWall == null) {
            saveWallModel(
                startingPoint,
                endingPoint,
                null, null,
                isWallDrawnFromFreeEdge, sketch
            )
        }
        else
        {
            saveWallModel(
                startingPoint,
                endingPoint,
                null, nearestWall,
                isWallDrawnFromFreeEdge, sketch
            )
        }
    }

    /**
     * Initialize start point of saved Wall from free edge
     *
     * @param points
     * @param startingPoint
     * @param endingPoint
     * @param freeEdgeSelectedPoint
     * @param isWallDrawnFromFreeEdge
     * @param sketch
     * @return
     */
    private fun createInitialFreeEdgeWallModel(
        points: Array<Point>,
        startingPoint: Point,
        endingPoint: Point,
        freeEdgeSelectedPoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        sketch: MMSketch
    ): WallModel {
        // The free edge point chosen by the caller always becomes the start. Only a two-point
        // stroke also checks its end for a free point within 100.0, and if none is found the
        // segment is first aligned to the free edge. Longer strokes skip both steps here.
        if (points.size == 2) {
            val nearestWall = SketchUtils.findFirstFreePointCloseTo(sketch.allWalls, endingPoint, 100.0)
            if(nearestWall == null)
            {
                adjustPointsToFreeEdge(startingPoint, endingPoint, freeEdgeSelectedPoint)
                return saveWallModel(
                    startingPoint,
                    endingPoint,
                    freeEdgeSelectedPoint,
                    null, isWallDrawnFromFreeEdge, sketch
                )
            }
            else
            {
                return saveWallModel(
                    startingPoint,
                    endingPoint,
                    freeEdgeSelectedPoint,
                    nearestWall, isWallDrawnFromFreeEdge, sketch
                )
            }
        }
        return saveWallModel(
            startingPoint,
            endingPoint,
            freeEdgeSelectedPoint,
            null, isWallDrawnFromFreeEdge, sketch
        )
    }

    /**
     * Adjust Wall Points on Free Edge X or Y axis
     *
     * @param startingPoint
     * @param endingPoint
     * @param freeEdgeSelectedPoint
     */
    private fun adjustPointsToFreeEdge(
        startingPoint: Point,
        endingPoint: Point,
        freeEdgeSelectedPoint: PointModel?
    ) {
        // With the free point at (200, 300) and a start at (210, 500), dx 10 ≤ 21 and 10 < 200, so
        // both x values become 200 and the segment runs vertically through that corner. Nothing
        // changes when the free point is null or the start is off by more than 21.0 on the
        // relevant axis.
        if (freeEdgeSelectedPoint != null) if (abs(startingPoint.x - freeEdgeSelectedPoint.cgPointF.x) <= 21.0f && abs(
                startingPoint.x - freeEdgeSelectedPoint.cgPointF.x
            ) < abs(startingPoint.y - freeEdgeSelectedPoint.cgPointF.y)
        ) {
            startingPoint.x = freeEdgeSelectedPoint.cgPointF.point.x
            endingPoint.x = freeEdgeSelectedPoint.cgPointF.point.x
        } else if (abs(startingPoint.y - freeEdgeSelectedPoint.cgPointF.y) <= 21.0f && abs(
                startingPoint.x - freeEdgeSelectedPoint.cgPointF.x
            ) > abs(startingPoint.y - freeEdgeSelectedPoint.cgPointF.y)
        ) {
            startingPoint.y = freeEdgeSelectedPoint.cgPointF.point.y
            endingPoint.y = freeEdgeSelectedPoint.cgPointF.point.y
        }
    }

    /**
     * Returns the point of the wall opposite to the given one, or null if the point is not on the wall.
     */
    private fun getOtherPoint(wallModel: WallModel, point: PointModel?): PointModel? {
        // Compares with ==, that is PointModel.equals, so a match depends on that type's equality
        // rather than on identity.
        if (wallModel.startPointModel == point) {
            return wallModel.endPointModel
        }
        return if (wallModel.endPointModel == point) wallModel.startPointModel else null
    }

    /**
     * Filter Walls For Connection Points
     *
     * @param sketch
     */
    fun filterWall(sketch: MMSketch) {
        // Walks the chain of connected walls once. It begins at a free end when the sketch has
        // one, stepping from the opposite end of that wall, and otherwise at the first wall's end
        // point. At each step it either straightens the next corner or, when a corner lies under
        // 30.0 from the previous one, deletes the short wall and reattaches its neighbour. It
        // stops on reaching the first wall again, at a dead end, or after allWalls.size steps.
        val allWalls = sketch.allWalls
        var firstWall = if(allWalls.isNotEmpty()) allWalls.first() else null
        var from: PointModel? = firstWall?.endPointModel
        val freePoint: Pair<PointModel, WallModel>? = sketch.anyFreeEndWallModel
        if (freePoint != null) {
            firstWall = freePoint.second
            val nextPoint = getOtherPoint(freePoint.second, freePoint.first)
            from = nextPoint
        }

        var currentPoint: Pair<PointModel?, WallModel?> = Pair(from, firstWall)
        var nextPoint = sketch.getNextPoint(from, firstWall)
        var i = 0
        while (nextPoint != null && firstWall !== nextPoint.second && i < sketch.allWalls.size) {

            val nextWall = nextPoint.second
            val newNextPoint = getOtherPoint(nextWall, nextPoint.first)
            // previous is the end of the current wall opposite newNextPoint. getOtherPoint gives
            // null when the current wall does not hold newNextPoint, and then neither
            // straightening nor deletion happens for this step.
            val previous = getOtherPoint(currentPoint.second!!, newNextPoint)
            val oldNextPoint = nextPoint.first

            val canRemoveNextWall = shouldDeleteWall(sketch, previous, oldNextPoint, newNextPoint)

            //Valid point exists
            if (newNextPoint != null && previous != null && !canRemoveNextWall) {
                updateWallPosition(previous, oldNextPoint, newNextPoint)
            }
            //Remove the wall that is too short
            if (canRemoveNextWall) {
                // The wall is detached from both lists and deleted only if it is still listed.
                if (sketch.allWalls.contains(nextPoint.second)) {
                    sketch.allWalls.remove(nextPoint.second)
                    sketch.wallIds.remove(nextPoint.second.identifier)
                    nextPoint.second.delete()
                }
                // currentPoint is not advanced after a deletion, so the next pass measures from
                // the same previous corner against the wall that follows.
                nextPoint = sketch.getNextPoint(nextPoint.first, nextPoint.second)
                if (nextPoint != null) {
                    // If the following wall's end point is oldNextPoint, it moves to newNextPoint;
                    // otherwise its start point does. This closes the gap left by the removed
                    // wall.
                    if (nextPoint.second !== currentPoint.second) {
                        //Set start point for wall
                        if (nextPoint.second.endPointModel === oldNextPoint) nextPoint.second.endPointModel =
                            newNextPoint ?: oldNextPoint
                        else {
                            nextPoint.second.startPointModel = newNextPoint ?: nextPoint.second.startPointModel
                        }
                    }
                }
            } else {
                // No deletion: step forward by one wall.
                val followingPoint = sketch.getNextPoint(nextPoint.first, nextPoint.second)
                currentPoint = nextPoint
                nextPoint = followingPoint
            }
            i++
        }
    }

    /**
     * Align the next Wall by clockwise or counterClockwise movement
     *
     * @param previous
     * @param oldNextPoint
     * @param newNextPoint
     */
    private fun updateWallPosition(
        previous: PointModel,
        oldNextPoint: PointModel,
        newNextPoint: PointModel
    ) {
        // Straightens the corner after a wall. The vertical case applies when GeometryUtils finds
        // previous and oldNextPoint aligned with tolerance 5.0, finds newNextPoint aligned with
        // both with tolerance 52.0, and the step from oldNextPoint to newNextPoint is more
        // vertical than horizontal. For previous (100, 0) and oldNextPoint (102, 200), a
        // qualifying newNextPoint is set to (100, 200).
        if (GeometryUtils.isVerticallyAligned(
                5.0f,
                previous.cgPointF,
                oldNextPoint.cgPointF
            ) && GeometryUtils.isVerticallyAligned(
                52.0f,
                previous.cgPointF,
                newNextPoint.cgPointF
            ) && GeometryUtils.isVerticallyAligned(
                52.0f,
                newNextPoint.cgPointF,
                oldNextPoint.cgPointF
            ) && abs(newNextPoint.cgPointF.x - oldNextPoint.cgPointF.x) < abs(newNextPoint.cgPointF.y - oldNextPoint.cgPointF.y)
        ) {
            newNextPoint.set(CGPoint(previous.cgPointF.x, oldNextPoint.cgPointF.y))
        }
        // Horizontal counterpart: newNextPoint becomes (oldNextPoint.x, previous.y). Both checks
        // can apply in turn, and the second one sees the point as the first left it.
        if (GeometryUtils.isHorizontallyAligned(
                5.0f,
                previous.cgPointF,
                oldNextPoint.cgPointF
            ) && GeometryUtils.isHorizontallyAligned(
                52.0f,
                previous.cgPointF,
                newNextPoint.cgPointF
            ) && GeometryUtils.isHorizontallyAligned(
                52.0f,
                newNextPoint.cgPointF,
                oldNextPoint.cgPointF
            ) && abs(newNextPoint.cgPointF.x - oldNextPoint.cgPointF.x) > abs(newNextPoint.cgPointF.y - oldNextPoint.cgPointF.y)
        ) {
            newNextPoint.set(CGPoint(oldNextPoint.cgPointF.x, previous.cgPointF.y))
        }
    }

    /**
     * Checks If Wall should be deleted
     *
     * @param sketch
     * @param previous
     * @param oldNextPoint
     * @param newNextPoint
     * @return
     */
    private fun shouldDeleteWall(
        sketch: MMSketch,
        previous: PointModel?,
        oldNextPoint: PointModel?,
        newNextPoint: PointModel?
    ): Boolean {
        // True only when both previous and newNextPoint exist and
        // sketch.isDistanceLessThanNearDistance finds previous closer than 30.0 to oldNextPoint.
        return previous != null && sketch.isDistanceLessThanNearDistance(
            previous,
            oldNextPoint,
            30.0
        ) && newNextPoint != null
    }

    /**
     * Check if current wall is vertical or horizontal to straighten the last wall corner
     *
     * @param points
     * @param pointsOffsetXY
     * @param sketch
     */
    private fun straightenTheWallsForRoomWithMoreThanThreeWalls(
        points: Array<Point>,
        pointsOffsetXY: Int,
        sketch: MMSketch
    ) {
        // Straighten the last walls.
        if (points.size > 4) {
            // Works on the last segment of a stroke of five or more points. If that segment is
            // near vertical and ends within 100.0 of the first point, both its points take the
            // first point's x; the near-horizontal case takes its y. Example: first point (100,
            // 100), last segment (95, 400) to (90, 110). Here dx is 5, dy is 290, and the end is
            // about 14 from the first point, so both x values become 100.
            val penultStartingPoint = points[points.size - 2]
            val penultEndingPoint = points[points.size - 1]
            val firstStartingPoint = points[0]
            if (abs(penultStartingPoint.x - penultEndingPoint.x) <= pointsOffsetXY
                && abs(penultStartingPoint.x - penultEndingPoint.x) < abs(
                    penultStartingPoint.y - penultEndingPoint.y
                )
                && sketch.isDistanceWithinLimit(
                    PointModel(
                        CGPoint(
                            penultEndingPoint.x,
                            penultEndingPoint.y
                        )
                    ),
                    PointModel(
                        CGPoint(
                            firstStartingPoint.x,
                            firstStartingPoint.y
                        )
                    ),
                    100.0
                )
            ) {
                penultStartingPoint.x = firstStartingPoint.x
                penultEndingPoint.x = firstStartingPoint.x
                // The array slots are overwritten with new Points holding the adjusted
                // coordinates; drawSimplifiedDrawing reads them by index afterwards.
                points[points.size - 2] = Point(penultStartingPoint.x, penultStartingPoint.y)
                points[points.size - 1] = Point(penultEndingPoint.x, penultEndingPoint.y)
            } else if (abs(penultStartingPoint.y - penultEndingPoint.y) <= pointsOffsetXY
                && abs(penultStartingPoint.x - penultEndingPoint.x) > abs(
                    penultStartingPoint.y - penultEndingPoint.y
                )
                && sketch.isDistanceWithinLimit(
                    PointModel(
                        CGPoint(
                            penultEndingPoint.x,
                            penultEndingPoint.y
                        )
                    ),
                    PointModel(
                        CGPoint(
                            firstStartingPoint.x,
                            firstStartingPoint.y
                        )
                    ),
                    100.0
                )
            ) {
                penultStartingPoint.y = firstStartingPoint.y
                penultEndingPoint.y = firstStartingPoint.y
                points[points.size - 2] = Point(penultStartingPoint.x, penultStartingPoint.y)
                points[points.size - 1] = Point(penultEndingPoint.x, penultEndingPoint.y)
            }
        }
    }

    /**
     * Return the injected note and photo repositories unchanged.
     */
    val repository: NoteRepository
        get() = noteRepository

    val pmRepository: SolneZaRepository
        get() = solneZaRepository

    /**
     * Delete note from Local
     *
     * @param noteUUID
     */
    fun deleteLocalNoteFiles(noteUUID: String) {
        noteRepository.deleteLocalNote(noteUUID)
    }

    /**
     * Save photo markup
     *
     * @param mmSolneZa
     * @param shouldOverride
     */
    /**
     * Saves [sketch] and its walls without touching its references or forcing a new modified date.
     */
    private fun updateSketch(sketch: MMSketch) {
        sketch.saveSketch(null, null, true, false, false)
    }

    fun saveSolneZa(mmSolneZa: MMSolneZa, shouldOverride: Boolean) {
        solneZaRepository.saveLocalSolneZa(mmSolneZa, shouldOverride)
    }

    // Notes bottom sheet option
    fun updateNoteActionItems(isNoteZoomedOut: Boolean, isNoteContentSmall: Boolean) {
        // Replaces only the first entry, the enlarge or shrink item from initNoteBottomSheetItems.
        // The list must already be built, since setting index 0 on an empty list throws
        // IndexOutOfBoundsException. Here enlarge is chosen whenever the note is zoomed out, while
        // initNoteBottomSheetItems also requires the content not to be small.
        if (isNoteZoomedOut) {
            bottomSheetActionItems[0] =
                ActionItem(
                    R.drawable.full_size,
                    null, null,
                    R.string.enlarge,
                    false,
                    false,
                    R.id.enlarge_note,
                    ItemSelectionType.ITEM_ID, DrawablePosition.TOP,
                    LayoutStyle.TEXT,
                    0,
                    0
                )
        } else {
            bottomSheetActionItems[0] =
                ActionItem(
                    R.drawable.shrink, null,
                    null, R.string.shrink, isNoteContentSmall,
                    false, R.id.shrink_note,
                    ItemSelectionType.ITEM_ID, DrawablePosition.TOP, LayoutStyle.TEXT,
                    0,
                    0
                )
        }
    }

    /**
     * Builds four entries: enlarge or shrink, then rename, share and delete, each identified by
     * its R.id with ITEM_ID selection. isNoteContentSmall goes into the shrink entry's fifth
     * argument.
     */
    fun initNoteBottomSheetItems(
        isNoteZoomedOut: Boolean,
        isNoteContentSmall: Boolean
    ) {
        bottomSheetActionItems.clear()
        if (isNoteZoomedOut && !isNoteContentSmall) {
            bottomSheetActionItems.add(
                ActionItem(
                    R.drawable.full_size,
                    null,
                    null,
                    R.string.enlarge,
                    false,
                    false,
                    R.id.enlarge_note,
                    ItemSelectionType.ITEM_ID,
                    DrawablePosition.TOP,
                    LayoutStyle.TEXT,
                    0,
                    0
                )
            )
        } else {
            bottomSheetActionItems.add(
                ActionItem(
                    R.drawable.shrink,
                    null,
                    null,
                    R.string.shrink,
                    isNoteContentSmall,
                    false,
                    R.id.shrink_note,
                    ItemSelectionType.ITEM_ID,
                    DrawablePosition.TOP,
                    LayoutStyle.TEXT,
                    0,
                    0
                )
            )
        }
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_edit_blue,
                null,
                null,
                R.string.rename,
                false,
                false,
                R.id.rename_note,
                ItemSelectionType.ITEM_ID,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_share_blue,
                null,
                null,
                R.string.share,
                false,
                false,
                R.id.share_note,
                ItemSelectionType.ITEM_ID,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_delete_blue,
                null,
                null,
                R.string.delete,
                false,
                false,
                R.id.delete_note,
                ItemSelectionType.ITEM_ID,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
    }

    /**
     * Photo rotation step: -90 for counterclockwise; the clockwise value below is its negation,
     * 90.
     */
    @JvmField
    val solneZaCounterClockwiseRotationAngle = -90

    @JvmField
    val solneZaClockwiseRotationAngle = -(solneZaCounterClockwiseRotationAngle)

    /**
     * Writes the bitmap to imageFilename under file, recycles it, then persists the model through
     * a new GenericPersistenceLayer for MMSolneZa. The bitmap is recycled here, so newBitmap
     * cannot be drawn or reused after this call.
     */
    fun updateSolneZa(
        pictureModel: MMSolneZa,
        file: File,
        newBitmap: Bitmap
    ) {
        FileUtils.saveBitmap(newBitmap, File(file, pictureModel.imageFilename))
        newBitmap.recycle()
        pictureModel.updateSolneZa(pictureModel, GenericPersistenceLayer(MMSolneZa::class.java))
    }

    // Photo Overview BottomSheet
    fun initPhotoBottomSheetItems() {
        // Four entries, rename, share, rotate and delete, carry no id and use POSITION selection,
        // so only their order tells them apart.
        bottomSheetActionItems.clear()
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_edit_blue,
                null,
                null,
                R.string.rename,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_share_blue,
                null,
                null,
                R.string.share,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_rotate,
                null,
                null,
                R.string.rotate,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_delete_blue,
                null,
                null,
                R.string.delete,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
    }

    /**
     * Returns true as soon as one wall qualifies. A wall qualifies when it is not proportional, is
     * MEASURED or PROPOSED and has a non-zero measuredLength. It also qualifies when
     * checkObjectsForBrackets(wall, true) returns true. A null sketch, a null wall list or an
     * empty list give false.
     */
    fun isBracketed(sketch: MMSketch?): Boolean {
        if (sketch == null) return false
        val walls = sketch.allWalls

        if(walls == null) return false

        for (wall in walls) {
            val hasManualOrProposedWallState = wall.wallState == WallState.MEASURED || wall.wallState == WallState.PROPOSED
            val hasMeasuredLength = wall.measuredLength != 0.0
            var canWallContainDimSet = !wall.isProportionalLength()
            canWallContainDimSet = canWallContainDimSet && hasManualOrProposedWallState && hasMeasuredLength
            val hasAnySpacesBetweenWalls = checkObjectsForBrackets(
                wall,
                true
            )
            if (canWallContainDimSet || hasAnySpacesBetweenWalls) {
                return true
            }
        }
        return false
    }

    /**
     * Init Sketch overview BottomSheet
     */
    fun initSketchBottomSheetItems() {
        // Five positional entries, rename, share, view wall, rotate and delete, so their order is
        // what distinguishes them.
        bottomSheetActionItems.clear()
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_edit_blue,
                null,
                null,
                R.string.rename,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_share_blue,
                null,
                null,
                R.string.share,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_wall_mode_blue,
                null,
                null,
                R.string.view_wall,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_rotate,
                null,
                null,
                R.string.rotate,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_delete_blue,
                null,
                null,
                R.string.delete,
                false,
                false,
                null,
                ItemSelectionType.POSITION,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
    }

    /**
     * The callback runs only on success. A failure is logged with the app context and the callback
     * is not invoked.
     */
    fun loadNoteFromLocalFile(callback: (NoteModel) -> Unit, noteUUID: String) {
        when (val localNote = noteRepository.getLocalNote(noteUUID)) {
            is ResultSuccess -> callback(localNote.value)
            is Failure -> logException(localNote.error, Measr.appContext, SketchViewModel::class.simpleName)
        }
    }

    /**
     * Load sketch from local file
     *
     * @param sketchIdentifier
     * @return
     */
    fun loadSketch(sketchIdentifier: String?): MMSketch? {
        // !! throws NullPointerException for a null identifier instead of returning null.
        return MMSketch.load(sketchIdentifier!!)
    }

    /**
     * Records the "Remove wall" entry through the private addWallForUndo(sketch, wall) overload
     * before detaching, and does nothing for a wall not in the sketch. Removing the final wall
     * also clears all touch points and posts true to isLastWallRemoved.
     */
    fun removeWallForUndo(wall: WallModel, sketch: MMSketch) {
        if (!sketch.allWalls.contains(wall)) return
        addWallForUndo(sketch, wall)
        sketch.allWalls.remove(wall)
        sketch.wallIds.remove(wall.identifier)
        wall.delete()

        if(sketch.allWalls.isEmpty()) {
            validTouchPointsForDiagonals.clear()
            _isLastWallRemoved.postValue(true)
        }
    }

    /**
     * Puts a wall back. It records an "Add wall" entry through addWallForRedo, re-adds the wall
     * and its id, then reconnects the wall's ends to the sketch's point instances. Unlike
     * addDiagonalWallForUndo, it leaves validTouchPointsForDiagonals untouched.
     */
    fun addWallForUndo(wall: WallModel, sketch: MMSketch) {
        if (sketch.allWalls.contains(wall)) return
        addWallForRedo(sketch, wall)
        sketch.allWalls.add(wall)
        if (!sketch.wallIds.contains(wall.identifier)) sketch.wallIds.add(wall.identifier)
        checkIfAnyPointsAreDisconnectedWithSameRef(wall, sketch)
    }

    /**
     * A restored wall's ends can be separate PointModel objects that carry the same identifier as
     * other walls' corners. Each such end is replaced by the other wall's instance, so walls share
     * one object per corner and a change to that object is seen by all of them.
     */
    private fun checkIfAnyPointsAreDisconnectedWithSameRef(wallModel: WallModel, sketch: MMSketch) {
        for (wall in sketch.allWalls) {
            if (wall !== wallModel) {
                if (wallModel.startPointModel.identifier == wall.startPointModel.identifier
                    && wallModel.startPointModel !== wall.startPointModel
                ) {
                    wallModel.startPointModel = wall.startPointModel
                }
                if (wallModel.endPointModel.identifier == wall.startPointModel.identifier
                    && wallModel.endPointModel !== wall.startPointModel
                ) {
                    wallModel.endPointModel = wall.startPointModel
                }
                if (wallModel.endPointModel.identifier == wall.endPointModel.identifier
                    && wallModel.startPointModel !== wall.endPointModel
                ) {
                    wallModel.endPointModel = wall.endPointModel
                }
                if (wallModel.startPointModel.identifier == wall.endPointModel.identifier
                    && wallModel.endPointModel !== wall.endPointModel
                ) {
                    wallModel.startPointModel = wall.endPointModel
                }
            }
        }
    }

    /**
     * Sets the static undo action to 2 and records an "Add wall" SketchUndoEntry with the same
     * code. Without an undo manager nothing is recorded, but the static action is still set.
     */
    private fun addWallForRedo(sketch: MMSketch, wallModel: WallModel) {
        WallModel.UndoEntry.setUndoAction(2)
        sketch.undoManager?.addEntry(
            SketchUndoEntry(
                this,
                sketch,
                "Add wall",
                2,
                wallModel
            )
        )
    }

    /**
     * Groups the entries with branch and flush only when more than one wall was drawn. Walls that
     * filterWall removed, or that wallPointModelUpdate never added because both ends resolved to
     * one point, get no entry. Example: with three walls drawn and one removed as too short, the
     * result is branch, two "Add Walls" entries, then flush.
     */
    private fun handleUndoGroupingForNewWalls(
        sketch: MMSketch,
        addedWalls: ArrayList<WallModel>
    ) {
        if (sketch.undoManager != null && addedWalls.size > 1) sketch.undoManager?.branch() //Start Grouping
        for (wallModel in addedWalls) {
            if (sketch.allWalls.contains(wallModel)) {
                WallModel.UndoEntry.setUndoAction(2)
                if (sketch.undoManager != null) sketch.undoManager?.addEntry(
                    SketchUndoEntry(
                        this,
                        sketch,
                        "Add Walls",
                        2,
                        wallModel
                    )
                )
            }
        }
        if (sketch.undoManager != null && addedWalls.size > 1) sketch.undoManager?.flush() //Stop Grouping
    }

    /**
     * This overload only records: it sets static action 1 and adds a "Remove wall" entry. It
     * differs from the public addWallForUndo by taking the sketch first.
     */
    private fun addWallForUndo(sketch: MMSketch, wallModel: WallModel) {
        WallModel.UndoEntry.setUndoAction(1)
        sketch.undoManager?.addEntry(
            SketchUndoEntry(
                this,
                sketch,
                "Remove wall",
                1,
                wallModel
            )
        )
    }

    /**
     * Creates a wall with a fresh id and the sketch's undo manager, then lets wallPointModelUpdate
     * resolve its ends and add it. The wall is returned even when that update returns early, and
     * in that case it is not in the sketch.
     */
    fun saveWallModel(
        startingPoint: Point,
        endingPoint: Point,
        existingStartPoint: PointModel?,
        existingEndPoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        sketch: MMSketch
    ): WallModel {
        val wallModel = WallModel()
        wallModel.setUndoManager(sketch.undoManager)
        wallModel.identifier = IdGenerator.generate()
        wallPointModelUpdate(
            startingPoint,
            endingPoint,
            existingStartPoint,
            existingEndPoint,
            isWallDrawnFromFreeEdge,
            wallModel,
            sketch
        )
        return wallModel
    }

    /**
     * Resolves the start before the end, because the end lookup needs the start to avoid reusing
     * it. onDragEndDataUpdate also calls this for a diagonal that is already built.
     */
    fun wallPointModelUpdate(
        startingPoint: Point,
        endingPoint: Point,
        existingStartPoint: PointModel?,
        existingEndPoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        wallModel: WallModel,
        sketch: MMSketch
    ) {
        val startPointModel = updateStartPointModel(existingStartPoint, sketch, startingPoint, isWallDrawnFromFreeEdge, wallModel)
        val endPointModel = updateEndPointModel(existingEndPoint, sketch, endingPoint, isWallDrawnFromFreeEdge, startPointModel, wallModel)
        // A wall needs two distinct points.
        if (startPointModel.identifier == endPointModel.identifier) return
        startPointModel.attachWall(wallModel)
        endPointModel.attachWall(wallModel)
        // Fields are computed against the walls already present, before this wall is added to
        // them.
        wallModel.calculateWallFields(sketch.allWalls)
        sketch.prevEndPoint = endPointModel
        val measuredHeight = wallModel.measuredHeight
        // A wall with zero height and zero length is a plain SKETCH wall; any non-zero measurement
        // makes it MEASURED.
        wallModel.wallState = if (measuredHeight == 0.0 && wallModel.measuredLength == 0.0) WallState.SKETCH else WallState.MEASURED
        // The contains check keeps a wall that is already listed from being added twice.
        if (!sketch.allWalls.contains(wallModel)) {
            sketch.allWalls.add(wallModel)
            sketch.wallIds.add(wallModel.identifier)
        }
    }

    /**
     * Copies the old origin before assigning the new one, so the NoteUndoEntry keeps its own copy
     * of the previous value. It always records, unlike setOriginForSketchAttachableElement.
     */
    fun setNoteOriginWithUndoOption(
        undoManager: UndoManager, noteModel: NoteModel,
        newOrigin: UCPoint
    ) {
        val oldUCPoint = noteModel.attachableProps().originUCPoint.copy()
        undoManager.addEntry(
            NoteUndoEntry(
                this, undoManager, noteModel,
                "Set note Origin", 2, false, oldUCPoint
            )
        )
        noteModel.attachableProps().originUCPoint = newOrigin
    }

    fun setOriginForSketchAttachableElement(
        undoManager: UndoManager,
        noteModel: NoteModel,
        newOrigin: UCPoint
    ) {
        // enableCount is read while holding the manager's lock. When it is zero, nothing is
        // recorded and the origin is not changed either.
        val isUndoEnabled = synchronized(undoManager) {
            undoManager.enableCount > 0
        }
        if (isUndoEnabled) {
            val oldUCPoint = noteModel.attachableProps().originUCPoint.copy()
            undoManager.addEntry(
                NoteUndoEntry(
                    this, undoManager, noteModel,
                    "Set note Origin", 3, false, oldUCPoint
                )
            )
            noteModel.attachableProps().originUCPoint = newOrigin
        }
    }

    /**
     * Share Note - TEXT
     */
    fun shareNote(title: String, description: String) {
        // Counts the words in the description and turns the count into a bucket index and then a
        // label with TextCodec(20.0). It sends that label in an "Export" tracking event and writes
        // a debug log line before navigating to sharing with the title and description.
        val textCodec = TextCodec(20.0)
        val encodedNumber =
            textCodec.getBucketIndex(WallMeasurementUtils.run { description.countWords() })
        val resultString = textCodec.getRangeLabel(encodedNumber)
        TrackingHelper.track("Export", AnalyticsEvent("Note - TEXT", resultString.toString(), 0).data)
        DebugLogWriter.writeDebugLog("Note", "TEXT")
        goTo(ShareNoteNavigation(title, description))
    }

    /**
     * clear action items and init all action items list for wall overview bottom sheet
     *
     * @param isAddObjectVisible
     * @param isWallViewVisible
     * @param isDeleteVisible
     * @param isWindowVisible
     * @param isDoorVisible
     */
    fun initWallBottomSheetItems(
        isAddObjectVisible: Boolean,
        isWallViewVisible: Boolean,
        isDeleteVisible: Boolean,
        isWindowVisible: Boolean,
        isDoorVisible: Boolean
    ) {
        // Door and window entries appear only when objects may be added and the wall view is
        // hidden; view wall appears only when the wall view is hidden; delete always appears.
        // Door, window and delete get the negation of their visibility flag as the fifth argument.
        // Example: isAddObjectVisible true with isWallViewVisible true yields only delete.
        bottomSheetActionItems.clear()
        if (isAddObjectVisible && !isWallViewVisible) {
            bottomSheetActionItems.add(
                ActionItem(
                    R.drawable.ic_icon_door_blue,
                    null,
                    null,
                    R.string.add_door,
                    !isDoorVisible,
                    false,
                    R.id.add_door,
                    ItemSelectionType.ITEM_ID,
                    DrawablePosition.TOP,
                    LayoutStyle.TEXT,
                    0,
                    0
                )
            )
            bottomSheetActionItems.add(
                ActionItem(
                    R.drawable.ic_icon_window_blue,
                    null,
                    null,
                    R.string.add_window,
                    !isWindowVisible,
                    false,
                    R.id.add_window,
                    ItemSelectionType.ITEM_ID,
                    DrawablePosition.TOP,
                    LayoutStyle.TEXT,
                    0,
                    0
                )
            )
        }
        if (!isWallViewVisible) {
            bottomSheetActionItems.add(
                ActionItem(
                    R.drawable.ic_icon_wall_mode_blue,
                    null,
                    null,
                    R.string.view_wall,
                    false,
                    false,
                    R.id.view_wall,
                    ItemSelectionType.ITEM_ID,
                    DrawablePosition.TOP,
                    LayoutStyle.TEXT,
                    0,
                    0
                )
            )
        }
        bottomSheetActionItems.add(
            ActionItem(
                R.drawable.ic_icon_delete_blue,
                null,
                null,
                R.string.delete,
                !isDeleteVisible,
                false,
                R.id.delete,
                ItemSelectionType.ITEM_ID,
                DrawablePosition.TOP,
                LayoutStyle.TEXT,
                0,
                0
            )
        )
    }
    /**
     * Duplicate workspace
     *
     * @param projectModel
     * @param canvasUUID
     * @param callback
     */
    fun duplicateWorkspace(
        projectModel: ProjectModel,
        canvasUUID: String,
        copyPhotos: Boolean,
        copyNotes: Boolean,
        copySketches: Boolean,
        callback: (AsyncResult<CanvasModel, Exception>) -> Unit
    ) {
        // Runs synchronously on the calling thread and passes the repository result straight to
        // the callback. projectRepository is the base-class property filled in init.
        callback( projectRepository.duplicateWorkspaceForProject(
                projectModel,
                canvasUUID,
                copyPhotos,
                copyNotes,
                copySketches
            )
        )
    }
    /**
     * Pro account status
     */
    val isProAccount: Boolean
        get() = if (connectionLiveData.isUserLoggedIn()) {
            // When logged in, the last term covers the first, so the result is isProCloudAccount
            // or the purchased export SKU. When logged out, only the purchase counts. A logged-in
            // account that is not a pro cloud account and has no purchase gives false.
            connectionLiveData.isFreeAccount() && prefs.isProExportPurchaseSku || connectionLiveData.isProCloudAccount || prefs.isProExportPurchaseSku
        } else {
            prefs.isProExportPurchaseSku
        }

    fun getUCSizeForDoorAndWindowPlacements(callback: (UCSize, UCSize) -> Unit) {
        // Runs in viewModelScope, so it is cancelled with the model. Door dimensions are read
        // before window ones, and the callback receives both together. Each defaultValues array
        // needs at least two values, which become the two UCSize components.
        viewModelScope.launch {
            val doorFile: ObjectDimensionModel = objectDimensionRepository.getDimensionModelFromLocalFile(
                "door"
            )
            val doorDefaultValues: FloatArray = doorFile.defaultValues
            val windowFile: ObjectDimensionModel =
                objectDimensionRepository.getDimensionModelFromLocalFile(
                    "window"
                )
            val windowDefaultValues: FloatArray = windowFile.defaultValues
            callback(
                UCSize(doorDefaultValues[0], doorDefaultValues[1]),
                UCSize(windowDefaultValues[0], windowDefaultValues[1])
            )
        }
    }

    /**
     * This method and the navigation methods below only emit an action through goTo and change no
     * state here.
     */
    fun onViewPanorama(mmSolneZa: MMSolneZa) {
        goTo(PanoramaNavigation(mmSolneZa))
    }

    /**
     * Navigates to the pay wall screen.
     */
    fun toIAPOverviewScreen() {
        goTo(SubscriptionNavigation())
    }

    fun onViewWalls(
        measuredLength: Double,
        wallId: String,
        sketchId: String,
        fromNote: Boolean,
        isFromSplitView: Boolean,
        sketchRawSize: FloatArray
    ) {
        // A blank wall id emits no navigation.
        if (wallId.isBlank()) return
        goTo(
            WallViewAction(
                measuredLength, wallId, sketchId, fromNote, isFromSplitView,
                sketchRawSize
            )
        )
    }

    fun onEditNote(
        noteModel: NoteModel, canvasUUID: String, projectUUID: String,
        sketchIdOfSelectedElement: String
    ) {
        goTo(NoteEditNavigation(noteModel, canvasUUID, projectUUID, sketchIdOfSelectedElement))
    }

    fun onEditSketch(
        canvasUUID: String,
        projectUUID: String,
        sketchIdentifier: String,
        positionX: Float,
        positionY: Float
    ) {
        goTo(DrawingAction(canvasUUID, projectUUID, sketchIdentifier, positionX, positionY))
    }

    fun onEditPhoto(
        clickedPhotoUUID: String,
        canvasUUID: String, projectUUID: String,
        sketchIdOfSelectedElement: String
    ) {
        goTo(PhotoEditNavigation(clickedPhotoUUID, canvasUUID, projectUUID, sketchIdOfSelectedElement))
    }

    /**
     * Returns whether the given wall is the only measured wall in the sketch, or no wall is measured yet.
     */
    fun shouldDoInitialScale(wallModel: WallModel, sketch: MMSketch): Boolean
    {
        // wallIsMeasured starts as the given wall, so with no measured walls the identity check
        // passes. With exactly one measured wall B, passing B gives true and passing another wall
        // A gives false. Two or more measured walls always give false.
        val walls = sketch.allWalls
        var numberMeasured = 0

        var wallIsMeasured : WallModel = wallModel
        for (wall in walls)
            if (wall.measuredLength > 0)
            {
                ++numberMeasured
                wallIsMeasured = wall
            }

        return numberMeasured < 2 && wallIsMeasured === wallModel
    }
}
