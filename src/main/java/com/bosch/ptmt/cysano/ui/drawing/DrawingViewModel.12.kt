/*
 * Holds the drawing screen's sketch logic: snapping and connecting walls to free ends, filling
 * missing wall heights from the room height, and recording wall additions with the sketch's undo
 * manager. It also shows alerts and snackbars and formats the selected wall object's sizes for
 * display. Wall and sketch changes go to the wall, sketch and measurement repositories from the
 * base view model, and UI requests go out through its LiveData holders.
 * validTouchPointsForDiagonals is shared state that addDiagonalWallForUndo rebuilds from the
 * straight walls each time it adds a wall. updateObjectParameters must run after selectedObject
 * changes so the cached size strings and disproportion flags match it.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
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
import com.bosch.ptmt.cysano.ui.wall.undo.onSetHeightToWall
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.getMaxSlopeHeightFromWalls
import com.bosch.ptmt.cysano.utils.isSlopedRoom
import kotlin.math.abs

/**
 * The class implements many dialog, bottom-sheet and input interaction interfaces, so one instance
 * can be passed as the handler to each UI component, as initSketchBottomActionBar does with
 * bottomActionInteraction = this.
 */
class DrawingViewModel : BaseViewModel(), BottomSheetDialogInteraction, BottomActionBarInteraction, SelectedWallIDialogInteraction,
    BottomSheetWallObjectsDialogInteraction, ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction,
    InteractionHintInteraction, BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction,
    BottomSheetRenameInteraction,
    BoschTextInputInteraction, MeasurementListInteraction,
    BottomSheetPresentationInteraction {

    private var currentSketch: MMSketch? = null
    /**
     * Each AMPoint pairs an end point of a straight wall with the set of UUIDs of the walls ending
     * there. Entries are found by equality of the point, not by the hash set, so two walls sharing
     * a corner share one entry.
     */
    private var validTouchPointsForDiagonals: HashSet<AMPoint> = HashSet()
    /**
     * The four object strings hold display text built by updateObjectParameters from the selected
     * object and the current unit settings.
     */
    private var objectWidth: String? = null
    private var objectHeight: String? = null
    private var objectDepth: String? = null
    private var objectAreaValue: String? = null
    private var selectedObject: WallObject? = null
    /**
     * True when BracketsUtil judges the raw object size and the measured value to differ too much.
     * The measured value is then shown instead of the raw size.
     */
    private var isWidthDisproportional: Boolean = false
    private var isHeightDisproportional: Boolean = false
    private var undoManager: UndoManager? = null

    /**
     * Moves commonPoint so that the two segments meeting at it form a right angle. The 5.0f
     * tolerance applies to start and end, and 52.0f to each pair that includes commonPoint.
     */
    private fun updateWallPosition(
        startPoint: PointModel, endPoint: PointModel, commonPoint: PointModel
    ) {
        // The last condition requires the common-to-end offset to be more vertical than
        // horizontal. Example: start (0,0), end (3,200), common (40,100), if all three helper
        // checks pass: |40-3|=37 < |100-200|=100, so common becomes (0,200).
        if (MathUtils.checkToPointsAreVerticalWithInOffset(
                startPoint.getCGPointF(), endPoint.getCGPointF(), 5.0f
            ) && MathUtils.checkToPointsAreVerticalWithInOffset(
                startPoint.getCGPointF(), commonPoint.getCGPointF(), 52.0f
            ) && MathUtils.checkToPointsAreVerticalWithInOffset(
                commonPoint.getCGPointF(), endPoint.getCGPointF(), 52.0f
            ) && abs(commonPoint.getCGPointF().x - endPoint.getCGPointF().x) < abs(
                commonPoint.getCGPointF().y - endPoint.getCGPointF().y
            )
        ) {
            commonPoint.set(CGPoint(startPoint.getCGPointF().x, endPoint.getCGPointF().y))
        }
        // The points are read again here, so this horizontal check sees commonPoint as already
        // moved by the vertical block above. It needs |dx| > |dy| and snaps common to (end.x,
        // start.y).
        if (MathUtils.checkToPointsAreHorizontallyWithInOffset(
                startPoint.getCGPointF(), endPoint.getCGPointF(), 5.0f
            ) && MathUtils.checkToPointsAreHorizontallyWithInOffset(
                startPoint.getCGPointF(), commonPoint.getCGPointF(), 52.0f
            ) && MathUtils.checkToPointsAreHorizontallyWithInOffset(
                commonPoint.getCGPointF(), endPoint.getCGPointF(), 52.0f
            ) && abs(commonPoint.getCGPointF().x - endPoint.getCGPointF().x) > abs(
                commonPoint.getCGPointF().y - endPoint.getCGPointF().y
            )
        ) {
            commonPoint.set(CGPoint(endPoint.getCGPointF().x, startPoint.getCGPointF().y))
        }
    }

    /**
     * Returns the free-end point, not a wall, that lies within 100.0 of pointModel. The first free
     * end is checked before the second. Returns null when the sketch has no walls, has no free-end
     * pair, or both ends are too far.
     */
    fun getNearestWall(pointModel: PointModel?, sketch: MMSketch): PointModel? {
        if (sketch.getAllWalls().isEmpty()) {
            return null
        }
        val freeEnd = sketch.getFreeEndPairs()
        val nearestPoint = freeEnd?.getFirstFreeEndPoint()
        val secondNearPoint = freeEnd?.getSecondFreeEndPoint()

        val thresholdDistance = 100.0

        if (nearestPoint != null && secondNearPoint != null) {
            // Check distance to first point
            if (sketch.isDistanceWithinLimit(pointModel, nearestPoint, thresholdDistance)) return nearestPoint
            // Check distance to second point
            if (sketch.isDistanceWithinLimit(pointModel, secondNearPoint, thresholdDistance)) return secondNearPoint
        }
        return null
    }

    /**
     * Fills in every wall whose measured height is exactly 0.0 with the room height. Example:
     * heights [2.5, 0.0, 0.0] on a flat room give roomHeight 2.5, and walls two and three get 2.5.
     * A room whose first wall is 0.0 and is not sloped changes nothing.
     */
    fun updateTheWallsHeightIfRoomHeightExist(sketch: MMSketch) {
        val sketchWalls = sketch.getAllWalls()
        if (sketchWalls.isNotEmpty()) {
            val roomMeasuredHeight = sketchWalls.get(0).getMeasuredHeight()
            // For sloped rooms the first wall's height is ignored and the largest slope height
            // across all walls is used.
            val roomHeight = if (isSlopedRoom(sketchWalls)) {
                getMaxSlopeHeightFromWalls(sketchWalls)
            } else roomMeasuredHeight
            if (roomHeight > 0) {
                sketchWalls.forEach {
                    if (it.getMeasuredHeight() == 0.0) {
                        // Passing true as the last argument keeps the new measurement from being
                        // set as the wall's length.
                        val mtMeasurement =
                            saveManualMtMeasurementForSelectedWall(
                                roomHeight,
                                it,
                                MeasuredElementState.measured,
                                true
                            )
                        // The height change is registered for undo only when the wall has its own
                        // undo manager, but the wall is saved either way.
                        val undoManager = it.getUndoManager()
                        if (undoManager != null) {
                            onSetHeightToWall(this, it, roomHeight, mtMeasurement, undoManager)
                        }
                        getWallRepository().saveWall(it)
                    }
                }
                // Saved once after the loop, and only when some room height was found.
                getSketchRepository().saveLocalSketch(sketch)
            }
        }
    }

    /**
     * Creates a measurement item for the given value and always saves it to the measurement
     * repository. Only when isHeightMeasured is false is it also attached to the wall as its
     * length, with the given state.
     */
    private fun saveManualMtMeasurementForSelectedWall(
        measuredLength: Double,
        selectedWallModel: WallModel,
        measuredElementState: MeasuredElementState,
        isHeightMeasured: Boolean = false
    ): MTMeasurement {
        val mtMeasurementGenerator = MTMeasurementConverterImpl()
        val mtMeasurement: MTMeasurement =
            mtMeasurementGenerator.createMtMeasurementItem(measuredLength, 1)
        if (!isHeightMeasured) {
            selectedWallModel.setMtMeasurementLength(mtMeasurement, measuredElementState)
        }
        getMeasurementRepository().saveMeasurement(mtMeasurement, false)
        return mtMeasurement
    }

    /**
     * Decides whether a new wall may start at pointModel. An empty sketch always allows it. A
     * sketch with walls but no free-end pair never does. Otherwise the point must lie within 100.0
     * of either free end.
     */
    fun checkIfWallDrawnFromFreeEdge(pointModel: PointModel?, sketch: MMSketch): Boolean {
        val sketchWalls = sketch.getAllWalls()
        if (sketchWalls.isNotEmpty()) {
            sketch.getFreeEndPairs()?.let { freeEndPoints ->

                val nearestPoint = freeEndPoints.getFirstFreeEndPoint()

                val secondNearPoint = freeEndPoints.getSecondFreeEndPoint()

                val thresholdDistance = 100.0

                return sketch.isDistanceWithinLimit(pointModel, nearestPoint, thresholdDistance) ||
                        sketch.isDistanceWithinLimit(
                            pointModel, secondNearPoint, thresholdDistance
                        )
            } ?: run {
                return false
            }

        } else return true
    }

    /**
     * Only walls still in the sketch get an undo entry. With more than one new wall the entries
     * are wrapped in a single group, so one undo reverts them all. Begin and end must bracket
     * every registration.
     */
    private fun handleUndoGroupingForNewWalls(sketch: MMSketch, newWalls: List<WallModel>) {
        // Begin undo grouping if more than one wall was added
        if (sketch.getUndoManager() != null && newWalls.size > 1) {
            sketch.getUndoManager()?.beginUndoGrouping()
        }

        // Register undo for each new wall
        for (wall in newWalls) {
            if (sketch.getAllWalls().contains(wall)) {
                sketch.getUndoManager()?.let { undoManager ->
                    sketch.getUndoManager()?.prepareWithInvocationTarget(
                        SketchUndoEntry(
                            target = this,
                            sketch = sketch ,
                            undoManager = undoManager,
                            title = "Add Walls",
                            type = 14,
                            wall = wall
                        )
                    )
                }
            }
        }

        // End undo grouping if more than one wall was added
        if (sketch.getUndoManager() != null && newWalls.size > 1) {
            sketch.getUndoManager()?.endUndoGrouping()
        }
    }




    /**
     * Does nothing if the wall is already in the sketch, so a repeated call cannot add it twice.
     * The undo entry is registered before the wall list is changed.
     */
    fun addDiagonalWallForUndo(wall: WallModel, sketch: MMSketch) {
        if(!sketch.getAllWalls().contains(wall)) {
            addWallForRedo(sketch, wall)
            sketch.getAllWalls().add(wall)
            sketch.addWallReferenceToSketch(wall.getIdentifier())
            // Runs only after the wall and its reference are in the sketch, so the check sees the
            // new wall.
            checkIfAnyPointsAreDisconnectedWithSameRef(wall, sketch)
            // Record the end points of all straight walls as valid touch points for diagonals
            sketch.getAllWalls().filter { !it.isDiagonal() }.forEach { model ->
                val allPoints = listOf(
                    model.getStartPointModel().getCGPointF(),
                    model.getEndPointModel().getCGPointF()
                )
                // Every straight wall is walked again, not just the new one. Because UUIDs go into
                // a set, adding a wall already listed for a point has no effect. Example: walls A
                // and B meeting at (100,0) leave one AMPoint at (100,0) holding both UUIDs.
                allPoints.forEach { point ->
                    val existingAMPoint = this.validTouchPointsForDiagonals.firstOrNull { it.point == point }
                    val commonForWallsWithUUID = existingAMPoint?.commonForWallsWithUUID
                    // An entry whose UUID set is null is not updated. A new AMPoint is added for
                    // the same point instead.
                    if (existingAMPoint != null && commonForWallsWithUUID != null) {
                        commonForWallsWithUUID.add(model.getUUID())
                    } else {
                        val amPoint = AMPoint(point, mutableSetOf(model.getUUID()))
                        this.validTouchPointsForDiagonals.add(amPoint)
                    }
                }
            }
        }
    }

    /**
     * Unlike handleUndoGroupingForNewWalls, this registers the entry directly with
     * registerUndoWithTarget and not through prepareWithInvocationTarget. It does nothing when the
     * sketch has no undo manager.
     */
    private fun addWallForRedo(sketch: MMSketch, wall: WallModel) {
        sketch.getUndoManager()?.let { undoManager ->
            sketch.getUndoManager()?.registerUndoWithTarget(
                SketchUndoEntry(
                    target = this,
                    sketch = sketch,
                    undoManager = undoManager,
                    title = "Add wall",
                    type = 14,
                    wall = wall
                )
            )
        }
    }

    fun toIAPOverviewScreen(){
        goTo(ToSubscriptionActivity())
    }

    /**
     * On continue, opens the room-height editor filled with the current maximum slope height.
     * Without a current sketch it is filled with 0.0.
     */
    internal fun showRoofSlopeHeightEditWarning() {
        get_userRequestLiveData().value = ShowBoschAlertDialog(
            type = BoschAlertDialog.Type.Warning,
            titleResId = R.string.roofSlope_thisRoomHasSlopedWalls,
            subtitleResId = R.string.warning_0,
            descriptionText = getTextResolver().getString(R.string.roofSlope_editingRoomHeightOverrideSlopedWalls),
            primaryButtonResId = R.string.str_continue,
            secondaryButtonResId = R.string.cancel,
            shouldShowPrimaryButton = true,
            shouldShowSecondaryButton = true,
            onPrimaryClick = {
                onEdit(
                    R.string.room_height, (currentSketch?.getAllWalls()
                        ?.let { getMaxSlopeHeightFromWalls(it) } ?: 0.0).toString(),
                    MeasurementLabelTouchPosition.WALL_HEIGHT,
                    R.string.roofSlope_editingRoomHeightCearSlopes
                )
            },
            onCancelClick  = {}
        )
    }

    /**
     * Only the primary button carries an action, and its handler does nothing, so the dialog just
     * closes.
     */
    internal fun showEmptyRoomInfoAlert() {
        get_userRequestLiveData().value = ShowBoschAlertDialog(type = BoschAlertDialog.Type.Info,
            titleResId = R.string.popup_headline_emptyRoom,
            subtitleResId = R.string.popup_subheadline_emptyRoom,
            descriptionText = getTextResolver().getString(R.string.popup_text_emptyRoom),
            primaryButtonResId = R.string.got_it,
            shouldShowPrimaryButton = true,
            shouldShowSecondaryButton = true,
            onPrimaryClick = {})
    }

    /**
     * Shows an info snackbar with no undo action. The message is set before the visibility flag.
     */
    internal fun showDeleteWallSnackbar() {
        get_snackBarMessage().value = getTextResolver().getString(R.string.wall_successfully_removed)
        get_shouldShowInfoSnackbar().value = true
        get_shouldShowUndoAction().value = false
    }


    /**
     * The height arrives already formatted and is added after the room-height label and a colon.
     */
    fun showHeightSnackbar(height: String) {
        get_snackBarMessage().value =
            "${getTextResolver().getString(R.string.room_height)}: $height"
        get_shouldShowInfoSnackbar().value = true
        get_shouldShowUndoAction().value = false
    }


    /**
     * Replaces the action bar items, using this view model as their handler and the given undo
     * manager, then shows the bar. updateRoomHeightItem runs only after the new list has been
     * assigned.
     */
    fun initSketchBottomActionBar(undoManager: UndoManager) {
        _bottomActionBarItems.value = initSketchBottomActionBarItems(
            bottomActionInteraction = this,
            undoManager
        )
        _shouldShowBottomActionBar.value = true
        updateRoomHeightItem(
            bottomActionInteraction = this,
        )
    }

    fun hideSketchBottomActionBar() {
        _shouldShowBottomActionBar.value = false
    }

    /**
     * Recomputes the four display strings and both disproportion flags from selectedObject. Values
     * use the user's base unit and decimal places and are always formatted with
     * showValueInMetricSystem true. With no selected object every value falls back to 0.0 and is
     * still formatted.
     */
    fun updateObjectParameters() {
        val baseUnit: BaseUnit = LocalSettings.getInstance().getBaseUnit()
        val decimalPlaces: Int = LocalSettings.getInstance().getDecimalPlaces()
        val isValueFractional: Boolean = baseUnit.isFraction()

        val objectSize = selectedObject?.getObjectSize()
        val widthRaw = objectSize?.width ?: 0.0
        val widthMeasuredValue = selectedObject?.getWidth()?.value ?: 0.0
        this.isWidthDisproportional = BracketsUtil.isDisproportionalObjectMeasurement(widthRaw, widthMeasuredValue)
        this.objectWidth = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            rawMetricValue = if (isWidthDisproportional) widthMeasuredValue else widthRaw,
            showValueInMetricSystem = true,
            isValueFractional = isValueFractional,
            baseUnit = baseUnit,
            maxDecimalPlaces = decimalPlaces
        )

        // The area is formatted with powerValue 2 from its square-meter value.
        val areaValue = selectedObject?.getAreaSquareMeters() ?: 0f
        objectAreaValue = UnitFormatterUtils.getConvertedUnitAreaVolume(
            rawMetricValue = areaValue.toDouble(),
            showValueInMetricSystem = true,
            isValueFractional = isValueFractional,
            baseUnit = baseUnit,
            maxDecimalPlaces = decimalPlaces,
            powerValue = 2
        )

        // When the base unit is 尺 and the first result is not empty, the area is formatted again
        // with BaseUnit.坪 and fractional output forced on.
        if (!objectAreaValue.isNullOrEmpty() && baseUnit == BaseUnit.尺) {
            objectAreaValue = UnitFormatterUtils.getConvertedUnitAreaVolume(
                rawMetricValue = areaValue.toDouble(),
                showValueInMetricSystem = true,
                isValueFractional = true,
                baseUnit = BaseUnit.坪,
                maxDecimalPlaces = decimalPlaces,
                powerValue = 2
            )
        }

        // Height follows the same rule as width: the measured value is shown only when it is
        // disproportional to the raw size.
        val heightRaw = objectSize?.height ?: 0.0
        val heightMeasuredValue = selectedObject?.getHeight()?.value ?: 0.0
        this.isHeightDisproportional = BracketsUtil.isDisproportionalObjectMeasurement(heightRaw, heightMeasuredValue)
        this.objectHeight = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            rawMetricValue = if (isHeightDisproportional) heightMeasuredValue else heightRaw,
            showValueInMetricSystem = true,
            isValueFractional = isValueFractional,
            baseUnit = baseUnit,
            maxDecimalPlaces = decimalPlaces
        )

        // Depth has no disproportion check and is formatted directly from the measured depth.
        val depthValue = selectedObject?.getMeasureDepth() ?: 0.0
        this.objectDepth = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            rawMetricValue = depthValue,
            showValueInMetricSystem = true,
            isValueFractional = isValueFractional,
            baseUnit = baseUnit,
            maxDecimalPlaces = decimalPlaces
        )
    }

}
