/*
 * Holds the state of the sketch drawing screen and implements the many dialog, bottom-sheet,
 * action-bar and input interaction interfaces that the screen's components call into. Each private
 * mutable holder is exposed to the UI as a read-only StateFlow, SharedFlow or LiveData. Current
 * state, such as whether the bottom bar is hidden or which add-object mode is active, lives in
 * state flows and LiveData. One-off events, such as a deleted wall or a changed wall width, go
 * through shared flows. Project, canvas and sketch identifiers are read from SavedStateHandle, so
 * they survive process recreation.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectAction
import com.bosch.ptmt.cysano.functionality.wall.AddDoorObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddWindowObjectToWallAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.SingleLiveEvent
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
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.utils.UndoManager
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Built by dependency injection through the annotated constructor. The parameters declared val
 * without private become public properties, so code holding this view model can use those
 * repositories and actions directly.
 */
class DrawingViewModel @Inject constructor(
    val noteRepository: NoteRepository,
    val solneZaRepository: SolneZaRepository,
    val savedStateHandle: SavedStateHandle,
    val canPlaceObjectAction: CanPlaceObjectAction,
    val resizeNewlyAddedObjectAction: ResizeNewlyAddedObjectAction,
    val getMeasurementInitialValueAction: GetMeasurementInitialValueAction,
    val updateAndGetWallObjectTypeAction: UpdateAndGetWallObjectTypeAction,
    val roofSlopeAdjacentWallsAction: RoofSlopeAdjacentWallsAction,
    private val updateUniversalWallObjectAction: UpdateUniversalWallObjectAction,
    private val addUniversalObjectToWallAction: AddUniversalObjectToWallAction,
    private val addWindowObjectToWallAction: AddWindowObjectToWallAction,
    private val addDoorObjectToWallAction: AddDoorObjectToWallAction,
    private val addUniversalRoomObjectAction: AddUniversalRoomObjectAction,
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
        /**
         * One inch is exactly 0.0254 metres, so multiplying converts inches to metres: 12 in ×
         * 0.0254 = 0.3048 m.
         */
        private const val INCHES_TO_METERS = 0.0254
        /**
         * Declared in the companion, so it is a single value shared by every instance and outlives
         * any one view model; it keeps its wall until some code assigns null again.
         */
        var newlyAddedWall: WallModel? = null
    }

    private var currentCanvas: CanvasModel? = null
    private var currentSketch: MMSketch? = null
    private var tappingFreeEdgeCount: Int = 0
    private var wasConnectingOpenEndsHintPresented = false
    var amDraggingEndPoint: AMPoint? = null
    var amDraggingStartPoint: AMPoint? = null
    var wallLengthsBeforeUpdate: List<Pair<String, Double>>? = null
    private var undoManager: UndoManager? = null
    private var isWidthDisproportional: Boolean = false
    private var isHeightDisproportional: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var isDiagonalMode: Boolean = false
    private var lastEditTimestamp: Long = 0L

    private var isLongPressed: Boolean = false

    private var draggingAngleCount = 0

    internal var isConfirming: Boolean = false

    internal var isEditFromLabelTap: Boolean = false

    private var selectedWallModel: WallModel? = null

    /**
     * Whether the bottom action bar is hidden.
     */
    private val _bottomBarHidden = MutableStateFlow(false)
    // Starts false, meaning the bar is shown. Because StateFlow skips values equal to the current
    // one, collectors see only real changes between hidden and shown.
    val bottomBarHidden = _bottomBarHidden.asStateFlow()

    private val _isValidDiagonal = MutableLiveData<Boolean>()
    val isValidDiagonal: LiveData<Boolean> get() = _isValidDiagonal
    protected val _screenOrigin = SingleLiveEvent<ScreenOrigin>()
    val screenOrigin: LiveData<ScreenOrigin> get() = _screenOrigin
    protected val _shouldShowBracketInfoDialog = MutableStateFlow(false)
    val shouldShowBracketInfoDialog: StateFlow<Boolean> get() = _shouldShowBracketInfoDialog

    private var objectDepth: String? = null
    private var objectWidth: String? = null
    private var objectHeight: String? = null
    private var objectAreaValue: String? = null

    private var selectedObject: WallObject? = null
    private val _isLastWallRemoved = MutableLiveData<Boolean>()
    val isLastWallRemoved: LiveData<Boolean> get() = _isLastWallRemoved
    protected val _shouldShowWallDialog = MutableStateFlow(false)
    val shouldShowWallDialog: StateFlow<Boolean> = _shouldShowWallDialog.asStateFlow()
    protected val _wallDialogData = MutableStateFlow<WallDialogData?>(null)
    val wallDialogData: StateFlow<WallDialogData?> = _wallDialogData.asStateFlow()
    // With no replay but one extra buffer slot, a tryEmit succeeds without suspending while a
    // collector is still busy with the previous click. A value emitted when nobody is collecting
    // is dropped.
    protected val _onWallLengthBtnClick = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val onWallLengthBtnClick: MutableSharedFlow<String> get() = _onWallLengthBtnClick

    // Internal, so code elsewhere in the module can emit the deletion signal. The single buffer
    // slot lets a tryEmit succeed while one earlier signal is still waiting for a collector.
    internal val _onWallDeletedEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val onWallDeletedEvent: MutableSharedFlow<Unit> get() = _onWallDeletedEvent

    /**
     * Current mode for placing a new object.
     */
    private val _addObjectMode = MutableStateFlow<AddObjectMode>(AddObjectMode.None)
    // Starts at AddObjectMode.None. Setting the mode that is already active emits nothing new to
    // collectors.
    val addObjectMode: StateFlow<AddObjectMode> = _addObjectMode

    fun setAddObjectMode(mode: AddObjectMode) {
        _addObjectMode.value = mode
    }

    // A plain counter used only as a change signal; its value has no meaning beyond being
    // different from the last one.
    private val _undoRedoUpdateTrigger = MutableStateFlow(0)
    val undoRedoUpdateTrigger: StateFlow<Int> = _undoRedoUpdateTrigger

    // A StateFlow drops equal values, so incrementing guarantees a fresh emission on every undo
    // stack change (0 → 1 → 2). Even after Int.MAX_VALUE wraps to a negative number, each new
    // value still differs from the last.
    fun notifyUndoStackChanged() {
        _undoRedoUpdateTrigger.value++
    }

    protected val _measurementList = MutableStateFlow<List<MTMeasurement>>(emptyList())
    val measurementList = _measurementList.asStateFlow()

    // Has neither replay nor extra buffer, so emit suspends until every current collector has
    // taken the event, and an event emitted with no collector is lost.
    internal val _eventFlow = MutableSharedFlow<SketchViewUiEvents>()
    val eventFlow = _eventFlow.asSharedFlow()

    // One buffer slot, so a tryEmit of a width update succeeds without suspending while the
    // collector is still handling the previous one.
    private val _wallWidthUpdatedEvent = MutableSharedFlow<WallWidthUpdatedEvent>(extraBufferCapacity = 1)
    val wallWidthUpdatedEvent: SharedFlow<WallWidthUpdatedEvent> = _wallWidthUpdatedEvent.asSharedFlow()

    // Set membership relies on AMPoint equality, so adding a point equal to one already present
    // leaves the set unchanged.
    var validTouchPointsForDiagonals: HashSet<AMPoint> = HashSet()
    private val _newMeasurementUuid = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val newMeasurementUuid = _newMeasurementUuid.asSharedFlow()
    // Exposed to Java as a plain field with no getter. The declared List type stops Kotlin callers
    // from adding to it.
    @JvmField
    val bottomSheetActionItems: List<ActionItem> = ArrayList()

    // getLiveData creates a holder for the key if none exists, so this reads null until something
    // has stored a project id under that key.
    val projectUUID: String?
        get() = savedStateHandle.getLiveData<String?>("project_uuid").value

    // Works the same way as projectUUID, but under the canvas key: null until that key is set.
    val canvasUUID: String?
        get() = savedStateHandle.getLiveData<String?>("KEY_CANVAS_ID").value

    // Reads and writes the saved-state entry directly. A value assigned here is kept across
    // process recreation, and any LiveData obtained for the same key sees it.
    var sketchUUID: String?
        get() = savedStateHandle.get<String>("SKETCH_ID")
        set(value) {
            savedStateHandle["SKETCH_ID"] = value
        }


    // Sets the flag to true; calling it again while the bar is already hidden emits nothing,
    // because the value is unchanged.
    fun notifyBottomBarHidden() {
        _bottomBarHidden.value = true
    }

    // Returns the flag to its initial false, so the bar is shown again.
    fun resetBottomBarHidden() {
        _bottomBarHidden.value = false
    }


}
