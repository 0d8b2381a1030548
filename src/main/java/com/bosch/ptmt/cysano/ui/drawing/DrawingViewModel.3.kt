/*
 * Drives the drawing screen's wall editing: it draws diagonal walls by dragging between touch
 * points, and it adds and removes walls with undo and redo entries. validTouchPointsForDiagonals
 * is the shared registry. Each AMPoint in it holds a position, the UUIDs of the walls meeting
 * there, and the UUIDs of the diagonals using it. A drag runs in order:
 * createDiagonalUponDragBegin picks the start point, then handleDrag moves the temporary
 * diagonal's end on every move, then assignDiagonalToHighlightedPoints records finished diagonals
 * on their end points. Removal registers an undo entry through the private addWallForUndo(sketch,
 * wall), and undoing it re-adds the wall through the public addWallForUndo(wall, sketch), which
 * registers a redo entry and relinks shared point instances.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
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
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.UndoManager

class DrawingViewModel(
	app: Application,
	val backendRequestRepository: BackendRequestRepository,
	val mtMeasurementRepository: MTMeasurementRepository,
	private val _mandatoryToolPreferences: SharedPreferences,
	wallRepository: WallRepository,
	private val roomObjectRepository: RoomObjectRepository,
	measurementDraftListRepository: MeasurementDraftListRepository,
	sketchRepository: SketchRepository
) :
	BaseViewModel(app, wallRepository, measurementDraftListRepository, sketchRepository),
	BottomSheetDialogInteraction,
	BottomActionBarInteraction,
	SelectedWallIDialogInteraction,
	BottomSheetWallObjectsDialogInteraction,
	ComposeOrChangeRoomObjectInteraction,
	BottomSheetWallObjectPositionDialogInteraction,
	AlertDialogInteraction, InteractionHintInteraction, BottomSheetWallObjectPropertiesDialogInteraction,
	BoschSwitchRowInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction,
	MeasurementListInteraction, BottomSheetPresentationInteraction {

	/**
	 * Set by setInitialAMPointDraggingPoint to the registry point nearest the drag start, and read
	 * by createDiagonalUponDragBegin for both the diagonal's start position and the point it marks
	 * as in use.
	 */
	private var amDraggingStartPoint: AMPoint? = null

	/**
	 * Posted true only by removeWallForUndo, once the sketch holds no walls at all, diagonals
	 * included.
	 */
	private val _isLastWallRemoved = MutableLiveData<Boolean>()

	/**
	 * Filled with wall end points by removeDiagonalWallForUndo, marked by the drag methods, and
	 * cleared when the last wall is removed.
	 */
	private var validTouchPointsForDiagonals: HashSet<AMPoint> = HashSet()

	/**
	 * Checks if it is possible to create a Diagonal with specific points
	 *
	 * @param initialTouchPoint     First point of the diagonal
	 * @param candidateTouchPoint   second point of the diagonal
	 * @return true   if the points can be connected, false otherwise
	 */
	private fun canIncludeDiagonalTouchPoint(
		initialTouchPoint: AMPoint,
		candidateTouchPoint: AMPoint
	): Boolean {
		// A diagonal joining the sketch's two free end points is refused in either order. When
		// currentSketch is null this check is skipped entirely.
		if (currentSketch?.freeEndPairs != null) {

			val cgPoint1 = currentSketch?.freeEndPairs?.firstFreeEndPoint?.cgPointF
			val cgPoint2 = currentSketch?.freeEndPairs?.secondFreeEndPoint?.cgPointF

			if ((cgPoint1 == initialTouchPoint.point || cgPoint2 == initialTouchPoint.point) && (cgPoint1 == candidateTouchPoint.point || cgPoint2 == candidateTouchPoint.point)) {
				return false
			}
		}

		// Two points sharing any wall UUID are refused. For example, A with {w1, w2} and B with
		// {w2, w3} share w2, so the result is false. An initial point with an empty set skips this
		// loop and returns true.
		val uuidSet = initialTouchPoint.getCommonForWallsWithUUID()
		if (uuidSet.isNotEmpty()) {
			for (str in uuidSet) {
				if (candidateTouchPoint.getCommonForWallsWithUUID().contains(
						str
					)
				) {
					return false
				}
			}
		}

		return true
	}

	/**
	 * Assigns a diagonal line to all TouchPoints in the set of highlighted Points.
	 * This function is used when the user has finished drawing a diagonal or multiple diagonals in
	 * the sketch view. For every diagonal whose both points are valid touch points, the diagonal's
	 * uuid is added to those touch points.
	 *
	 * @param sketch the sketch in which the diagonals will be assigned
	 */
	fun assignDiagonalToHighlightedPoints(sketch: MMSketch) {
		// Keeps only the diagonal walls
		val diagonals: List<WallModel> =
			sketch.allWalls.filter { it.isDiagonal() }

		// Create a set of all touchPoints cgPoints for faster lookup of sublists
		val diagonalAMPoints = validTouchPointsForDiagonals.map { it.point }.toSet()

		// Diagonals whose end points are not in the registry are skipped without change.
		for (diagonal in diagonals) {
			val diagonalPoints = setOf(
				diagonal.startPointModel.position,
				diagonal.endPointModel.position
			)
			// Matching uses CGPoint equality, so an end point counts only if it sits exactly on a
			// registry position.
			val intersection: Set<CGPoint> = diagonalPoints.intersect(diagonalAMPoints)
			// Size 2 means both ends landed on distinct touch points. A zero-length diagonal gives
			// a one-element set and is never assigned.
			if (intersection.size == 2) {
				val filteredMutableList =
					validTouchPointsForDiagonals.filter { it.point in intersection }
				// Records diagonal.uuid, the value that the removal methods later match against
				// when they clear in-use marks.
				filteredMutableList.forEach {
					it.getInUseByDiagonalsWithUUID().add(diagonal.uuid)
				}
			}
		}
	}

	/**
	 * Creates a diagonal wall starting at the valid touch point nearest to the drag start.
	 *
	 * @param startPoint the starting point of the drag gesture
	 * @param sketch the sketch on which the diagonal wall will be created
	 * @return the newly created diagonal wall
	 */
	fun createDiagonalUponDragBegin(startPoint: CGPoint, sketch: MMSketch): WallModel {
		// minBy throws NoSuchElementException on an empty registry, so touch points must exist
		// before a drag begins.
		setInitialAMPointDraggingPoint(startPoint)

		val startPointModel = PointModel(
			amDraggingStartPoint?.getPoint(),
			sketch.undoManager
		)
		val diagonal = createDiagonalWithStartPoint(startPointModel, sketch.undoManager)

		// Marks the start point with diagonal.identifier as soon as the drag begins.
		val matchedPoint = validTouchPointsForDiagonals.find { it == amDraggingStartPoint }
		matchedPoint?.getInUseByDiagonalsWithUUID()?.add(diagonal.identifier)

		// handleDrag reads this back as temporaryDiagonals[0], so this call must come before any
		// drag move.
		sketch.setTemporaryDiagonals(diagonal)

		return diagonal
	}

	/**
	 * Handles the dragging of a diagonal wall to a nearest valid touch point.
	 *
	 * @param translatedPosition the position to which the diagonal wall will be dragged(will be edited)
	 * @param maxDistance the maximum distance to search for a valid touch point
	 * @param sketch the sketch on which the diagonal wall will be created
	 * @return true if the diagonal wall was dragged successfully, false otherwise
	 */
	fun handleDrag(translatedPosition: CGPoint, maxDistance: Float, sketch: MMSketch): Boolean {
		val x = translatedPosition.x
		val y = translatedPosition.y

		// Searches only the end points of the temporary diagonals, not the touch-point registry.
		val touchPointModel = findNearestPointForTemporaryDiagonal(
			x,
			y,
			maxDistance,
			sketch.temporaryDiagonals
		)
		// Diagonal now consists of startPointModel and temporary endPointModel
		val temporaryDiagonal: WallModel? = if (sketch.temporaryDiagonals.isNotEmpty()) {
			// Only the first temporary diagonal is moved; any others stay as they are.
			sketch.temporaryDiagonals[0]
		} else {
			null
		}

		if (temporaryDiagonal != null) {
			if (touchPointModel != null) {
				// Mutates the caller's CGPoint in place, so the caller sees the snapped position
				// too. For example, with maxDistance 20, a finger 12 units from an end point moves
				// exactly onto it.
				translatedPosition.set(touchPointModel.position)
			} else if (temporaryDiagonal.getStartPointModel()
					.distanceToPosition(translatedPosition.x, translatedPosition.y) < maxDistance
			) {
				// Falling back to the start position gives a zero-length diagonal, which
				// assignDiagonalToHighlightedPoints later skips.
				translatedPosition.set(temporaryDiagonal.getStartPointModel().position)
			}

			// Registration is suppressed so that each drag move does not push its own undo entry.
			UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
				temporaryDiagonal.setEndPointModel(PointModel(translatedPosition))
			}

			// True whenever a temporary diagonal exists, whether or not the position was snapped.
			return true
		}

		return false
	}

	/**
	 * Finds the start or end point nearest to a given point in a list of diagonals.
	 *
	 * @param x the x-coordinate of the point to find the nearest touch point for
	 * @param y the y-coordinate of the point to find the nearest touch point for
	 * @param maxDistance the maximum distance to search for a valid touch point
	 * @param temporaryDiagonals the list of diagonals to search for valid touch points
	 * @return the nearest point within the given distance, or null if none is found
	 */
	fun findNearestPointForTemporaryDiagonal(x: Float,
	                                         y: Float,
	                                         maxDistance: Float,
	                                         temporaryDiagonals: List<WallModel>
	): PointModel? {
		// Starting one above the limit lets any candidate within range win. For example, with
		// maxDistance 10 the start value is 11, so distances 12 and 7 pick the point at 7. A best
		// distance of 10.5 beats 11 but still fails the final check 10.5 <= 10, which gives null.
		var minDistance = maxDistance.toDouble() + 1
		var nearestTouchPoint: PointModel? = null

		temporaryDiagonals.forEach { diagonal ->
			val startPoint = diagonal.getStartPointModel()
			val endPoint = diagonal.endPointModel
			val distanceToStartPoint = startPoint.distanceToPosition(x, y)

			val distanceToEndPoint = endPoint.distanceToPosition(x, y)

			// A strict comparison keeps the first point found on ties, so a start point wins over
			// an end point at equal distance.
			if (distanceToStartPoint < minDistance) {
				minDistance = distanceToStartPoint
				nearestTouchPoint = startPoint
			}

			if (distanceToEndPoint < minDistance) {
				minDistance = distanceToEndPoint
				nearestTouchPoint = endPoint
			}
		}

		return if (minDistance <= maxDistance) nearestTouchPoint else null
	}

	/**
	 * Read only by canIncludeDiagonalTouchPoint; while it is null, the free-end rule is not
	 * applied.
	 */
	private var currentSketch: MMSketch? = null

	/**
	 * Finds the nearest AMPoint to the given start point and sets the amDraggingStartPoint property to that AMPoint.
	 * Throws NoSuchElementException if there are no valid touch points.
	 *
	 * @param startPoint the CGPoint to find the nearest AMPoint to
	 */
	fun setInitialAMPointDraggingPoint(startPoint: CGPoint) {
		// Straight-line distance picks the winner, and an empty set throws.
		amDraggingStartPoint = validTouchPointsForDiagonals.minBy {
			MathUtils.DistanceBetweenPoints(it.point, startPoint)
		}
	}

	/**
	 * Registers the removal of a wall on the undo stack, updates touch points and removes the wall from the sketch.
	 *
	 * @param wall the diagonal wall to remove
	 * @param sketch the sketch to remove the wall from
	 */
	fun removeDiagonalWallForUndo(wall: WallModel, sketch: MMSketch) {
		// Walls not in the sketch are ignored, so no undo entry is registered for them.
		if (!sketch.allWalls.contains(wall)) {
			return
		}

		// The undo entry is registered before any mutation, while the wall is still in the sketch.
		addWallForUndo(sketch, wall)

		// This runs before the removal, so a non-diagonal wall being removed still adds its own
		// end points and UUID to the registry.
		val walls = sketch.allWalls.filter { !it.isDiagonal() }
		walls.forEach {
			val points = listOf(
				it.getStartPointModel().getCGPointF(),
				it.getEndPointModel().getCGPointF()
			)
			points.forEach { pointCG ->
				val point = validTouchPointsForDiagonals.firstOrNull { it.point == pointCG }

				val amCgPtToUpdate = point?.getCommonForWallsWithUUID()

				// An existing point at the same position gets this wall's UUID added. Any other
				// position gets a new AMPoint that starts with only this wall.
				if (point != null && amCgPtToUpdate != null) {
					amCgPtToUpdate.add(it.uuid)
				} else validTouchPointsForDiagonals.add(
					AMPoint(pointCG, mutableSetOf(it.uuid))
				)
			}
		}

		// Clears this diagonal's in-use mark from every point it occupied, so those points can
		// take new diagonals.
		if (wall.isDiagonal()) {
			val tempPoints =
				validTouchPointsForDiagonals.filter { wall.uuid in it.getInUseByDiagonalsWithUUID() }
			tempPoints.forEach {
				it.getInUseByDiagonalsWithUUID().remove(wall.uuid)
			}
		}

		// The wall leaves the list, then the sketch reference, then the repository, each keyed as
		// that call expects.
		sketch.allWalls.remove(wall)
		sketch.removeSingleReference(wall.identifier)
		wallRepository?.deleteWall(wall.uuid)
	}

	/**
	 * Adds a wall to the sketch and updates the undo stack if the wall is not already present in the sketch
	 *
	 * @param wall the WallModel instance to be added to the sketch
	 * @param sketch the MMSketch instance to which the wall is to be added
	 */
	fun addWallForUndo(wall: WallModel, sketch: MMSketch) {
		if (!sketch.allWalls.contains(wall)) {
			// This is captured before the add, so the measurement list refreshes only when a
			// sketch with no non-diagonal walls receives a wall.
			val noWallLeft =
				sketch.allWallsWithoutDiagonals.isNullOrEmpty()

			// The redo entry is registered before the wall is re-added.
			addWallForRedo(sketch, wall)
			sketch.allWalls.add(wall)
			sketch.addWallReferenceToSketch(wall.identifier)
			// Runs after the add so that the wall is linked to the point instances of the walls
			// already in the sketch.
			checkIfAnyPointsAreDisconnectedWithSameRef(wall, sketch)

			if (noWallLeft) {
				refreshMeasurementListForCompose()
			}
		}
	}

	/**
	 * Checks if any points in the given wall are connected to other points in the given sketch
	 * and updates the wall's start and end points accordingly.
	 * This is a helper function for addWallForUndo.
	 *
	 * @param selectedWallModel the WallModel being added for undo
	 * @param sketch the MMSketch instance to which the wall is being added for undo
	 */
	private fun checkIfAnyPointsAreDisconnectedWithSameRef(
		selectedWallModel: WallModel,
		sketch: MMSketch
	) {
		// Points match by identifier and are swapped for the existing instance, so that connected
		// walls hold the same PointModel object.
		sketch.allWalls.forEach { sketchWallModel ->
			if (sketchWallModel === selectedWallModel) return@forEach

			if (selectedWallModel.startPointModel.identifier == sketchWallModel.startPointModel.identifier) {
				if (selectedWallModel.startPointModel !== sketchWallModel.startPointModel) {
					selectedWallModel.startPointModel = sketchWallModel.startPointModel
				}
			}

			if (selectedWallModel.endPointModel.identifier == sketchWallModel.startPointModel.identifier) {
				if (selectedWallModel.endPointModel !== sketchWallModel.startPointModel) {
					selectedWallModel.endPointModel = sketchWallModel.startPointModel
				}
			}

			if (selectedWallModel.endPointModel.identifier == sketchWallModel.endPointModel.identifier) {
				if (selectedWallModel.startPointModel !== sketchWallModel.endPointModel) {
					selectedWallModel.endPointModel = sketchWallModel.endPointModel
				}
			}

			if (selectedWallModel.startPointModel.identifier == sketchWallModel.endPointModel.identifier) {
				if (selectedWallModel.endPointModel !== sketchWallModel.endPointModel) {
					selectedWallModel.startPointModel = sketchWallModel.endPointModel
				}
			}

		}
	}

	/**
	 * Removes a wall from the sketch for undo operation and updates the undo manager.
	 * If the wall is not found in the sketch's walls, nothing happens.
	 * If the last wall is removed from the sketch, the touch points are cleared and
	 * _isLastWallRemoved is updated.
	 *
	 * @param wall the wall to be removed from the sketch
	 * @param sketch the sketch from which the wall will be removed
	 */
	fun removeWallForUndo(wall: WallModel, sketch: MMSketch) {
		if (sketch.allWalls.contains(wall)) {
			// The argument order selects the private overload, which only registers the undo entry
			// and does not re-add the wall.
			addWallForUndo(sketch, wall)
			sketch.allWalls.remove(wall)
			sketch.removeSingleReference(wall.identifier)
			wallRepository?.deleteWall(wall.uuid)
			// Counts diagonals too: the registry is cleared only when nothing at all is left.
			if (sketch.allWalls.isEmpty()) {
				validTouchPointsForDiagonals.clear()
				// postValue delivers the value to observers on the main thread, whichever thread
				// calls this.
				_isLastWallRemoved.postValue(true)
				refreshMeasurementListForCompose()
			}
		}
	}

	/**
	 * Deletes a wall from the sketch by finding it based on its identifier and removing it for undo purposes.
	 * If the wall is a diagonal, its uuid is removed from the touch points using it.
	 * Throws NoSuchElementException if no wall has the given identifier.
	 *
	 * @param wallUUID the UUID of the wall to be deleted
	 * @param sketch the sketch from which to delete the wall
	 */
	fun deleteWallFromSketch(wallUUID: String, sketch: MMSketch) {
		// Linear search by identifier. The first match is handled and the method returns at once.
		for (wall in sketch.allWalls) {
			if (wall.identifier == wallUUID) {
				// In-use marks are cleared before removal, while the wall's UUID is still
				// available for matching.
				if (wall.isDiagonal()) {
					val tempPoints =
						validTouchPointsForDiagonals.filter { wall.uuid in it.getInUseByDiagonalsWithUUID() }
					tempPoints.forEach {
						it.getInUseByDiagonalsWithUUID().remove(wall.uuid)
					}
				}

				removeWallForUndo(wall, sketch)
				// Flags the deletion on the sketch and then starts the hint timer for connecting
				// open ends.
				sketch.setWallDeleted(true)
				tryStartTimerConnectingOpenEndsHint()
				return
			}
		}
		// Reached only when no wall has that identifier.
		throw NoSuchElementException("Collection contains no element matching the predicate.")
	}

	/**
	 * Registers an undo entry for removing the wall on the sketch's undo manager.
	 *
	 * @param sketch The sketch from which the wall is being removed.
	 * @param wallModel The wall model to be registered for undo.
	 */
	private fun addWallForUndo(sketch: MMSketch, wallModel: WallModel) {
		// The entry carries this view model, the sketch, the undo manager and the wall, so that
		// undoing it can call back into addWallForUndo. Nothing is registered when the sketch has
		// no undo manager.
		sketch.undoManager?.apply {
			sketch.undoManager?.registerUndoWithTarget(
				SketchUndoEntry(
					this@DrawingViewModel,
					sketch,
					this,
					"Remove wall",
					13,
					wallModel
				)
			)
		}
	}

	/**
	 * Convenience function to save WallModel based on the start point and ending point of screen.
	 */
	fun saveWallModel(
		startingPoint: Point,
		endingPoint: Point,
		existingStartPoint: PointModel?,
		existingEndPoint: PointModel?,
		isWallDrawnFromFreeEdge: Boolean,
		sketch: MMSketch
	): WallModel {
		// The undo manager and a fresh identifier are set first, so the wall already has both when
		// wallPointModelUpdate receives it as this.
		val wallModel = WallModel().apply {
			undoManager = sketch.undoManager
			identifier = JsonUtils.createIdentifier()
			wallPointModelUpdate(
				startingPoint,
				endingPoint,
				existingStartPoint,
				existingEndPoint,
				isWallDrawnFromFreeEdge,
				this,
				sketch
			)
		}

		return wallModel
	}
}
