/*
 * Holds the drawing screen's state: the current canvas and sketch, the selected wall and wall
 * object, that object's dimension text, and counters for hint gestures. loadCanvas should run
 * before loadSketch, because a new sketch is named from currentCanvas's sketch references.
 * loadObjectDimensions reads the door, window and universal wall object defaults on the io
 * dispatcher and passes them to the matching dimension setters. The other members build share and
 * bottom-sheet data from currentCanvas, and trackSketchElementCounts sends the count of each
 * element type to Tealium.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.SingleLiveEvent
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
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
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin
import com.bosch.ptmt.cysano.utils.UndoManager
import com.github.michaelbull.result.get
import kotlinx.coroutines.launch

class DrawingViewModel(
    private val objectDimensionRepository: ObjectDimensionRepository
) : BaseViewModel(),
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

    companion object {
        @JvmStatic
        var newlyAddedWall: WallModel? = null
    }

    private val _screenOrigin = SingleLiveEvent<ScreenOrigin>()

    var isDiagonalMode = false
    var currentCanvas: CanvasModel? = null
    var currentSketch: MMSketch? = null
    var selectedObject: WallObject? = null
    var selectedWallModel: WallModel? = null
    /**
     * Dimension values are held as text and stay null until something assigns them.
     */
    var objectWidth: String? = null
    var objectHeight: String? = null
    var objectDepth: String? = null
    var objectAreaValue: String? = null
    var isWidthDisproportional = false
    var isHeightDisproportional = false
    var isLongPressed = false
    /**
     * Both counters start at zero and are never reset here, so they count across the whole life of
     * the view model.
     */
    var draggingAngleCount = 0
    var tappingFreeEdgeCount = 0
    var wasConnectingOpenEndsHintPresented = false
    /**
     * Stays null until assigned from outside, so every use must handle null.
     */
    var undoManager: UndoManager? = null

    /**
     * Gives false when there is no sketch or getAllWalls returns null. Otherwise any stops at the
     * first wall that reports isDiagonal.
     */
    fun hasDiagonalsInSketch(): Boolean {
        return currentSketch?.getAllWalls()?.any { wall -> wall.isDiagonal() } ?: false
    }

    //REGION sketch data

    fun loadObjectDimensions() {
        // The repository reads local files, so the work runs on the io dispatcher, and the three
        // setters are also called from that background coroutine.
        viewModelScope.launch(dispatcherProvider.io) {
            val doorDimensionDefaultValues =
                objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.DOOR.value).getDefaultValues()
            val windowDimensionDefaultValues =
                objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.WINDOW.value).getDefaultValues()
            val universalWallObjectDimensionDefaultValues =
                objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.UNIVERSAL_WALL_OBJECT.value)
                    .getDefaultValues()

            setDoorDimensions(
                Dimensions(
                    doorDimensionDefaultValues[0],
                    doorDimensionDefaultValues[1],
                    doorDimensionDefaultValues[2].toDouble()
                )
            )
            setWindowDimensions(
                Dimensions(
                    windowDimensionDefaultValues[0],
                    windowDimensionDefaultValues[1],
                    windowDimensionDefaultValues[2].toDouble()
                )
            )
            setUniversalWallObjectDimensions(
                Dimensions(
                    universalWallObjectDimensionDefaultValues[0],
                    universalWallObjectDimensionDefaultValues[1],
                    universalWallObjectDimensionDefaultValues[2].toDouble()
                )
            )
        }
    }

    fun setScreenOrigin(screenOrigin: ScreenOrigin) {
        _screenOrigin.value = screenOrigin
    }

    //ENDREGION


    fun loadCanvas() {

        // With no canvas UUID, currentCanvas keeps its previous value. If the lookup returns an
        // Err, get() yields null and currentCanvas becomes null.
        getCanvasUUID()?.let {
            currentCanvas = localCanvasRepository.getLocalCanvas(it).get()
        }
    }

    fun loadSketch() {
        // When a stored sketch is found, universal room objects are added and the early return
        // skips creating a new sketch. A null UUID or a missing sketch falls through to the
        // default below.
        getSketchUUID()?.let {
            val sketch = sketchRepository.getLocalSketch(it).get()
            currentSketch = sketch
            if (sketch != null) {
                addUniversalRoomObjectsToSketch(sketch)
                return
            }
        }

        currentSketch = MMSketch().apply {
            setName(sketchRepository.getAutoGeneratedSketchName(currentCanvas?.sketchReferences() ?: emptyList()))
            setRawSize(80f, 80f)
            setCreatedDate(DateUtils.getCurrentDateTime())
        }
    }

    /**
     * Null reference lists count as zero. For example, 2 photo markups, 1 note and 4 walls holding
     * 1 door and 2 windows give 3 attached elements and a total of 3 + 4 + 1 + 2 = 10. Seven
     * events go out under the same event name, each carrying its title, its value as text and its
     * value as a number.
     */
    fun trackSketchElementCounts() {
        currentSketch?.let {

            val solneZaCount = it.solneZaReferences()?.size ?: 0
            val notesCount = it.noteReferences()?.size ?: 0
            val wallsCount = it.wallReferences()?.size ?: 0
            val attachedElementsCount = solneZaCount + notesCount
            val walls = it.getAllWalls() ?: emptyList()
            val doorCount = walls.sumOf { wall -> wall.getAllDoorReferenceIds()?.size ?: 0 }
            val windowCount = walls.sumOf { wall -> wall.getAllWindowReferenceIds()?.size ?: 0 }
            val totalElementCount =
                attachedElementsCount + wallsCount + doorCount + windowCount

            mapOf(
                "Total - Number Of Elements" to totalElementCount,
                "Total - Number Of Elements - Attached" to attachedElementsCount,
                "Item - Walls" to wallsCount,
                "Item - Windows" to windowCount,
                "Item - Doors" to doorCount,
                "Item - Photo Markups - Attached" to solneZaCount,
                "Item - Notes - Attached" to notesCount
            ).forEach { (title, value) ->
                TealiumHelper.trackEvent(
                    "Item - Proportional Sketch",
                    DataLayerImpl(
                        title,
                        value.toString(),
                        value
                    ).getData()
                )
            }
        }
    }

    /**
     * Does nothing when no canvas is loaded, so the share sheet never opens without a workspace
     * entity behind it.
     */
    fun openShareWorkspaceDialog() {
        if (currentCanvas != null) {
            openBottomSheetDialog(
                entity = getWorkspaceEntity(),
                sheetType = BottomSheetType.CAPTURE_SCREENSHOT_SHARE
            )
        }
    }

    fun getWorkspaceEntity(): UICanvasEntity {
        // True only when the demo project exists and its canvas references contain the current
        // canvas's UUID. A missing project or a null reference list gives false.
        val isFavorite =
            projectRepository.getLocalDemoProject().get()?.canvasReferences()?.contains(currentCanvas?.getUUID()) ?: false

        // Without a canvas, the name and guid fall back to empty strings and readOnly falls back
        // to false. The object count falls back to zero and the sketch list to empty.
        var uiEntityData = UIEntityData(
            name = currentCanvas?.getName() ?: "",
            guid = currentCanvas?.getUUID() ?: "",
            readOnly = currentCanvas?.isReadOnly() ?: false,
            isFavorite = isFavorite
        )
        return UICanvasEntity(
            data = uiEntityData,
            hasProps = true,
            objectCount = currentCanvas?.getTotalReferenceCount() ?: 0,
            sketchReferenceIds = currentCanvas?.sketchReferences() ?: emptyList(),
        )
    }

    /**
     * Builds the workspace sheet with the pro button hidden. The title is the entity's name, or
     * empty when it has no data. The items come from BottomSheetItemProvider with properties shown
     * and opening disabled.
     */
    fun getWorkspaceBottomSheetData(entity: UIEntity): BottomSheetDialogData {
        val bottomSheet = BottomSheetDialogData(
            type = BottomSheetType.WORKSPACE
        )
        bottomSheet.shouldShowProBtn = false
        bottomSheet.entity = entity
        bottomSheet.title = entity.getData()?.getName() ?: ""
        bottomSheet.items = BottomSheetItemProvider.initBottomSheetItems(
            entity = entity,
            featureManager = featureManager,
            hasProperties = true,
            isOpenEnabled = false
        )
        return bottomSheet
    }

}
