/*
 * Backs the wall screen: it holds the selected wall, the add-object mode, the bottom-sheet state
 * and the event flows that the UI observes. It also loads every wall of the sketch named by the
 * "sketch_identifier" saved-state entry. loadAllWalls resolves each wall reference, copies in
 * stored measurements, the base unit, the sketch origin and point models, and attaches doors,
 * windows and universal objects. It then stores the sorted ids back on the sketch and fills
 * allWalls. Set sketchOriginX/Y and undoManager before loading, because each loaded wall copies
 * the origin and measured lengths are applied only through the undo manager.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.SavedStateHandle
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallAction
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction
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
import com.bosch.ptmt.cysano.ui.wall.undo.onSetWallLength
import com.bosch.ptmt.cysano.utils.UndoManager
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.github.michaelbull.result.get
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The one instance implements many dialog and component interaction interfaces, so it can be
 * handed to each of those UI pieces as their callback target.
 */
class WallViewModel @Inject constructor(
    private val objectDimensionRepository: ObjectDimensionRepository,
    val noteRepository: NoteRepository,
    val solneZaRepository: SolneZaRepository,
    val canPlaceObjectAction: CanPlaceObjectAction,
    val resizeNewlyAddedObjectAction: ResizeNewlyAddedObjectAction,
    val getMeasurementInitialValueAction: GetMeasurementInitialValueAction,
    val updateAndGetWallObjectTypeAction: UpdateAndGetWallObjectTypeAction,
    private val updateUniversalWallObjectAction: UpdateUniversalWallObjectAction,
    private val addWindowToWallAction: AddWindowToWallAction,
    private val addDoorToWallAction: AddDoorToWallAction,
    private val addUniversalWallObjectToWallAction: AddUniversalWallObjectToWallAction,
    private val roofSlopeAdjacentWallsAction: RoofSlopeAdjacentWallsAction,
    val savedStateHandle: SavedStateHandle,
): BaseViewModel(),
    BottomSheetDialogInteraction, WallObjectPlacementInteraction,
    BottomSheetWallObjectsDialogInteraction, BottomActionBarInteraction,
    ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction,
    AlertDialogInteraction, BottomSheetWallDetailsDialogInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction,
    BottomSheetPresentationInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction {

    /**
     * The object's dimensions are kept as nullable text, so null means no value rather than zero.
     */
    var objectWidth: String? = null
    var objectHeight: String? = null
    var objectDepth: String? = null
    var objectAreaValue: String? = null
    var isWidthDisproportional: Boolean = false
    var isHeightDisproportional: Boolean = false

    var selectedObject: WallObject? = null
    /**
     * Stays null until assigned; while it is null, loadAllWalls skips applying stored wall
     * lengths.
     */
    var undoManager: UndoManager? = null
    private var wallObjectBottomSheetSafeHeight = 0
    @JvmField
    val bottomSheetActionItems = mutableListOf<ActionItem>()
    @JvmField
    val bottomSheetRoofslopeActionItems = mutableListOf<ActionItem>()
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted with no collector is lost.
     */
    private val _eventFlow = MutableSharedFlow<WallViewUiEvents>()
    val eventFlow = _eventFlow.asSharedFlow()
    internal val _addObjectMode = MutableStateFlow<AddObjectMode>(AddObjectMode.None)

    /**
     * StateFlow drops a value equal to the current one, so setting the same mode twice notifies
     * observers only once.
     */
    fun setAddObjectMode(mode: AddObjectMode) {
        println("NEW OBJECT MODE $mode")
        _addObjectMode.value = mode
    }
    val addObjectMode: StateFlow<AddObjectMode> = _addObjectMode

    /**
     * Starts null; the public setter accepts only a non-null wall, so clearing it requires writing
     * the flow directly.
     */
    internal val selectedWall = MutableStateFlow<WallModel?>(null)
    fun getSelectedWall(): WallModel? = selectedWall.value
    fun setSelectedWall(wallModel: WallModel) {
        selectedWall.value = wallModel
    }
    
    /**
     * loadAllWalls replaces this list wholesale, and it excludes diagonal walls.
     */
    var allWalls: List<WallModel> = emptyList()

    /**
     * Asks the repository on every call instead of caching; a missing identifier is passed as an
     * empty string, and a failed lookup yields null through Result.get().
     */
    fun getSketchModel(): MMSketch? {
        val sketchUUID = getSketchUUID()
        val sketch = sketchRepository.getLocalSketch(sketchUUID ?: "").get()
        return sketch
    }

    /**
     * Reads the current value of the saved-state entry, which is null when the key was never set.
     */
    fun getSketchUUID() = savedStateHandle.getLiveData<String>("sketch_identifier").value

    /**
     * loadAllWalls copies these into every wall, so they must hold the final origin before it
     * runs.
     */
    var sketchOriginX = 0F
    var sketchOriginY = 0F

    internal val _bottomSheetWallDetailsDialogData = MutableStateFlow<BottomSheetWallDetailsDialogData?>(null)
    val bottomSheetWallDetailsDialogData = _bottomSheetWallDetailsDialogData.asStateFlow()

    /**
     * Starts true, and updateWallObjectBottomDrawerShownState stores its argument here unchanged
     * as the hide flag.
     */
    private val _hideMeasurementLines = MutableStateFlow(true)

    val hideMeasurementLinesFlow: StateFlow<Boolean>
        get() = _hideMeasurementLines

    fun updateWallObjectBottomDrawerShownState(newValue: Boolean) {
        _hideMeasurementLines.value = newValue
    }

    /**
     * The en dash character.
     */
    internal val dashChar = "\u2013"

    /**
     * Zero replay plus one extra buffer slot lets tryEmit hand one pending signal to a slow
     * collector without suspending, but nothing is kept when no collector is subscribed.
     */
    val _roofSlopeActionFlow = MutableSharedFlow<Unit>(0, 1)
    val roofSlopeActionFlow: SharedFlow<Unit> = _roofSlopeActionFlow

    private var shouldReopenBottomSheetAfterInput = true

    /**
     * If the sketch or its wall references are missing, it returns before touching allWalls.
     */
    fun loadAllWalls() {
        val sketchModel = getSketchModel() ?: return
        val wallList = sketchModel.wallReferences() ?: return
        val walls = mutableListOf<WallModel>()
        // A null reference throws on the non-null assertion, and a wall the repository cannot
        // return is skipped and not added.
        wallList.forEach { wallId ->
            val wallModel = wallRepository.getWall(wallId!!).get()
            //Initialize measured heights for the wall
            wallModel?.let { wm->
                wm.mtMeasurementHeight?.value
                    ?.takeIf { it > 0 }
                    ?.let { wm.measureHeight = it }

                // Only positive lengths are applied. For example, a stored length of 0.0 is
                // ignored. executeWithoutUndoRegistration keeps this load-time change out of the
                // undo history.
                wm.mtMeasurementLength?.value
                    ?.takeIf { it > 0 }?.let {doubleValue ->
                        undoManager?.let { manager ->
                            manager.executeWithoutUndoRegistration {
                                onSetWallLength(
                                    wm,
                                    manager,
                                    doubleValue,
                                    false,
                                    wm.wallState,
                                    getSketchModel()
                                )
                            }
                        }
                    }

                // The current base unit from settings overrides whatever unit the wall carried.
                wm.unit = LocalSettings.getInstance().getBaseUnit()
                wm.sketchOriginX = sketchOriginX
                wm.sketchOriginY = sketchOriginY
                // The raw point arrays are read as index 0 for x and index 1 for y, so each needs
                // at least two entries.
                val firstPoint = wm.startPoint
                val startPoint = PointModel(CGPoint(firstPoint[0], firstPoint[1]))
                wm.startPointModel = startPoint
                val secondPoint = wm.endPoint
                val endPoint = PointModel(CGPoint(secondPoint[0], secondPoint[1]))
                wm.endPointModel = endPoint
                // Attaches the wall's doors, windows and universal objects from their repositories
                // before the wall enters the list.
                wm.addWallObjects(doorRepository, windowRepository, universalWallObjectRepository)
                walls.add(wm)
            }
        }

        // Sort the walls array
        val sortedWalls = getSortedWalls(walls)
        // Each of these steps fetches the sketch again through getSketchModel; the sorted ids are
        // written before the estimated lengths are calculated.
        getSketchModel()?.wallIds = sortedWalls
        getSketchModel()?.let {
            calculateEstimatedWallLength(it)
        }
        // Falls back to an empty list when the sketch can no longer be fetched.
        allWalls = getSketchModel()?.getAllWallsWithoutDiagonals() ?: emptyList()
    }

}
