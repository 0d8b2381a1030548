/*
 * Manages the drawing screen's state. It decides when to show a one-time hint about connecting
 * open wall ends, either after two taps on free wall edges or after a 15-second countdown. It also
 * turns taps into wall-object and room-object placement. Door and window additions run on
 * viewModelScope: an injected action computes the placement, then an undo step is registered on
 * the wall, the object is saved and an ObjectAdded event is emitted. The private fields holding
 * the current sketch, the selection, the timer and the hint flags are shared by all handlers, and
 * most handlers do nothing useful while currentSketch is null.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.Region
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.wall.AddDoorObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddObjectToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddWindowObjectToWallAction
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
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
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.ui.wall.undo.onAddDoorToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddWindowToWall
import com.bosch.ptmt.cysano.utils.UndoManager
import kotlinx.coroutines.launch
import kotlin.math.hypot

/**
 * The two injected actions decide whether and where a door or window fits on a wall. The many
 * interaction interfaces let this single view model receive callbacks from every dialog, bar and
 * input on the screen.
 */
class DrawingViewModel(
    private val addWindowObjectToWallAction: AddWindowObjectToWallAction,
    private val addDoorObjectToWallAction: AddDoorObjectToWallAction,
) : BaseViewModel(), BottomSheetDialogInteraction,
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

    /**
     * Read by the hint checks, wall navigation and room-object placement. If it is null, the hint
     * is never allowed, toWallView does nothing, and room objects skip the region check.
     */
    private var currentSketch: MMSketch? = null
    /**
     * Counts free-edge taps in this view model's lifetime. The guards in onTapWallFreeEdge stop it
     * from growing past TWO_WALL_FREE_EDGE_TAP_COUNT.
     */
    private var tappingFreeEdgeCount = 0
    private var undoManager : UndoManager? = null
    private var selectedObject: WallObject? = null
    private var selectedWallModel: WallModel? = null
    /**
     * Only one hint timer is kept at a time, so starting a new countdown first cancels the pending
     * one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set just before the hint is published, so the hint appears at most once per view model,
     * whether the tap path or the timer triggers it.
     */
    private var wasConnectingOpenEndsHintPresented: Boolean = false
    fun onTapWallFreeEdge() {
        // Example: the first tap moves the count from 0 to 1, and the second moves it to 2 and
        // shows the hint. A third tap returns here without doing anything.
        if (tappingFreeEdgeCount >= TWO_WALL_FREE_EDGE_TAP_COUNT) return
        if (appSharedPreference.isDoNotShowConnectingOpenEndsTapped) return
        if (wasConnectingOpenEndsHintPresented) return
        tappingFreeEdgeCount++
        if (tappingFreeEdgeCount == TWO_WALL_FREE_EDGE_TAP_COUNT) {
            showConnectingOpenEndsDialog()
        }
    }

    fun tryStartTimerConnectingOpenEndsHint() {
        // A null sketch, a closed sketch or a sketch without walls fails this check, so no timer
        // starts.
        if (!isConnectingOpenEndsHintAllowed()) return // Conditions failed, return immediately

        // Cancel any existing timer
        countDownTimer?.let { timer ->
            timer.cancel()
        }

        // Start a new timer that shows the hint once it runs out
        countDownTimer = object : CountDownTimer(15000L, 1000L) {
            // Ticks are ignored; only the end of the 15000 ms countdown matters.
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                // Conditions are checked again because, during the 15 seconds, the user may have
                // tapped twice, opted out or closed the sketch.
                if (isConnectingOpenEndsHintAllowed()) {
                    showConnectingOpenEndsDialog()
                }
            }
        }.start()
    }

    private fun isConnectingOpenEndsHintAllowed(): Boolean {
        // Every condition must hold: fewer than two taps, no opt-out, hint not yet shown, at least
        // one wall reference, and an open sketch. The null-safe comparisons make a null sketch
        // yield false.
        return tappingFreeEdgeCount < TWO_WALL_FREE_EDGE_TAP_COUNT
                && !appSharedPreference.isDoNotShowConnectingOpenEndsTapped
                && !wasConnectingOpenEndsHintPresented && // in this session, the hint was not presented yet
                currentSketch?.wallReferences()?.isNotEmpty() == true &&
                currentSketch?.isSketchOpen() == true
    }

    private fun showConnectingOpenEndsDialog() {
        // Setting the flag before launching means a timer finishing right after the second tap
        // cannot publish a second dialog.
        wasConnectingOpenEndsHintPresented = true
        viewModelScope.launch {
            // The second button offers the opt-out that the preference checked in the guards
            // refers to.
            _interactionHintDialogData.value =
                InteractionHintDialogData(
                    type = BoschAlertDialog.Type.Info,
                    titleId = R.string.popup_interactionHint,
                    contentTitleId = R.string.popup_connectingOpenEnds,
                    contentText = textResolver.getString(R.string.popup_recognizeOpenEndsByRingAndConnectToClose),
                    buttonTextId = R.string.got_it,
                    secondButtonTextId = R.string.do_not_show_again,
                    contentIconId = R.drawable.connecting_open_ends
                )
        }
    }

    fun setHintDialogPermission(isEnabled: Boolean) {
        // Enabling restarts the countdown only if the hint is still allowed. Disabling only
        // cancels a pending timer and leaves the tap count and the shown flag unchanged.
        if (isEnabled) {
            // Start the timer
            tryStartTimerConnectingOpenEndsHint()
        } else {
            countDownTimer?.cancel()
        }
    }

    fun toWallView(wallModel: WallModel, undoManager: UndoManager) {
        // Does nothing when no sketch is loaded.
        this.currentSketch?.let { sketch ->
            closeSelectedWallDialog(sketch, undoManager)
            saveSketch(sketch, isModified = false, shouldSaveWallObjectsUCPPoints = true) // First save afterwards navigate to the Wall ID
            // isWallModified is true whenever the given undo manager has at least one step to
            // undo.
            onViewWalls(
                wallModel.measuredLength,
                wallModel.uuid,
                sketch.uuid,
                fromSketch = false,
                isWallModified = undoManager.canUndo(),
                sketch.rawSize
            )
        }
    }

    fun onWallObjectTap(wallModel: WallModel, wallObject: WallObject) {
        // Tapping the object that is already selected leaves this false, so only the deselect step
        // runs and no dialog opens.
        val shouldShowWallObjectsDialog = selectedObject != wallObject
        selectedObject = wallObject
        deSelectAllObjects(true)
        if (shouldShowWallObjectsDialog) {
            selectedWallModel = wallModel
            // selectedWallModel is set before the parameters are updated and the dialog opens.
            updateObjectParameters()
            openWallObjectsBottomSheetDialog()
        }
    }

    fun convertGlobalToWallTouchPoint(
        point: UCPoint,
        wall: WallModel
    ): UCPoint {
        // Maps a global point into wall-local coordinates: u runs along the wall from its start,
        // and v is the offset along the normal (-uy, ux).
        val start = wall.startPointModel.ucPointF
        val end = wall.endPointModel.ucPointF
        val dx = end.x - start.x
        val dy = end.y - start.y
        val len = hypot(dx, dy)
        val ux = dx / len
        val uy = dy / len
        // touch point relative to wall start
        val rx = point.x - start.x
        val ry = point.y - start.y
        // projection plus normal component
        val uTask = rx * ux + ry * uy
        val vTask = rx * -uy + ry * ux
        // Example: for a wall from (0,0) to (4,0) and the point (1,2), len is 4, ux is 1 and uy is
        // 0, giving u = 1 and v = 2.
        return UCPoint(uTask, vTask)
    }

    fun handleWallObjectAdd(
        mode: AddObjectMode.WallObject,
        wallTouchPoint: UCPoint,
        tappedWall: WallModel,
        isAnyObjectInWallTapped: Boolean,
    ) {
        // Walls are deselected even when the tap is rejected because of an overlap.
        currentSketch?.deselectAllWalls()
        if (isAnyObjectInWallTapped) {
            // A tap on an existing object adds nothing and only shows a toast.
            showObjectOverlapToast()
            return
        }
        when (mode.type) {
            WallObjectType.DOOR -> {
                addDoor(wallTouchPoint, tappedWall)
            }
            WallObjectType.WINDOW -> {
                addWindow(wallTouchPoint, tappedWall)
            }
            WallObjectType.UNIVERSAL_WALL_OBJECT -> {
                addUniversalWallObject(wallTouchPoint, tappedWall)
            }
        }
    }

    fun handleRoomObjectAdd(
        mode: AddObjectMode.RoomObject,
        eventTouchPoints: CGPoint,
        translatedTouchPoints: UCPoint,
        roomRegion: Region?
    ) {
        // Without a room region, room objects are never placed.
        if (roomRegion == null) return

        when(mode.type) {
            RoomObjectType.UNIVERSAL_ROOM_OBJECT -> {
                val sketch = currentSketch
                // a closed sketch only takes room objects inside the room region
                if (sketch == null || sketch.isSketchOpen() ||
                    roomRegion.contains(eventTouchPoints.x.toInt(), eventTouchPoints.y.toInt())
                ) {
                    addUniversalRoomObjectToSketch(translatedTouchPoints, roomRegion)
                }
            }
        }
    }

    /**
     * wallTouchPoint may be null, and both it and isDuplicate are passed to the action unchanged,
     * together with the current selection.
     */
    fun addDoor(
        wallTouchPoint: UCPoint?,
        tappedWall: WallModel,
        isDuplicate: Boolean = false,
    ) {
        viewModelScope.launch {
            val output = addDoorObjectToWallAction(
                AddObjectToWallInput(
                    wall = tappedWall,
                    wallTouchPoint = wallTouchPoint,
                    size = doorDimensions,
                    selectedObject = getSelectedObject(),
                    isDuplicate = isDuplicate
                )
            )
            // A null object from the action means the door did not fit. The toast is shown, and no
            // undo step, save or event follows.
            val door = output.wallObject as Door? ?: run {
                showNotEnoughSpaceToast()
                return@launch
            }
            // An undo step is recorded only when the wall has its own undo manager. Saving and the
            // event happen either way.
            tappedWall.undoManager?.let { undoManager ->
                this@DrawingViewModel.onAddDoorToWall(tappedWall, door, undoManager)
            }
            doorRepository.saveDoor(door)
            // The event is emitted only after the door has been saved.
            _eventFlow.emit(SketchViewUiEvents.ObjectAdded)
        }
    }

    /**
     * Same flow as addDoor, but uses the window dimensions, the window action, the window undo
     * step and the window repository.
     */
    fun addWindow(
        wallTouchPoint: UCPoint?,
        tappedWall: WallModel,
        isDuplicate: Boolean = false,
    ) {
        viewModelScope.launch {
            val output = addWindowObjectToWallAction(
                AddObjectToWallInput(
                    wall = tappedWall,
                    wallTouchPoint = wallTouchPoint,
                    size = windowDimensions,
                    selectedObject = getSelectedObject(),
                    isDuplicate = isDuplicate
                )
            )
            // A null result means the window did not fit, so nothing is registered, saved or
            // announced.
            val window = output.wallObject as Window? ?: run {
                showNotEnoughSpaceToast()
                return@launch
            }
            tappedWall.undoManager?.let { undoManager ->
                this@DrawingViewModel.onAddWindowToWall(tappedWall, window, undoManager)
            }
            windowRepository.saveWindow(window)
            _eventFlow.emit(SketchViewUiEvents.ObjectAdded)
        }
    }

    companion object {
        /**
         * Number of free-edge taps that triggers the hint. It also caps the tap counter and ends
         * the timer path.
         */
        private const val TWO_WALL_FREE_EDGE_TAP_COUNT = 2
    }
}
