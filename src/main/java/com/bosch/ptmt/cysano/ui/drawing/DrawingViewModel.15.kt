/*
 * Applies confirmed measurements from dialogs, label taps or a Bluetooth device to the selected
 * wall or to the selected object on that wall. A wall measurement records the old wall lengths,
 * applies the new length, saves it and registers cloned copies of every wall for undo. It then
 * emits an update event and closes the dialog or clears the selection. An object measurement is
 * recomputed against the wall scaled and centred on screen, saved, announced on the event flow
 * and, unless it came from a label tap, its bottom sheet is reopened. Every handler needs the
 * selected wall (and, for objects, the selected object) set first and returns silently otherwise.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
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
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.ui.wall.undo.onSetWallLength
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.WallModelUtils
import com.bosch.ptmt.cysano.utils.assignMeasurementToDimension
import com.bosch.ptmt.cysano.utils.assignMeasurementToPosition
import com.bosch.ptmt.cysano.utils.requireWallLength
import com.bosch.ptmt.cysano.utils.syncStartPointFromMeasurements
import com.bosch.ptmt.cysano.wall.WallState
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DrawingViewModel
    constructor() :
    BaseViewModel(),
    BottomSheetDialogInteraction,
    BottomActionBarInteraction,
    SelectedWallIDialogInteraction,
    BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction,
    InteractionHintInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction,
    BottomSheetRenameInteraction,
    BoschTextInputInteraction,
    MeasurementListInteraction,
    BottomSheetPresentationInteraction {
    // Sketch whose walls are snapshotted and cloned for undo; while it is null those steps are
    // skipped through the safe calls.
    private var currentSketch: MMSketch? = null
    // Wall every confirm handler works on; each returns early when it is null, and the width
    // handler clears it once the wall dialog is no longer shown.
    private var selectedWallModel: WallModel? = null
    // Whether the wall dialog stays open after a width confirm; a Bluetooth measurement sets it to
    // false.
    private val _shouldShowWallDialog = MutableStateFlow(value = false)
    // Pairs of wall uuid and length, taken before the new length is applied, so they hold the
    // lengths as they were before the change.
    private var wallLengthsBeforeUpdate: List<Pair<String, Double>>? = null
    private val _eventFlow = MutableSharedFlow<SketchViewUiEvents>()
    // Carries the measured wall and its new length after a width confirm.
    private val _wallWidthUpdatedEvent = MutableSharedFlow<WallWidthUpdatedEvent>()
    // Content of the wall dialog; reset to null when a Bluetooth measurement closes the dialog.
    private val _wallDialogData = MutableStateFlow<WallDialogData?>(value = null)

    companion object {
        // Kept in the companion, so one value is shared by all instances; JvmStatic exposes it as
        // a static member to Java callers.
        @JvmStatic
        var newlyAddedWall: WallModel? = null
    }

    // Order matters: the old lengths are captured before the measurement is stored, and the walls
    // are cloned for undo before onSetWallLength changes them. Only then is the wall marked
    // MEASURED.
    private suspend fun onWallWidthConfirmed(
        valueInMeter: Float,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean,
    ) {
        val modelObject = selectedWallModel ?: return
        val length = valueInMeter.toDouble()
        // Diagonal walls are left out of the snapshot, and a wall's uuid falls back through
        // orEmpty when it is null.
        wallLengthsBeforeUpdate = currentSketch?.getAllWallsWithoutDiagonals()?.map { w ->
            (w.uuid.orEmpty()) to w.requireWallLength()
        }
        modelObject.setMtMeasurementLength(mtMeasurement, MeasuredElementState.measured)
        modelObject.setModifiedDate(DateUtils.getCurrentDateTime())
        updateWallDialogLength(mtMeasurement.value)
        getMeasurementRepository().saveMeasurement(mtMeasurement, isMeasuredFromBLEDevice)
        // The length change and the MEASURED state are applied only inside this block, so they
        // happen only when the wall has an undo manager. All of it is one undo group.
        modelObject.getUndoManager()?.run {
            beginUndoGrouping()
            currentSketch?.getAllWalls()?.forEach {
                runCatching {
                    // The Gson round trip makes a detached copy of each wall.
                    // serializeSpecialFloatingPointValues lets NaN or infinite values serialise
                    // instead of throwing. runCatching skips any wall whose copy fails, and the
                    // others are still registered.
                    val gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
                    val cloneWall = gson.fromJson(gson.toJson(it), WallModel::class.java)
                    currentSketch?.registerForUndo(cloneWall)
                }
            }
            // The wall's current state is read here, before the MEASURED assignment below
            // overwrites it.
            onSetWallLength(
                modelObject,
                this,
                length,
                false,
                modelObject.getWallState(),
                currentSketch,
            )
            modelObject.setWallState(WallState.MEASURED)
            endUndoGrouping()
        }
        _wallWidthUpdatedEvent.tryEmit(
            WallWidthUpdatedEvent(
                modelObject,
                length,
                false,
            ),
        )
        // A Bluetooth measurement closes the dialog and rebuilds the bottom action bar. A manual
        // entry leaves the dialog open.
        if (_shouldShowWallDialog.value) {
            if (isMeasuredFromBLEDevice) {
                _shouldShowWallDialog.value = false
                _wallDialogData.value = null
                undoManager?.let { initSketchBottomActionBar(it) }
            }
        }
        // Runs after the possible close above. A Bluetooth measurement therefore also deselects
        // all walls, while a manual entry with the dialog open keeps the selection.
        if (_shouldShowWallDialog.value.not()) {
            currentSketch?.deselectAllWalls()
            selectedWallModel = null
            _shouldResetSelectedObject.tryEmit(true)
        }
    }

    // Wall object being edited; the object handlers return early when it is null.
    private var selectedObject: WallObject? = null

    // Groups object edits into single undo steps and is passed on to rebuild the bottom action
    // bar.
    private var undoManager: UndoManager? = null

    private fun onObjectDimensionConfirmed(
        inputType: MeasurementLabelTouchPosition,
        measurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean,
        fromLabelTap: Boolean = false,
    ) {
        val wallObject = selectedObject ?: return
        val modelObject = selectedWallModel ?: return
        // Only the assignment and the geometry update fall inside the undo group; the start-point
        // sync and the save happen after it ends.
        undoManager?.beginUndoGrouping()
        wallObject.assignMeasurementToDimension(inputType, measurement)
        updateWallObjectMeasurements(wallObject, inputType, modelObject)
        undoManager?.endUndoGrouping()
        wallObject.syncStartPointFromMeasurements(modelObject)
        getMeasurementRepository().saveMeasurement(measurement, isMeasuredFromBLEDevice)
        _eventFlow.tryEmit(SketchViewUiEvents.WallObjectMeasurementUpdated)
        updateObjectParameters()
        // Label taps edit in place, so the sheet is reopened only for edits that did not come from
        // a label tap.
        if (!fromLabelTap) {
            openWallObjectsBottomSheetDialog()
        }
    }

    // Mirrors the dimension handler but writes the measurement to the object's position and
    // reopens the position sheet.
    private fun onObjectPositionConfirmed(
        inputType: MeasurementLabelTouchPosition,
        measurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean,
        fromLabelTap: Boolean = false,
    ) {
        val wallObject = selectedObject ?: return
        val modelObject = selectedWallModel ?: return
        undoManager?.beginUndoGrouping()
        wallObject.assignMeasurementToPosition(inputType, measurement)
        updateWallObjectMeasurements(wallObject, inputType, modelObject)
        undoManager?.endUndoGrouping()
        wallObject.syncStartPointFromMeasurements(modelObject)
        getMeasurementRepository().saveMeasurement(measurement, isMeasuredFromBLEDevice)
        _eventFlow.tryEmit(SketchViewUiEvents.WallObjectMeasurementUpdated)
        updateObjectParameters()
        if (!fromLabelTap) {
            openWallObjectPositionBottomSheetDialog()
        }
    }

    private fun updateWallObjectMeasurements(
        wallObject: WallObject,
        inputType: MeasurementLabelTouchPosition,
        modelObject: WallModel,
    ) {
        val dimensions = Dimensions.getDisplayMetricSize()
        val screenWidth = dimensions.width
        val screenHeight = dimensions.height
        // Fits the wall into half the screen in each direction. Example: a 1080×1920 screen with a
        // wall of length 4 and height 2.5 gives min(540/4, 960/2.5) = min(135, 384) = 135. A zero
        // length or height makes its ratio infinite, so the other ratio is chosen.
        val scale =
            minOf(
                screenWidth / 2f / modelObject.length(),
                screenHeight / 2f / modelObject.getMeasuredHeight(),
            )
        // Only this rect's width and height are used below: the wall size times the scale, 540 by
        // 337.5 in the example.
        val rect = RectF().apply {
            MathUtils.CGRectMake(
                this,
                0f,
                0f,
                (modelObject.length() * scale).toFloat(),
                (modelObject.getMeasuredHeight() * scale).toFloat(),
            )
        }
        // Centres the scaled wall on screen. In the example, left = (1080−540)/2 = 270 and top =
        // (1920−337.5)/2 = 791.25, so the end point is (810, 1128.75).
        val scaledWallCenteredLeft = (screenWidth - rect.width()) / 2f
        val scaledWallCenteredTop = (screenHeight - rect.height()) / 2f
        val startPoint =
            PointModel(CGPoint(scaledWallCenteredLeft, scaledWallCenteredTop))
        val endPoint =
            PointModel(CGPoint(scaledWallCenteredLeft + rect.width(), scaledWallCenteredTop + rect.height()))
        // Width-related positions update horizontal measurements and height-related ones update
        // vertical measurements; any other touch position changes nothing.
        when (inputType) {
            MeasurementLabelTouchPosition.OBJECT_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
            ->
                WallModelUtils.updateWallObjectWidthMeasurements(
                    wallObject = wallObject,
                    dimension = inputType,
                    scale = scale,
                    startPoint = startPoint,
                    endPoint = endPoint,
                )
            MeasurementLabelTouchPosition.OBJECT_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT,
            ->
                WallModelUtils.updateWallObjectHeightMeasurements(
                    wallObject = wallObject,
                    dimension = inputType,
                    scale = scale,
                    startPoint = startPoint,
                    endPoint = endPoint,
                )
            else -> {}
        }
    }

    // Dragging or dropping a measurement item has no effect in this view model.
    override fun onMeasurementItemDragged(measurementModel: MTMeasurement) {
    }

    override fun onMeasurementItemDrop(measurementModel: MTMeasurement) {
    }
}
