/*
 * Backs the drawing screen. It drives the share bottom sheet and turns a dragged diagonal into a
 * wall in the sketch. For sharing, openBottomSheetDialog fills the LiveData the UI observes.
 * onBottomSheetItemClicked then closes the sheet and picks the action by string resource:
 * screenshot, PDF, CAD, the preference flag or the upgrade screen. For diagonals,
 * onDragEndDataUpdate snaps the drag end to the nearest point in validTouchPointsForDiagonals, and
 * wallPointModelUpdate resolves or creates the two point models, attaches the wall and adds it to
 * the sketch. The drag state lives in amDraggingStartPoint and amDraggingEndPoint and is cleared
 * once a drag ends.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToCADOptionScreenScreen
import com.bosch.ptmt.cysano.ui.base.ToShareSketch
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISketchEntity
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.wall.WallState

/**
 * Implements many dialog and list interaction interfaces, so one instance receives the callbacks
 * of every sheet, dialog and input on the screen.
 */
class DrawingViewModel() :
    BaseViewModel(),
    BottomSheetDialogInteraction,
    BottomActionBarInteraction,
    SelectedWallIDialogInteraction,
    BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, InteractionHintInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction,
    MeasurementListInteraction, BoschSwitchRowInteraction,
    BottomSheetRenameInteraction, BoschTextInputInteraction,
    BottomSheetPresentationInteraction {

    private var undoManager: UndoManager? = null

    /**
     * Read for the sketch's name, id, uuid and references; when it is null, names fall back to ""
     * and sketch navigation is skipped.
     */
    private var currentSketch: MMSketch? = null
    /**
     * Only used to check whether the canvas holds at least one sketch reference; a null canvas
     * counts as having none.
     */
    private var currentCanvas: CanvasModel? = null
    /**
     * Anchor of the current drag; candidates for the end point are filtered against it in
     * getValidTouchPoints.
     */
    private var amDraggingStartPoint: AMPoint? = null
    private var amDraggingEndPoint: AMPoint? = null
    /**
     * Candidate snap points for diagonals; as a HashSet, equal points collapse into one entry.
     * Cleared when a drag with a temporary diagonal is rejected.
     */
    private var validTouchPointsForDiagonals = HashSet<AMPoint>()

    /**
     * Gets false whenever a drag end is rejected.
     */
    private val _isValidDiagonal = MutableLiveData<Boolean>()

    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        // Every sheet type shows except WORKSPACE on a tablet; there the flag is false but the
        // sheet data below is still set.
        _shouldShowBottomSheetDialog.value =
            sheetType != BottomSheetType.WORKSPACE || !isTablet()
        _bottomSheetDialogData.value = when (sheetType) {
            // The boolean argument is true only when the canvas exists and has a non-empty
            // reference list.
            BottomSheetType.TOOLBAR_ICON_SHARE -> BottomSheetItemProvider.initWorkspaceShareDialog(
                entity, currentCanvas?.sketchReferences()
                    ?.isNotEmpty() == true, sheetType,
                title = textResolver.getString(
                    com.bosch.ptmt.cysano.R.string.share_itemX,
                    entity.data?.name ?: ""
                ),
                featureManager = featureManager
            )

            BottomSheetType.CAPTURE_SCREENSHOT_SHARE -> BottomSheetItemProvider.initWorkspaceShareDialog(
                entity, currentCanvas?.sketchReferences()
                    ?.isNotEmpty() == true, sheetType, title = entity.data?.name ?: "",
                featureManager = featureManager
            ).apply {
                // The "do not show" button stays visible until the user has tapped it once, as
                // stored in the shared preferences.
                shouldShowDoNotShowBtn = !appSharedPreference.isDoNotShowShareDialogTapped()
            }

            BottomSheetType.SHARE_SKETCH -> BottomSheetItemProvider.initSketchShareDialog(
                entity, screenOrigin.value,
                title = textResolver.getString(
                    com.bosch.ptmt.cysano.R.string.share_itemX,
                    entity.data?.name ?: ""
                ),
                featureManager = featureManager
            )

            else -> getWorkspaceBottomSheetData(entity)
        }
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType) {
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    override fun onBottomSheetItemClicked(
        textRes: Int,
        sheetType: BottomSheetType,
        entity: UIEntity?,
    ) {
        // The sheet is closed before any action runs, so navigation or the screenshot never
        // happens under an open sheet.
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            com.bosch.ptmt.cysano.R.string.share_screenshot -> shareAsScreenShot()
            // The cast requires a UISketchEntity here; a null or other entity type throws.
            com.bosch.ptmt.cysano.R.string.share_as_x -> shareSketchAsCAD(entity as UISketchEntity)
            com.bosch.ptmt.cysano.R.string.share_as_pdf -> shareSketchAsPDF()
            com.bosch.ptmt.cysano.R.string.do_not_show_again ->
                appSharedPreference.setDoNotShowShareDialogTapped(
                    true
                )

            com.bosch.ptmt.cysano.R.string.button_upgradeToPRO -> toIAPOverviewScreen()
        }
    }

    private fun shareAsScreenShot() {
        // postValue accepts calls from any thread; observers take the Unit as a one-shot
        // screenshot trigger.
        _takeScreenshot.postValue(Unit)
    }

    private fun shareSketchAsPDF() {
        TealiumHelper.trackEventShare("sketch_export", "pdf", null, null, currentSketch?.id)
        // Navigation happens only with a current sketch; a missing project or canvas UUID is
        // passed on as "".
        currentSketch?.let { sketch ->
            goTo(
                ToShareSketch(
                    sketch,
                    getProjectUUID() ?: "",
                    getCanvasUUID() ?: ""
                )
            )
        }
    }

    private fun shareSketchAsCAD(sketch: UISketchEntity) {
        // A restricted export feature sends the user to the subscription screen instead of the CAD
        // options.
        if (featureManager.exportProFeature.isRestricted) {
            goTo(ToSubscriptionActivity())
        } else {
            currentSketch?.let {
                TealiumHelper.trackEventShare(
                    "sketch_export",
                    "cad",
                    null,
                    null,
                    null
                )

                // The name comes from the passed entity, but the uuid comes from currentSketch.
                goTo(ToCADOptionScreenScreen(sketch.data.name, listOf(it.uuid)))
            }
        }
    }

    fun openShareSketchDialog() {
        // With no current sketch, the entity has an empty name and no references.
        openBottomSheetDialog(
            UISketchEntity(
                UIEntityData(name = currentSketch?.name ?: ""),
                currentSketch?.sketchReferences() ?: emptyList()
            ),
            BottomSheetType.SHARE_SKETCH
        )
    }

    fun onDragEndDataUpdate(endPoint: CGPoint, sketch: MMSketch) {
        // The nearest candidate that is valid for the drag's start point, or null when there are
        // none.
        val nearestStartPoint = getValidTouchPoints(amDraggingStartPoint).minByOrNull { point ->
            MathUtils.DistanceBetweenPoints(point.point, endPoint)
        }
        // Only the first temporary diagonal is used.
        val diagonalWall =
            if (sketch.temporaryDiagonals.isNotEmpty()) sketch.temporaryDiagonals[0] else null
        // The end is accepted within 100 units, inclusive: a distance of 100.0 passes and 100.5
        // goes to the reject branch.
        if (nearestStartPoint != null &&
            !(MathUtils.DistanceBetweenPoints(nearestStartPoint.point, endPoint) > 100.0)
        ) {
            diagonalWall?.let {
                // The undo entry is registered before the wall changes, so undoing can remove the
                // added wall.
                sketch.undoManager?.let { manager ->
                    sketch.undoManager?.registerUndoWithTarget(
                        SketchUndoEntry(
                            this@DrawingViewModel,
                            sketch,
                            manager,
                            "Add wall",
                            14,
                            it
                        )
                    )
                }
                // Snapping the end and marking the point as used are done without undo
                // registration, so these steps add no undo entries of their own.
                UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
                    setEndAMDraggingPoint(endPoint)
                    diagonalWall.endPointModel = PointModel(amDraggingEndPoint?.point)

                    // The diagonal's identifier is stored on the matched candidate, which records
                    // which diagonals use that point.
                    validTouchPointsForDiagonals
                        .firstOrNull { it == amDraggingEndPoint }
                        ?.inUseByDiagonalsWithUUID
                        ?.add(it.identifier)
                }
                // Grouping makes the wall update, the cleanup and the length recalculation one
                // undo step.
                sketch.undoManager?.beginUndoGrouping()
                // Both existing points are null, so each end is found by the nearest-point search
                // or created new.
                wallPointModelUpdate(
                    diagonalWall.startPointModel.cgPointF.point,
                    diagonalWall.endPointModel.cgPointF.point,
                    null,
                    null,
                    false,
                    diagonalWall,
                    sketch
                )
                sketch.temporaryDiagonals.clear()
                sketch.calculateEstimatedWallLength()
                sketch.undoManager?.endUndoGrouping()
                // Reset so the next drag starts with no anchor or end.
                amDraggingStartPoint = null
                amDraggingEndPoint = null
            }
        } else {
            // On rejection, any temporary diagonal and all candidates are discarded; false is
            // posted even when there was no diagonal.
            if (diagonalWall != null) {
                amDraggingStartPoint = null
                amDraggingEndPoint = null
                sketch.temporaryDiagonals.clear()
                validTouchPointsForDiagonals.clear()
            }
            _isValidDiagonal.postValue(false)
        }
    }

    fun setEndAMDraggingPoint(endPoint: CGPoint) {
        // minBy throws on an empty collection. onDragEndDataUpdate calls this only after finding a
        // nearest point in the same filtered set, so at least one candidate exists.
        amDraggingEndPoint = getValidTouchPoints(amDraggingStartPoint).minBy {
            MathUtils.DistanceBetweenPoints(it.point, endPoint)
        }
    }

    fun wallPointModelUpdate(
        startingPoint: Point,
        endingPoint: Point,
        existingStartPoint: PointModel?,
        existingEndPoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        wallModel: WallModel,
        sketch: MMSketch,
    ) {
        // The start is resolved first because end resolution needs it to avoid reusing the same
        // point.
        val startPoint = updateStartPointModel(
            existingStartPoint,
            sketch,
            startingPoint,
            isWallDrawnFromFreeEdge,
            wallModel
        )
        val endPoint = updateEndPointModel(
            existingEndPoint,
            sketch,
            endingPoint,
            isWallDrawnFromFreeEdge,
            startPoint,
            wallModel
        )
        // A wall whose two ends resolve to the same point is neither attached nor added.
        if (startPoint.identifier != endPoint.identifier) {
            startPoint.attachWall(wallModel)
            endPoint.attachWall(wallModel)
            wallModel.calculateWallFields(sketch.allWalls)
            sketch.prevEndPoint = endPoint
            // SKETCH only when measured height and length are both exactly 0.0; for example,
            // height 0.0 with length 2.5 gives MEASURED.
            wallModel.wallState =
                if (wallModel.measuredHeight == 0.0 && wallModel.measuredLength == 0.0)
                    WallState.SKETCH
                else
                    WallState.MEASURED

            // The contains check keeps a wall from being added twice when this runs again for an
            // existing wall.
            if (!sketch.allWalls.contains(wallModel)) {
                // Computed before the add and from currentSketch, not the parameter; a null
                // currentSketch counts as empty. The measurement list refreshes only for the first
                // wall that is not a diagonal.
                val isEmpty = currentSketch?.allWallsWithoutDiagonals?.isEmpty() ?: true
                //Add wall to walls array
                sketch.allWalls.add(wallModel)
                sketch.addWallReferenceToSketch(wallModel.identifier)
                if (isEmpty) {
                    refreshMeasurementListForCompose()
                }
            }
        }
    }

    private fun updateEndPointModel(
        existingEndPoint: PointModel?,
        sketch: MMSketch,
        endingPoint: Point,
        isWallDrawnFromFreeEdge: Boolean,
        startPoint: PointModel,
        wallModel: WallModel,
    ): PointModel {
        // The passed model is used if given, otherwise the nearest sketch point, otherwise a new
        // point at the given coordinates. A nearest point equal to the start is ignored, so a new
        // point is created instead.
        val endPoint = existingEndPoint
            ?: sketch.findNearestPoint(
                endingPoint.x,
                endingPoint.y,
                1f,
                null,
                isWallDrawnFromFreeEdge
            )?.run {
                if (this.identifier == startPoint.identifier) {
                    null
                } else {
                    this
                }
            } ?: PointModel(CGPoint(endingPoint.x, endingPoint.y), sketch.undoManager)
        wallModel.endPointModel = endPoint
        return endPoint
    }

    private fun updateStartPointModel(
        existingStartPoint: PointModel?,
        sketch: MMSketch,
        startingPoint: Point,
        isWallDrawnFromFreeEdge: Boolean,
        wallModel: WallModel,
    ): PointModel {
        // Same order as for the end point, but any nearest point is accepted.
        val startPoint = existingStartPoint
            ?: sketch.findNearestPoint(
                startingPoint.x,
                startingPoint.y,
                1f,
                null,
                isWallDrawnFromFreeEdge
            )
            ?: PointModel(CGPoint(startingPoint.x, startingPoint.y), sketch.undoManager)
        wallModel.startPointModel = startPoint
        return startPoint
    }

    /**
     * With an anchor, returns only the candidates canIncludeDiagonalTouchPoint accepts. Without
     * one, it returns the set itself, not a filtered list.
     */
    fun getValidTouchPoints(initialTouchPoint: AMPoint? = null): Collection<AMPoint> {
        return if (initialTouchPoint != null) {
            validTouchPointsForDiagonals.filter { candidateTouchPoint ->
                canIncludeDiagonalTouchPoint(initialTouchPoint, candidateTouchPoint)
            }
        } else {
            validTouchPointsForDiagonals
        }
    }
}
