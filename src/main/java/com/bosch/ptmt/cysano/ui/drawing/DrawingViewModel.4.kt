/*
 * Drives the sketch drawing screen's dialogs, bottom sheets and bottom action bar by writing state
 * flows that the UI observes. Selecting a wall closes any open object sheets, switches the action
 * bar to wall items and fills the wall dialog; closing the dialog restores the sketch bar. The
 * wall-object sheet and the room-object sheet are kept apart: opening one dismisses the other.
 * Dismissing a sheet can emit a selection reset and, when an undoManager is held, clear the
 * selected wall and rebuild the sketch bar. Length and dimension edits first close the current
 * dialog or sheet, then pass a title, a length string and a touch position to onEdit.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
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
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction
import com.bosch.ptmt.cysano.utils.UndoManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One instance implements every interaction interface, so all dialogs and bars on the screen call
 * back into the same private state below.
 */
class DrawingViewModel : BaseViewModel(), BottomSheetDialogInteraction, BottomActionBarInteraction,
    SelectedWallIDialogInteraction, BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, InteractionHintInteraction, BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction,
    MeasurementListInteraction, BottomSheetPresentationInteraction {

    /******************************************* Interaction *********************************************/
    /**
     * Delegates the tapped bottom action bar item to the bottom action bar handler.
     */
    override fun onBottomActionBarItemTap(actionItem: ActionItem) {
        handleBottomActionBarItemTap(actionItem)
    }

    /**
     * The dismissals run before the wall items are set because
     * dismissWallObjectsBottomSheetDialog(true) may rebuild the sketch bar, which would otherwise
     * overwrite the wall items.
     */
    override fun openSelectedWallDialog(
        wallModel: WallModel,
        sketchModel: MMSketch,
        undoManager: UndoManager
    ) {
        dismissWallObjectsBottomSheetDialog(true)
        dismissRoomObjectBottomSheet(genericObjectDialogType = null)
        _bottomActionBarItems.value =
            initSelectedWallBottomActionBarItems(
                selectedWall = wallModel,
                sketchModel = sketchModel,
                undoManager = undoManager
            )
        _shouldShowWallDialog.value = true

        // The title depends on whether the wall is diagonal, and id carries the wall uuid so the
        // dialog can refer back to this wall.
        _wallDialogData.value = WallDialogData(
            title = decideSelectedWallDialogTitleRes(isDiagonal = wallModel.isDiagonal),
            lengthText = decideSelectedWallDialogWallLength(wallModel.measuredLength),
            id = wallModel.uuid
        )
    }

    /**
     * Updates the measured length text displayed in the selected wall dialog.
     */
    fun updateWallDialogLength(measuredLength: Double) {
        // The safe call leaves the value null when no dialog is open, so a length update never
        // reopens the dialog.
        _wallDialogData.value =
            _wallDialogData.value?.copy(lengthText = decideSelectedWallDialogWallLength(measuredLength))
    }

    override fun closeSelectedWallDialog(
        sketchModel: MMSketch,
        undoManager: UndoManager
    ) {
        // Hiding the dialog and clearing its data happen together, and the action bar is then
        // reset to the sketch items with the given undoManager.
        _shouldShowWallDialog.value = false
        _wallDialogData.value = null
        initSketchBottomActionBar(undoManager)
    }

    override fun onWallLengthBtnClick(
        wallUUID: String,
        sketchModel: MMSketch,
        undoManager: UndoManager
    ) {
        // Works on the stored selectedWallModel; when it is null, nothing happens and the dialog
        // stays open.
        selectedWallModel?.apply {
            val title = if (isDiagonal) R.string.measurementLength
            else R.string.wall_length
            // Falls back to the estimate when nothing was measured: measuredLength 0.0 with
            // estimatedLength 3.2 sends "3.2" to onEdit.
            val length = if (measuredLength > 0) measuredLength
            else estimatedLength
            // The title and length are read before closing, and the dialog is closed so that the
            // edit input takes its place.
            closeSelectedWallDialog(sketchModel, undoManager)
            onEdit(
                title = title,
                length = length.toString(),
                measurementLabelTouchPosition = MeasurementLabelTouchPosition.WALL_WIDTH
            )
        }
    }

    override fun onBottomSheetExpandedTo(height: Int) {
        // The height is written in a coroutine on dispatcherProvider.main rather than directly in
        // the caller's frame.
        viewModelScope.launch(context = dispatcherProvider.main) {
            _bottomSheetHeight.value = height
        }
    }

    override fun openWallObjectsBottomSheetDialog() {
        // Closing a switch-opening room sheet without a back press emits a selection reset and may
        // rebuild the sketch bar; the block that follows then sets the wall-object bar items
        // again.
        viewModelScope.launch {
            val bottomSheetRoomObjectValue = bottomSheetRoomObjectDialogData.value
            if (bottomSheetRoomObjectValue?.genericObjectDialogType == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
                // The edge case where room object is opened AND you try to open the wall object
                dismissRoomObjectBottomSheet(null, isBackPressed = false)
            }

            // Nothing is shown when getSelectedObject returns null; a missing modelType or name
            // becomes an empty string.
            getSelectedObject()?.let { selectedObject ->
                _shouldShowBottomActionBar.value = true
                _bottomActionBarItems.value =
                    initWallObjectBottomActionBarItems(selectedObject.modelType ?: "")

                initWallObjectsBottomSheetData(selectedObject.modelType, selectedObject.name ?: "")
            }
        }
    }

    override fun dismissWallObjectsBottomSheetDialog(shouldResetSelectObject: Boolean) {
        // The sheet height drops to zero and its data is cleared on every call, and the reset flag
        // is emitted whether or not it is true.
        _bottomSheetHeight.value = 0
        _bottomSheetWallObjectsDialogData.value = null
        _shouldResetSelectedObject.tryEmit(shouldResetSelectObject)
        // Only a reset with an undoManager held clears the selected wall and rebuilds the sketch
        // bar; without an undoManager the wall selection stays.
        if (shouldResetSelectObject) {
            undoManager?.let { undoManager ->
                selectedWallModel = null
                initSketchBottomActionBar(undoManager)
            }
        }
    }

    /**
     * True only when no room-object sheet, opening-position sheet or alert dialog is showing; an
     * open alert alone makes it false.
     */
    override fun shouldResetSelectObject(): Boolean = bottomSheetRoomObjectDialogData.value == null
            && bottomSheetWallObjectPositionTypeDialogData.value == null
            && alertDialogData.value == null

    override fun onWallObjectsBottomSheetItemClicked(
        @StringRes textRes: Int,
        wallObjectType: MMModelType
    ) {
        // Each branch prefers the measured value when it is positive, else the stored size:
        // measureWidth 0.0 with objectSize.width 0.9 edits "0.9". With no selectedObject the
        // length is "", and an unmatched textRes skips onEdit but still dismisses below.
        when (textRes) {
            R.string.width -> {
                val width = selectedObject?.let { obj -> obj.measureWidth.takeIf { it > 0.0 } ?: obj.objectSize.width }
                onEdit(
                    title = R.string.width,
                    length = width?.toString() ?: "",
                    measurementLabelTouchPosition = MeasurementLabelTouchPosition.OBJECT_WIDTH
                )
            }

            R.string.height -> {
                val height = selectedObject?.let { obj -> obj.measureHeight.takeIf { it > 0.0 } ?: obj.objectSize.height }
                onEdit(
                    title = R.string.height,
                    length = height?.toString() ?: "",
                    measurementLabelTouchPosition = MeasurementLabelTouchPosition.OBJECT_HEIGHT
                )
            }

            R.string.depth_label -> {
                val depth = selectedObject?.let { obj -> obj.measureDepth.takeIf { it > 0.0 } ?: obj.depth.value }
                onEdit(
                    title = R.string.depth_label,
                    length = depth?.toString() ?: "",
                    measurementLabelTouchPosition = MeasurementLabelTouchPosition.REVEAL_DEPTH
                )
            }
        }

        // Dismissing without a reset keeps the object selected while its dimension is edited, and
        // the sketch bar is hidden to make room for the input.
        dismissWallObjectsBottomSheetDialog(false)
        hideSketchBottomActionBar()
    }

    override fun showRoomObjectBottomSheet(
        type: MMModelType?,
        genericObjectDialogType: GenericObjectDialogType
    ) {
        // The two add branches set an add mode and build a list without a current type; the switch
        // branch passes the current type and closes the wall-object sheet without resetting the
        // selection.
        when (genericObjectDialogType) {
            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                    genericObjectType = GenericObjectDialogType.ADD_OPENING_TYPE
                )
            }

            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                _bottomSheetRoomObjectDialogData.value =
                    initOpeningsBottomSheetItems(type, genericObjectDialogType)
                dismissWallObjectsBottomSheetDialog(false)
            }

            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
                setAddObjectMode(AddObjectMode.RoomObjectIdle)
                _bottomSheetRoomObjectDialogData.value = initGenericObjectsBottomSheetItems(
                    genericObjectDialogType = GenericObjectDialogType.ADD_GENERIC_OBJECT
                )
            }
        }
    }

    override fun dismissRoomObjectBottomSheet(
        genericObjectDialogType: GenericObjectDialogType?,
        isBackPressed: Boolean,
        shouldResetSelectedObject: Boolean
    ) {
        // The sheet data and add mode are always cleared. Without a back press, a selection reset
        // is emitted and, when an undoManager is held, the wall is deselected and the sketch bar
        // is rebuilt before returning. A back press from the switch-opening sheet instead reopens
        // the wall-object sheet.
        _bottomSheetRoomObjectDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        if (!isBackPressed) {
            _shouldResetSelectedObject.tryEmit(value = true)
            undoManager?.let { undoManager ->
                selectedWallModel = null

                initSketchBottomActionBar(undoManager)
                return
            }
        } else if (genericObjectDialogType == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            viewModelScope.launch {
                openWallObjectsBottomSheetDialog()
            }
        }
    }

    /**
     * Set outside this code, read by onWallLengthBtnClick, and cleared whenever a dismissal
     * rebuilds the sketch bar.
     */
    private var selectedWallModel: WallModel? = null

    /**
     * Source of the width, height and depth values offered for editing.
     */
    private var selectedObject: WallObject? = null

    /**
     * While null, the dismissals skip deselecting the wall and rebuilding the sketch bar.
     */
    private var undoManager: UndoManager? = null

    /**
     * Set to true in openSelectedWallDialog and to false in closeSelectedWallDialog, always
     * together with _wallDialogData.
     */
    private val _shouldShowWallDialog = MutableStateFlow(false)

    /**
     * Null whenever the wall dialog is closed, which makes updateWallDialogLength a no-op.
     */
    private val _wallDialogData = MutableStateFlow<WallDialogData?>(null)

}
