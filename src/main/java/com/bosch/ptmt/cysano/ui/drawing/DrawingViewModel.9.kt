/*
 * Adds universal objects to sketch walls and room floors, tracks which wall objects are tapped,
 * and publishes the measurement list for a Compose menu. Each add runs in viewModelScope: an
 * action works out the placement, the result is registered for undo when an undo manager exists,
 * it is persisted, and then ObjectAdded (or a no-space signal) goes out on _eventFlow.
 * addObjectMode is a state flow that the reset method cycles through None and an idle value, so
 * observers see changes and redraw. currentSketch is shared by deselection, room-object adding and
 * measurement refresh, and each of them does nothing useful while it is null.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.Region
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectAction
import com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectInput
import com.bosch.ptmt.cysano.functionality.wall.AddObjectToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalObjectToWallAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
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
import com.bosch.ptmt.cysano.ui.sketch.undo.registerUndoForAddRoomObject
import com.bosch.ptmt.cysano.ui.wall.undo.onAddUniversalWallObjectToWall
import com.bosch.ptmt.cysano.utils.UndoManager
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements the many dialog, sheet, input and list interaction interfaces, so this one view model
 * can be handed to each of those components; only the measurement-menu callback is overridden
 * here.
 */
class DrawingViewModel(
    private val addUniversalObjectToWallAction: AddUniversalObjectToWallAction,
    private val addUniversalRoomObjectAction: AddUniversalRoomObjectAction,
) : BaseViewModel(), BottomSheetDialogInteraction, BottomActionBarInteraction,
    SelectedWallIDialogInteraction, BottomSheetWallObjectsDialogInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, InteractionHintInteraction, BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction, MeasurementListInteraction,
    BottomSheetPresentationInteraction {

    
    // UNDO Feature
    private var undoManager: UndoManager? = null

    /**
     * Null means no sketch is loaded: deselection then returns null, room-object adding returns
     * early and the measurement list is emptied.
     */
    private var currentSketch: MMSketch? = null
    
    /**
     * Matched by uuid in deSelectAllObjects when keepSelectedOne is true, and cleared by
     * deSelectTappedWallObjectLabel.
     */
    private var selectedObject: WallObject? = null

    private val _measurementList = MutableStateFlow<List<MTMeasurement>>(emptyList())
    /**
     * The getter returns the same mutable flow typed as StateFlow, so callers can only read it.
     */
    val measurementList: StateFlow<List<MTMeasurement>> get() = _measurementList


    /**
     * Starts as None; resetAddObjectModeIfNeeded is the shown code that changes it.
     */
    private val addObjectMode = MutableStateFlow<AddObjectMode>(AddObjectMode.None)

    /**
     * Created without replay, so a collector that subscribes later does not receive uuids emitted
     * earlier.
     */
    private val _newMeasurementUuid = MutableSharedFlow<String>()
    val newMeasurementUuid: SharedFlow<String> = _newMeasurementUuid.asSharedFlow()
   

    /**
     * Sends the object dimensions, the currently selected object and the duplicate flag to the
     * action, which decides where on the tapped wall the object goes.
     */
    fun addUniversalWallObject(wallTouchPoint: UCPoint?, tappedWall: WallModel, isDuplicate: Boolean) {
        viewModelScope.launch {
            val output = addUniversalObjectToWallAction(
                AddObjectToWallInput(
					wall = tappedWall,
					tappedPoint = wallTouchPoint,
					universalWallObject = getUniversalWallObjectDimensions(),
                    currentSelectedWallObject = getSelectedObject(),
					isDuplicated = isDuplicate
                )
            )

            // A null wallObject means the object did not fit; the toast is shown and the coroutine
            // returns before undo, saving or the event.
            val wallObject = output.wallObject as UniversalWallObject? ?: return@launch run { showNotEnoughSpaceToast() }

            // Undo is registered only when the wall has an undo manager, but saving and the
            // ObjectAdded event happen either way.
            tappedWall.undoManager?.let { um ->
                onAddUniversalWallObjectToWall(wall = tappedWall, wallObject = wallObject, undoManager = um)
            }
            getUniversalWallObjectRepository().saveUniversalWallObject(wallObject)
            // Emitted only after the repository save call has returned.
            _eventFlow.emit(SketchViewUiEvents.ObjectAdded)
        }

    }
    
    /**
     * it resets the addObjectMode to the status before entering the addObject case to trigger
     * SketchView & WallView redrawings
     */
    fun resetAddObjectModeIfNeeded(isWallTapped: Boolean, isTapInsideRoom: Boolean) {
        // Example: in WallObject mode with isWallTapped false, the mode goes None, then
        // WallObjectIdle, then back to WallObject, so it ends where it began but observers still
        // see the changes. From WallObjectIdle it goes None and then WallObjectIdle.
        val currentAddObjectMode = addObjectMode.value

        // Stays true for None and every other mode, so those modes never reset.
        var isTappedInsideCase = true
        var idleMode = currentAddObjectMode

        when (currentAddObjectMode) {
            is AddObjectMode.WallObject, AddObjectMode.WallObjectIdle -> {
                isTappedInsideCase = isWallTapped
                idleMode = AddObjectMode.WallObjectIdle
            }

            is AddObjectMode.RoomObject, AddObjectMode.RoomObjectIdle -> {
                isTappedInsideCase = isTapInsideRoom
                idleMode = AddObjectMode.RoomObjectIdle
            }

            else -> Unit
        }

        // Nothing happens when the tap landed where the current mode expects it.
        if (!isTappedInsideCase) {
            setAddObjectMode(AddObjectMode.None)
            setAddObjectMode(idleMode)
            // Restores the active (non-idle) mode after the idle value has been emitted.
            if (currentAddObjectMode != idleMode) {
                setAddObjectMode(currentAddObjectMode)
            }
        }

    }

    /**
     * Gathers doors, windows and universal objects from every wall, drops nulls, and clears
     * isObjectTapped on the tapped ones. Returns null when there is no sketch, otherwise Unit.
     */
    fun deSelectAllObjects(keepSelectedOne: Boolean = false): Unit? =
		currentSketch?.allWalls?.map { wall ->
            val allDoors = wall.allDoors
            val allWindows = wall.allWindows
            val allUniversalWallObjects = wall.allUniversalWallObjects
            allDoors.plus(allWindows).plus(allUniversalWallObjects)
        }?.flatten()
            ?.filterNotNull()
            ?.filter { it.isObjectTapped }
            ?.filterNot {
                // With keepSelectedOne, the object whose uuid equals the selected one keeps its
                // tapped flag.
                keepSelectedOne && it.uuid == selectedObject?.uuid
            }
            ?.forEach { it.isObjectTapped = false }


    fun deSelectTappedWallObjectLabel() {
        // The selected object is unflagged too, because keepSelectedOne defaults to false here.
        deSelectAllObjects()
        selectedObject = null
    }

    /**
     * Returns whether tryEmit accepted the value.
     */
    fun setShouldHideNavigationBar(shouldHide: Boolean) = _shouldHideNavigationBar.tryEmit(shouldHide)

    ///////////////////////////// AddUniversalObject ///////////////////////////////

    fun addUniversalRoomObjectToSketch(floorTouchPoint: UCPoint, roomRegion: Region) {
        // Captures the sketch before launching, so the coroutine keeps working on this sketch even
        // if currentSketch changes.
        val sketch = currentSketch ?: return

        viewModelScope.launch {
            addUniversalRoomObjectAction(
                AddUniversalRoomObjectInput(
                    floorTouchPoint = floorTouchPoint,
                    sketch = sketch,
                    roomRegion = roomRegion
                )
            ).onSuccess { roomObject ->
                sketch.undoManager?.let { registerUndoForAddRoomObject(it, sketch, roomObject) }
                // The sketch is saved together with the wall-object points after the room object
                // has been added.
                saveSketch(sketch, true, shouldSaveWallObjectsUCPPoints = true)
                _eventFlow.emit(SketchViewUiEvents.ObjectAdded)
            }.onFailure {
                // Every failure from the action is reported as no free space.
                _eventFlow.emit(SketchViewUiEvents.NoFreeSpaceAvailable)
            }
        }
    }

    fun addUniversalRoomObjectsToSketch(sketch: MMSketch) {
		// Loads every universal room object from the repository into the given sketch, not into
		// currentSketch.
		sketch.addAllUniversalRoomObjects(getUniversalRoomObjectRepository())
    }

    /////////////////////////////////// Measurements Menu //////////////////////////////////////

    fun refreshMeasurementListForCompose(animateNewItem: Boolean = false) {
        val sketch = currentSketch
        val walls = sketch?.allWallsWithoutDiagonals

        // With no sketch, or no walls apart from diagonals, the list is emptied without loading
        // any measurements.
        if (walls.isNullOrEmpty()) {
            _measurementList.value = emptyList()
            return
        }

        loadMeasurements { measurements ->
            val de = measurements.filter {
                // Keeps only measurements whose mode maps to type 0 in MeasurementUtils.
                MeasurementUtils.getMTMeasurementType(it.measurementMode) == 0
            }

            if (animateNewItem) {
                // Only when animateNewItem is set, and only if the filtered list is non-empty, the
                // first item's uuid is emitted.
                de.firstOrNull()?.uuid?.let {
                    _newMeasurementUuid.tryEmit(it)
                }
            }

            // Set after the uuid emission, and replaces the whole list.
            _measurementList.value = de
        }
    }

    override fun onMeasurementMenuItemPressed() = showMeasurementGroups()

}
