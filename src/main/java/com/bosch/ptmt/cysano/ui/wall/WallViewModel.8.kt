/*
 * Places windows, doors and universal objects on the selected wall in response to a touch, each
 * through its own injected action. Every add method starts a coroutine in viewModelScope. It
 * bundles the touch point, wall path, preset dimensions and the wall's existing objects into an
 * input, then branches on the returned Result. A success can still be refused when it overlaps
 * while wall-object mode is active; otherwise an undo helper records it and an ObjectAdded event
 * goes out on the shared flow. A failure shows a toast when there is no valid spot, or writes a
 * log line otherwise.
 */
package com.bosch.ptmt.cysano.ui.wall

import android.graphics.Path
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallInput
import com.bosch.ptmt.cysano.functionality.wall.NoValidPlacementException
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallDetailsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.bosch.ptmt.cysano.ui.wall.undo.onAddDoorToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddUniversalWallObjectToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddWindowToWall
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Acts as the one interaction handler for the wall screen's sheets, dialogs, action bar, switches
 * and text inputs by implementing all their interfaces, while the three injected actions work out
 * the placements.
 */
@Suppress("StaticFieldLeak")
class WallViewModel @Inject constructor(
    private val addWindowToWallAction: AddWindowToWallAction,
    private val addDoorToWallAction: AddDoorToWallAction,
    private val addUniversalWallObjectToWallAction: AddUniversalWallObjectToWallAction,
    ): BaseViewModel(),
    BottomSheetDialogInteraction,
    WallObjectPlacementInteraction,
    BottomSheetWallObjectsDialogInteraction,
    BottomActionBarInteraction, ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction,
    BottomSheetWallDetailsDialogInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction,
    BottomSheetPresentationInteraction,
    BottomSheetRenameInteraction,
    BoschTextInputInteraction
{
    // Carries one-shot UI events; with no replay or buffer, emit suspends until every current
    // collector has the value, and the event is dropped when nobody collects, so a collector that
    // subscribes late never sees an earlier ObjectAdded.
    private val _eventFlow = MutableSharedFlow<WallViewUiEvents>()

    // Asks the window action for a placement at touchPoint on wallPath, passing idDuplicate and
    // existingWindowUUID through unchanged (false and null by default). It returns at once;
    // placement and all feedback happen later inside the coroutine.
    fun addWindowToWall(
        touchPoint: CGPoint,
        wallPath: Path,
        idDuplicate: Boolean = false,
        existingWindowUUID: String? = null
    ) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared and a placement still in flight may then end without toast, undo entry or event.
        viewModelScope.launch {
            // With no wall selected the whole call does nothing: no toast, no log, no event.
            selectedWall?.let { wallModel ->
                val result = addWindowToWallAction(
                    AddWindowToWallInput(
                        idDuplicate = idDuplicate,
                        existingWindowUUID = existingWindowUUID,
                        wallModel = wallModel,
                        touchPoint = touchPoint,
                        wallPath = wallPath,
                        dimensions = getWindowDimensions(),
                        existingObjectsCG = getExistingObjectsCG(wallModel),
                    )
                )
                // Ok holds the new window paired with an overlap flag; Err holds the reason
                // placement failed.
                when (result) {
                    is Ok -> {
                        val (window, hasOverlap) = result.value

                        // Overlapping placements are rejected while in wall object mode
                        if (hasOverlap && addObjectMode.value is AddObjectMode.WallObject) {
                            showObjectOverlapToast()
                            // Returning from the launch skips both the undo registration and the
                            // ObjectAdded event, so a refused overlap leaves nothing behind but
                            // the toast; in any other mode an overlapping window is kept and
                            // follows the normal path below.
                            return@launch
                        }
                        // An undo step is recorded only when the wall has an undo manager, yet the
                        // ObjectAdded event below is emitted either way.
                        wallModel.undoManager?.let {
                            onAddWindowToWall(wallModel, window, it)
                        }
                        _eventFlow.emit(WallViewUiEvents.ObjectAdded)
                    }
                    is Err -> {
                        // NoValidPlacementException is the only failure the user is told about;
                        // any other error is just logged.
                        if (result.error is NoValidPlacementException) {
                            showNotEnoughSpaceToast()
                        } else {
                            Logger.e("Failed to create a window")
                        }
                    }
                }
            }
        }
    }

    // Follows the same flow as addWindowToWall, using the door action, door dimensions and
    // existingDoorUUID; a missing wall, refused overlap or failure is handled the same way.
    fun addDoorToWall(
        touchPoint: CGPoint,
        wallPath: Path,
        idDuplicate: Boolean = false,
        existingDoorUUID: String? = null
    ) {
        viewModelScope.launch {
            selectedWall?.let { wallModel ->
                val result = addDoorToWallAction(
                    AddDoorToWallInput(
                        idDuplicate = idDuplicate,
                        existingDoorUUID = existingDoorUUID,
                        wallModel = wallModel,
                        touchPoint = touchPoint,
                        wallPath = wallPath,
                        dimensions = getDoorDimensions(),
                        existingObjectsCG = getExistingObjectsCG(wallModel),
                    )
                )
                when (result) {
                    is Ok -> {
                        val (door, hasOverlap) = result.value

                        // Example: a door returned with hasOverlap = true is dropped with a toast
                        // in AddObjectMode.WallObject, but in any other mode it is kept and
                        // announced through ObjectAdded.
                        if (hasOverlap && addObjectMode.value is AddObjectMode.WallObject) {
                            showObjectOverlapToast()
                            return@launch
                        }
                        wallModel.undoManager?.let {
                            onAddDoorToWall(wallModel, door, it)
                        }
                        _eventFlow.emit(WallViewUiEvents.ObjectAdded)
                    }
                    is Err -> {
                        // Only a missing valid spot produces user feedback; other errors end in a
                        // log line.
                        if (result.error is NoValidPlacementException) {
                            showNotEnoughSpaceToast()
                        } else {
                            Logger.e("Failed to create a door")
                        }
                    }
                }
            }
        }
    }

    // Universal counterpart of addWindowToWall, reading the preset universal dimensions and
    // passing existingUniversalWallUUID on as existingUniversalWallObjectUUID.
    fun addUniversalWallObject(
        touchPoint: CGPoint,
        wallPath: Path,
        idDuplicate: Boolean = false,
        existingUniversalWallUUID: String? = null,
    ) {
        viewModelScope.launch {
            selectedWall?.let { wallModel ->
                val result = addUniversalWallObjectToWallAction(
                    AddUniversalWallObjectToWallInput(
                        idDuplicate = idDuplicate,
                        existingUniversalWallObjectUUID = existingUniversalWallUUID,
                        wallModel = wallModel,
                        touchPoint = touchPoint,
                        wallPath = wallPath,
                        dimensions = getUniversalWallObjectDimensions(),
                        existingObjectsCG = getExistingObjectsCG(wallModel),
                    )
                )
                when (result) {
                    is Ok -> {
                        val (universalWallObject, hasOverlap) = result.value

                        if (hasOverlap && addObjectMode.value is AddObjectMode.WallObject) {
                            showObjectOverlapToast()
                            return@launch
                        }
                        // Unlike the window and door paths, this one checks the unqualified
                        // undoManager rather than wallModel.undoManager; when it is null no undo
                        // step is recorded, but ObjectAdded is still emitted.
                        undoManager?.let {
                            onAddUniversalWallObjectToWall(wallModel, universalWallObject, it)
                        }
                        _eventFlow.emit(WallViewUiEvents.ObjectAdded)
                    }
                    is Err -> {
                        // As with windows and doors, NoValidPlacementException alone becomes a
                        // toast and anything else is logged.
                        if (result.error is NoValidPlacementException) {
                            showNotEnoughSpaceToast()
                        } else {
                            Logger.e("Failed to create a universal wall object")
                        }
                    }
                }
            }
        }
    }

}
