/*
 * A view model for the wall screen that tracks the selected wall object and the object-placement
 * tool mode. It also collects the scaled rectangles of the doors, windows and universal objects on
 * a wall. It resets the tool mode after a tap so that the state is emitted again, and applies
 * entered values only while an object is selected.
 */
package com.bosch.ptmt.cysano.ui.wall

import android.graphics.RectF
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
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
import com.bosch.ptmt.cysano.utils.toRectCG
import kotlinx.coroutines.flow.StateFlow

/**
 * One instance serves as the handler for the bottom sheets, dialogs, action bar, switch rows and
 * text input that its interfaces declare.
 */
class WallViewModel : BaseViewModel(),
    BottomSheetDialogInteraction,
    WallObjectPlacementInteraction,
    BottomSheetWallObjectsDialogInteraction,
    BottomActionBarInteraction,
    ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction,
    BottomSheetWallDetailsDialogInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction,
    BoschSwitchRowInteraction,
    BottomSheetPresentationInteraction,
    BottomSheetRenameInteraction,
    BoschTextInputInteraction {

    /**
     * Currently selected wall object
     */
    private var selectedObject: WallObject? = null

    /**
     * This method collects rect of all the doors, windows and universal objects in current wall model
     */
    private fun getExistingObjectsCG(wallModel: WallModel): List<RectF> {
        // Each door is converted with the model's own scale factor, so all rectangles share one
        // scale.
        val doors = wallModel.allDoors.map { door ->
            door.toRectCG(wallModel.scaleFactor)
        }
        val windows = wallModel.allWindows.map { window ->
            window.toRectCG(wallModel.scaleFactor)
        }
        val universalObjects = wallModel.allUniversalWallObjects.map { universalObject ->
            universalObject.toRectCG(wallModel.scaleFactor)
        }
        // The list keeps its groups in order, for example two doors and one window give three
        // rectangles, with the doors at indices 0 and 1 and the window at index 2.
        return doors + windows + universalObjects
    }

    /**
     * This holds the current placement tool, which is read only through its value in
     * resetAddObjectMode.
     */
    private val addObjectMode: StateFlow<AddObjectMode>

    /**
     * This method resets the wall object tool state unless the wall was tapped
     */
    fun resetAddObjectMode(isWallTapped: Boolean) {
        // Only a wall-object tool or the idle wall-object tool is reset, and every other mode is
        // left untouched.
        when (val currentTool = addObjectMode.value) {
            is AddObjectMode.WallObject, AddObjectMode.WallObjectIdle -> {
                val idleTool = AddObjectMode.WallObjectIdle
                // A tap on the wall keeps the current tool as it is.
                if (!isWallTapped) {
                    // It's important to reset tool state to re-trigger state change listener when it's same as old value
                    if (currentTool != idleTool) {
                        // Passing through None first means no step repeats the value before it, so
                        // the tool goes from WallObject to None to idle and back to WallObject,
                        // ending where it started.
                        setAddObjectMode(mode = AddObjectMode.None)
                        setAddObjectMode(mode = idleTool)
                        setAddObjectMode(mode = currentTool)
                    } else {
                        // When the tool is already idle, the sequence None then idle leaves it
                        // idle.
                        setAddObjectMode(mode = AddObjectMode.None)
                        setAddObjectMode(mode = idleTool)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Applies the entered values to the selected object once the input is hidden
     */
    fun handleSelectionAfterInputHidden() {
        when {
            // Without a selection there is nothing to apply, so neither the parameters nor the UI
            // are touched.
            selectedObject == null -> {
                return
            }

            else -> {
                // The parameters are updated before the UI handling runs.
                updateObjectParameters()
                handleComposeUiOnValueInput()
            }
        }
    }
}
