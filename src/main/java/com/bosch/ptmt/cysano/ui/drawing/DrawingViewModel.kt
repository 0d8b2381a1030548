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

import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.os.CountDownTimer
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationBase
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectAction
import com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectInput
import com.bosch.ptmt.cysano.functionality.wall.AddDoorObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddObjectToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddWindowObjectToWallAction
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectInput
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectPropertiesDialogData
import com.bosch.ptmt.cysano.ui.base.SingleLiveEvent
import com.bosch.ptmt.cysano.ui.base.ToCADOptionScreenScreen
import com.bosch.ptmt.cysano.ui.base.ToShareSketch
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToWallViewActivityForResult
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISketchEntity
import com.bosch.ptmt.cysano.ui.base.UIWallObjectEntity
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.events.InputDialogEvent
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschNumericInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschFractionInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.SelectedWallIDialogInteraction
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import com.bosch.ptmt.cysano.ui.sketch.undo.registerUndoForAddRoomObject
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import com.bosch.ptmt.cysano.ui.wall.undo.onAddDoorToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddUniversalWallObjectToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddWindowToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onSetHeightToAllWalls
import com.bosch.ptmt.cysano.ui.wall.undo.onSetHeightToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onSetWallLength
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.FeetInchFraction
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import app.geometry.CoordinateConverter
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.WallModelUtils
import com.bosch.ptmt.cysano.utils.assignMeasurementToDimension
import com.bosch.ptmt.cysano.utils.assignMeasurementToPosition
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.bosch.ptmt.cysano.utils.checkObjectsForBrackets
import com.bosch.ptmt.cysano.utils.getAssociatedBottomValue
import com.bosch.ptmt.cysano.utils.getAssociatedLeftValue
import com.bosch.ptmt.cysano.utils.getAssociatedRightValue
import com.bosch.ptmt.cysano.utils.getAssociatedTopValue
import com.bosch.ptmt.cysano.utils.getMaxSlopeHeightFromWalls
import com.bosch.ptmt.cysano.utils.isSlopedRoom
import com.bosch.ptmt.cysano.utils.parseFeetInchFraction
import com.bosch.ptmt.cysano.utils.parseFractIn
import com.bosch.ptmt.cysano.utils.parseFraction
import com.bosch.ptmt.cysano.utils.parseUnit
import com.bosch.ptmt.cysano.utils.requireWallLength
import com.bosch.ptmt.cysano.utils.saveWallObjects
import com.bosch.ptmt.cysano.utils.sketch.calculateHeight
import com.bosch.ptmt.cysano.utils.syncStartPointFromMeasurements
import com.bosch.ptmt.cysano.utils.updateAssociatedMeasurements
import com.bosch.ptmt.cysano.utils.updateWalls
import com.bosch.ptmt.cysano.wall.WallState
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.hypot
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
    BoschTextInputInteraction, BoschNumericInputInteraction, BoschFractionInputInteraction,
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
        /**
         * Number of free-edge taps that triggers the hint. It also caps the tap counter and ends
         * the timer path.
         */
        private const val TWO_WALL_FREE_EDGE_TAP_COUNT = 2
    }

    var currentCanvas: CanvasModel? = null
    var currentSketch: MMSketch? = null
    var tappingFreeEdgeCount = 0
    var wasConnectingOpenEndsHintPresented = false
    var amDraggingEndPoint: AMPoint? = null
    var amDraggingStartPoint: AMPoint? = null
    var wallLengthsBeforeUpdate: List<Pair<String, Double>>? = null
    var undoManager: UndoManager? = null

    var isWidthDisproportional = false
    var isHeightDisproportional = false
    private var countDownTimer: CountDownTimer? = null
    var isDiagonalMode = false
    private var lastEditTimestamp: Long = 0L

    var isLongPressed = false
    var draggingAngleCount = 0
    internal var isConfirming: Boolean = false

    internal var isEditFromLabelTap: Boolean = false

    var selectedWallModel: WallModel? = null
    /**
     * Whether the bottom action bar is hidden.
     */
    private val _bottomBarHidden = MutableStateFlow(false)
    // Starts false, meaning the bar is shown. Because StateFlow skips values equal to the current
    // one, collectors see only real changes between hidden and shown.
    val bottomBarHidden = _bottomBarHidden.asStateFlow()

    private val _isValidDiagonal = MutableLiveData<Boolean>()
    val isValidDiagonal: LiveData<Boolean> get() = _isValidDiagonal
    // Each undo tapped on the info snackbar, for the screen to undo the last step.
    private val _onSnackbarUndo = SingleLiveEvent<Unit>()
    val onSnackbarUndo: LiveData<Unit> get() = _onSnackbarUndo

    override fun onSnackbarUndo() {
        super.onSnackbarUndo()
        _onSnackbarUndo.value = Unit
    }

    protected val _screenOrigin = SingleLiveEvent<ScreenOrigin>()
    val screenOrigin: LiveData<ScreenOrigin> get() = _screenOrigin
    protected val _shouldShowBracketInfoDialog = MutableStateFlow(false)
    val shouldShowBracketInfoDialog: StateFlow<Boolean> get() = _shouldShowBracketInfoDialog

    var objectDepth: String? = null
    var objectWidth: String? = null
    var objectHeight: String? = null
    var objectAreaValue: String? = null
    var selectedObject: WallObject? = null

    // The label whose value the open input edits; NONE while no input is open.
    private var currentMeasurementType = MeasurementLabelTouchPosition.NONE
    fun getCurrentMeasurementType(): MeasurementLabelTouchPosition = currentMeasurementType
    fun setCurrentMeasurementType(type: MeasurementLabelTouchPosition) {
        currentMeasurementType = type
    }

    // True while the room height input is shown, so back and done close it instead of the screen.
    private var heightInputDialogOpen = false
    fun isHeightInputDialogOpen(): Boolean = heightInputDialogOpen
    fun setHeightInputDialogOpen(isOpen: Boolean) {
        heightInputDialogOpen = isOpen
    }
    // True while the drawing fragment should show the room height input.
    val _shouldShowHeightInput = MutableStateFlow(false)
    val shouldShowHeightInput: StateFlow<Boolean> = _shouldShowHeightInput.asStateFlow()
    // True once the user continues past the sloped-roof warning into the height input.
    private val _shouldContinueWithSloopHeightInput = MutableLiveData<Boolean>()
    val shouldContinueWithSloopHeightInput: LiveData<Boolean> get() = _shouldContinueWithSloopHeightInput
    private val _isLastWallRemoved = MutableLiveData<Boolean>()
    val isLastWallRemoved: LiveData<Boolean> get() = _isLastWallRemoved
    protected val _shouldShowWallDialog = MutableStateFlow(false)
    val shouldShowWallDialog: StateFlow<Boolean> = _shouldShowWallDialog.asStateFlow()
    val _shouldEnableDiagonalMode = MutableStateFlow(false)
    val shouldEnableDiagonalMode: StateFlow<Boolean> = _shouldEnableDiagonalMode.asStateFlow()
    private val _shouldHideNavigationBar = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val shouldHideNavigationBar: SharedFlow<Boolean> = _shouldHideNavigationBar.asSharedFlow()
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
    val newMeasurementUuid: SharedFlow<String> = _newMeasurementUuid.asSharedFlow()
   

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

    // Device page for the Bluetooth button: mini display, launched from the drawing screen.
    val devicePageModel: DevicePageModel
        get() = DevicePageModel().apply {
            displayType = "connected_device_display_mini"
            canvasId = canvasUUID
            projectId = projectUUID
            sketchId = ""
            launchScreen = DrawingActivity::class.java.name
        }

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

    /*
     * Holds the drawing screen's state: the current canvas and sketch, the selected wall and wall
     * object, that object's dimension text, and counters for hint gestures. loadCanvas should run
     * before loadSketch, because a new sketch is named from currentCanvas's sketch references.
     * loadObjectDimensions reads the door, window and universal wall object defaults on the io
     * dispatcher and passes them to the matching dimension setters. The other members build share and
     * bottom-sheet data from currentCanvas, and trackSketchElementCounts sends the count of each
     * element type to Tealium.
     */
    /**
     * Gives false when there is no sketch or getAllWalls returns null. Otherwise any stops at the
     * first wall that reports isDiagonal.
     */
    fun hasDiagonalsInSketch(): Boolean {
        return currentSketch?.getAllWalls()?.any { wall -> wall.isDiagonal } ?: false
    }

    //REGION sketch data

    fun loadObjectDimensions() {
        // The repository reads local files, so the work runs on the io dispatcher, and the three
        // setters are also called from that background coroutine.
        viewModelScope.launch(dispatcherProvider.io) {
            val doorDimensionDefaultValues =
                objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.DOOR.value).defaultValues
            val windowDimensionDefaultValues =
                objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.WINDOW.value).defaultValues
            val universalWallObjectDimensionDefaultValues =
                objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.UNIVERSAL_WALL_OBJECT.value)
                    .defaultValues

            doorDimensions =
                Dimensions(
                    doorDimensionDefaultValues[0].toDouble(),
                    doorDimensionDefaultValues[1].toDouble(),
                    doorDimensionDefaultValues.getOrNull(2)?.toDouble()
                )
            windowDimensions =
                Dimensions(
                    windowDimensionDefaultValues[0].toDouble(),
                    windowDimensionDefaultValues[1].toDouble(),
                    windowDimensionDefaultValues.getOrNull(2)?.toDouble()
                )
            universalWallObjectDimensions =
                Dimensions(
                    universalWallObjectDimensionDefaultValues[0].toDouble(),
                    universalWallObjectDimensionDefaultValues[1].toDouble(),
                    universalWallObjectDimensionDefaultValues.getOrNull(2)?.toDouble()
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
        canvasUUID?.let {
            currentCanvas = localCanvasRepository.getLocalCanvas(it).get()
        }
    }

    fun loadSketch() {
        // When a stored sketch is found, universal room objects are added and the early return
        // skips creating a new sketch. A null UUID or a missing sketch falls through to the
        // default below.
        sketchUUID?.let {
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
            setCreatedDate(DateUtils.currentDateTime)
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
            val doorCount = walls.sumOf { wall -> wall.allDoorReferenceIds?.size ?: 0 }
            val windowCount = walls.sumOf { wall -> wall.allWindowReferenceIds?.size ?: 0 }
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
            uuid = currentCanvas?.getUUID() ?: "",
            isReadOnly = currentCanvas?.isReadOnly() ?: false,
            isFavorite = isFavorite
        )
        return UICanvasEntity(
            data = uiEntityData,
            hasProps = true,
            referenceCountInCanvas = currentCanvas?.getTotalReferenceCount() ?: 0,
            sketchReferences = currentCanvas?.sketchReferences() ?: emptyList(),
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
        bottomSheet.title = entity.data?.name ?: ""
        bottomSheet.items = BottomSheetItemProvider.initBottomSheetItems(
            entity = entity,
            featureManager = featureManager
        )
        return bottomSheet
    }

    /*
     * Drives the drawing screen's wall editing: it draws diagonal walls by dragging between touch
     * points, and it adds and removes walls with undo and redo entries. validTouchPointsForDiagonals
     * is the shared registry. Each AMPoint in it holds a position, the UUIDs of the walls meeting
     * there, and the UUIDs of the diagonals using it. A drag runs in order:
     * createDiagonalUponDragBegin picks the start point, then handleDrag moves the temporary
     * diagonal's end on every move, then assignDiagonalToHighlightedPoints records finished diagonals
     * on their end points. Removal registers an undo entry through the private addWallForUndo(sketch,
     * wall), and undoing it re-adds the wall through the public addWallForUndo(wall, sketch), which
     * registers a redo entry and relinks shared point instances.
     */
	/**
	 * Checks if it is possible to create a Diagonal with specific points
	 *
	 * @param initialTouchPoint     First point of the diagonal
	 * @param candidateTouchPoint   second point of the diagonal
	 * @return true   if the points can be connected, false otherwise
	 */
	private fun canIncludeDiagonalTouchPoint(
		initialTouchPoint: AMPoint,
		candidateTouchPoint: AMPoint
	): Boolean {
		// A diagonal joining the sketch's two free end points is refused in either order. When
		// currentSketch is null this check is skipped entirely.
		if (currentSketch?.freeEndPairs != null) {

			val cgPoint1 = currentSketch?.freeEndPairs?.firstFreeEndPoint?.cgPointF
			val cgPoint2 = currentSketch?.freeEndPairs?.secondFreeEndPoint?.cgPointF

			if ((cgPoint1 == initialTouchPoint.point || cgPoint2 == initialTouchPoint.point) && (cgPoint1 == candidateTouchPoint.point || cgPoint2 == candidateTouchPoint.point)) {
				return false
			}
		}

		// Two points sharing any wall UUID are refused. For example, A with {w1, w2} and B with
		// {w2, w3} share w2, so the result is false. An initial point with an empty set skips this
		// loop and returns true.
		val uuidSet = initialTouchPoint.commonForWallsWithUUID
		if (uuidSet.isNotEmpty()) {
			for (str in uuidSet) {
				if (candidateTouchPoint.commonForWallsWithUUID.contains(
						str
					)
				) {
					return false
				}
			}
		}

		return true
	}

	/**
	 * Assigns a diagonal line to all TouchPoints in the set of highlighted Points.
	 * This function is used when the user has finished drawing a diagonal or multiple diagonals in
	 * the sketch view. For every diagonal whose both points are valid touch points, the diagonal's
	 * uuid is added to those touch points.
	 *
	 * @param sketch the sketch in which the diagonals will be assigned
	 */
	fun assignDiagonalToHighlightedPoints(sketch: MMSketch) {
		// Keeps only the diagonal walls
		val diagonals: List<WallModel> =
			sketch.allWalls.filter { it.isDiagonal }

		// Create a set of all touchPoints cgPoints for faster lookup of sublists
		val diagonalAMPoints = validTouchPointsForDiagonals.map { it.point }.toSet()

		// Diagonals whose end points are not in the registry are skipped without change.
		for (diagonal in diagonals) {
			val diagonalPoints = setOf(
				diagonal.startPointModel.position,
				diagonal.endPointModel.position
			)
			// Matching uses CGPoint equality, so an end point counts only if it sits exactly on a
			// registry position.
			val intersection: Set<CGPoint> = diagonalPoints.intersect(diagonalAMPoints)
			// Size 2 means both ends landed on distinct touch points. A zero-length diagonal gives
			// a one-element set and is never assigned.
			if (intersection.size == 2) {
				val filteredMutableList =
					validTouchPointsForDiagonals.filter { it.point in intersection }
				// Records diagonal.uuid, the value that the removal methods later match against
				// when they clear in-use marks.
				filteredMutableList.forEach {
					it.inUseByDiagonalsWithUUID.add(diagonal.uuid)
				}
			}
		}
	}

	/**
	 * Creates a diagonal wall starting at the valid touch point nearest to the drag start.
	 *
	 * @param startPoint the starting point of the drag gesture
	 * @param sketch the sketch on which the diagonal wall will be created
	 * @return the newly created diagonal wall
	 */
	fun createDiagonalUponDragBegin(startPoint: CGPoint, sketch: MMSketch): WallModel {
		// minBy throws NoSuchElementException on an empty registry, so touch points must exist
		// before a drag begins.
		setInitialAMPointDraggingPoint(startPoint)

		val startPointModel = PointModel(
			amDraggingStartPoint?.point,
			sketch.undoManager
		)
		val diagonal = createDiagonalWithStartPoint(startPointModel, sketch.undoManager)

		// Marks the start point with diagonal.identifier as soon as the drag begins.
		val matchedPoint = validTouchPointsForDiagonals.find { it == amDraggingStartPoint }
		matchedPoint?.inUseByDiagonalsWithUUID?.add(diagonal.identifier)

		// handleDrag reads this back as temporaryDiagonals[0], so this call must come before any
		// drag move.
		sketch.setTemporaryDiagonals(diagonal)

		return diagonal
	}

	/**
	 * Handles the dragging of a diagonal wall to a nearest valid touch point.
	 *
	 * @param translatedPosition the position to which the diagonal wall will be dragged(will be edited)
	 * @param maxDistance the maximum distance to search for a valid touch point
	 * @param sketch the sketch on which the diagonal wall will be created
	 * @return true if the diagonal wall was dragged successfully, false otherwise
	 */
	fun handleDrag(translatedPosition: CGPoint, maxDistance: Float, sketch: MMSketch): Boolean {
		val x = translatedPosition.x
		val y = translatedPosition.y

		// Searches only the end points of the temporary diagonals, not the touch-point registry.
		val touchPointModel = findNearestPointForTemporaryDiagonal(
			x,
			y,
			maxDistance,
			sketch.temporaryDiagonals
		)
		// Diagonal now consists of startPointModel and temporary endPointModel
		val temporaryDiagonal: WallModel? = if (sketch.temporaryDiagonals.isNotEmpty()) {
			// Only the first temporary diagonal is moved; any others stay as they are.
			sketch.temporaryDiagonals[0]
		} else {
			null
		}

		if (temporaryDiagonal != null) {
			if (touchPointModel != null) {
				// Mutates the caller's CGPoint in place, so the caller sees the snapped position
				// too. For example, with maxDistance 20, a finger 12 units from an end point moves
				// exactly onto it.
				translatedPosition.set(touchPointModel.position)
			} else if (temporaryDiagonal.startPointModel
					.distanceToPosition(translatedPosition.x, translatedPosition.y) < maxDistance
			) {
				// Falling back to the start position gives a zero-length diagonal, which
				// assignDiagonalToHighlightedPoints later skips.
				translatedPosition.set(temporaryDiagonal.startPointModel.position)
			}

			// Registration is suppressed so that each drag move does not push its own undo entry.
			UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
				temporaryDiagonal.endPointModel = PointModel(translatedPosition)
			}

			// True whenever a temporary diagonal exists, whether or not the position was snapped.
			return true
		}

		return false
	}

	/**
	 * Finds the start or end point nearest to a given point in a list of diagonals.
	 *
	 * @param x the x-coordinate of the point to find the nearest touch point for
	 * @param y the y-coordinate of the point to find the nearest touch point for
	 * @param maxDistance the maximum distance to search for a valid touch point
	 * @param temporaryDiagonals the list of diagonals to search for valid touch points
	 * @return the nearest point within the given distance, or null if none is found
	 */
	fun findNearestPointForTemporaryDiagonal(x: Float,
	                                         y: Float,
	                                         maxDistance: Float,
	                                         temporaryDiagonals: List<WallModel>
	): PointModel? {
		// Starting one above the limit lets any candidate within range win. For example, with
		// maxDistance 10 the start value is 11, so distances 12 and 7 pick the point at 7. A best
		// distance of 10.5 beats 11 but still fails the final check 10.5 <= 10, which gives null.
		var minDistance = maxDistance.toDouble() + 1
		var nearestTouchPoint: PointModel? = null

		temporaryDiagonals.forEach { diagonal ->
			val startPoint = diagonal.startPointModel
			val endPoint = diagonal.endPointModel
			val distanceToStartPoint = startPoint.distanceToPosition(x, y)

			val distanceToEndPoint = endPoint.distanceToPosition(x, y)

			// A strict comparison keeps the first point found on ties, so a start point wins over
			// an end point at equal distance.
			if (distanceToStartPoint < minDistance) {
				minDistance = distanceToStartPoint
				nearestTouchPoint = startPoint
			}

			if (distanceToEndPoint < minDistance) {
				minDistance = distanceToEndPoint
				nearestTouchPoint = endPoint
			}
		}

		return if (minDistance <= maxDistance) nearestTouchPoint else null
	}

	/**
	 * Finds the nearest AMPoint to the given start point and sets the amDraggingStartPoint property to that AMPoint.
	 * Throws NoSuchElementException if there are no valid touch points.
	 *
	 * @param startPoint the CGPoint to find the nearest AMPoint to
	 */
	fun setInitialAMPointDraggingPoint(startPoint: CGPoint) {
		// Straight-line distance picks the winner, and an empty set throws.
		amDraggingStartPoint = validTouchPointsForDiagonals.minBy {
			MathUtils.DistanceBetweenPoints(it.point, startPoint)
		}
	}

	/**
	 * Registers the removal of a wall on the undo stack, updates touch points and removes the wall from the sketch.
	 *
	 * @param wall the diagonal wall to remove
	 * @param sketch the sketch to remove the wall from
	 */
	fun removeDiagonalWallForUndo(wall: WallModel, sketch: MMSketch) {
		// Walls not in the sketch are ignored, so no undo entry is registered for them.
		if (!sketch.allWalls.contains(wall)) {
			return
		}

		// The undo entry is registered before any mutation, while the wall is still in the sketch.
		addWallForUndo(sketch, wall)

		// This runs before the removal, so a non-diagonal wall being removed still adds its own
		// end points and UUID to the registry.
		val walls = sketch.allWalls.filter { !it.isDiagonal }
		walls.forEach {
			val points = listOf(
				it.startPointModel.getCGPointF(),
				it.endPointModel.getCGPointF()
			)
			points.forEach { pointCG ->
				val point = validTouchPointsForDiagonals.firstOrNull { it.point == pointCG }

				val amCgPtToUpdate = point?.commonForWallsWithUUID

				// An existing point at the same position gets this wall's UUID added. Any other
				// position gets a new AMPoint that starts with only this wall.
				if (point != null && amCgPtToUpdate != null) {
					amCgPtToUpdate.add(it.uuid)
				} else validTouchPointsForDiagonals.add(
					AMPoint(pointCG, mutableSetOf(it.uuid))
				)
			}
		}

		// Clears this diagonal's in-use mark from every point it occupied, so those points can
		// take new diagonals.
		if (wall.isDiagonal) {
			val tempPoints =
				validTouchPointsForDiagonals.filter { wall.uuid in it.inUseByDiagonalsWithUUID }
			tempPoints.forEach {
				it.inUseByDiagonalsWithUUID.remove(wall.uuid)
			}
		}

		// The wall leaves the list, then the sketch reference, then the repository, each keyed as
		// that call expects.
		sketch.allWalls.remove(wall)
		sketch.removeSingleReference(wall.identifier)
		wallRepository?.deleteWall(wall.uuid)
	}

	/**
	 * Adds a wall to the sketch and updates the undo stack if the wall is not already present in the sketch
	 *
	 * @param wall the WallModel instance to be added to the sketch
	 * @param sketch the MMSketch instance to which the wall is to be added
	 */
	fun addWallForUndo(wall: WallModel, sketch: MMSketch) {
		if (!sketch.allWalls.contains(wall)) {
			// This is captured before the add, so the measurement list refreshes only when a
			// sketch with no non-diagonal walls receives a wall.
			val noWallLeft =
				sketch.allWallsWithoutDiagonals.isNullOrEmpty()

			// The redo entry is registered before the wall is re-added.
			addWallForRedo(sketch, wall)
			sketch.allWalls.add(wall)
			sketch.addWallReferenceToSketch(wall.identifier)
			// Runs after the add so that the wall is linked to the point instances of the walls
			// already in the sketch.
			checkIfAnyPointsAreDisconnectedWithSameRef(wall, sketch)

			if (noWallLeft) {
				refreshMeasurementListForCompose()
			}
		}
	}

	/**
	 * Checks if any points in the given wall are connected to other points in the given sketch
	 * and updates the wall's start and end points accordingly.
	 * This is a helper function for addWallForUndo.
	 *
	 * @param selectedWallModel the WallModel being added for undo
	 * @param sketch the MMSketch instance to which the wall is being added for undo
	 */
	private fun checkIfAnyPointsAreDisconnectedWithSameRef(
		selectedWallModel: WallModel,
		sketch: MMSketch
	) {
		// Points match by identifier and are swapped for the existing instance, so that connected
		// walls hold the same PointModel object.
		sketch.allWalls.forEach { sketchWallModel ->
			if (sketchWallModel === selectedWallModel) return@forEach

			if (selectedWallModel.startPointModel.identifier == sketchWallModel.startPointModel.identifier) {
				if (selectedWallModel.startPointModel !== sketchWallModel.startPointModel) {
					selectedWallModel.startPointModel = sketchWallModel.startPointModel
				}
			}

			if (selectedWallModel.endPointModel.identifier == sketchWallModel.startPointModel.identifier) {
				if (selectedWallModel.endPointModel !== sketchWallModel.startPointModel) {
					selectedWallModel.endPointModel = sketchWallModel.startPointModel
				}
			}

			if (selectedWallModel.endPointModel.identifier == sketchWallModel.endPointModel.identifier) {
				if (selectedWallModel.startPointModel !== sketchWallModel.endPointModel) {
					selectedWallModel.endPointModel = sketchWallModel.endPointModel
				}
			}

			if (selectedWallModel.startPointModel.identifier == sketchWallModel.endPointModel.identifier) {
				if (selectedWallModel.endPointModel !== sketchWallModel.endPointModel) {
					selectedWallModel.startPointModel = sketchWallModel.endPointModel
				}
			}

		}
	}

	/**
	 * Removes a wall from the sketch for undo operation and updates the undo manager.
	 * If the wall is not found in the sketch's walls, nothing happens.
	 * If the last wall is removed from the sketch, the touch points are cleared and
	 * _isLastWallRemoved is updated.
	 *
	 * @param wall the wall to be removed from the sketch
	 * @param sketch the sketch from which the wall will be removed
	 */
	fun removeWallForUndo(wall: WallModel, sketch: MMSketch) {
		if (sketch.allWalls.contains(wall)) {
			// The argument order selects the private overload, which only registers the undo entry
			// and does not re-add the wall.
			addWallForUndo(sketch, wall)
			sketch.allWalls.remove(wall)
			sketch.removeSingleReference(wall.identifier)
			wallRepository?.deleteWall(wall.uuid)
			// Counts diagonals too: the registry is cleared only when nothing at all is left.
			if (sketch.allWalls.isEmpty()) {
				validTouchPointsForDiagonals.clear()
				// postValue delivers the value to observers on the main thread, whichever thread
				// calls this.
				_isLastWallRemoved.postValue(true)
				refreshMeasurementListForCompose()
			}
		}
	}

	/**
	 * Deletes a wall from the sketch by finding it based on its identifier and removing it for undo purposes.
	 * If the wall is a diagonal, its uuid is removed from the touch points using it.
	 * Throws NoSuchElementException if no wall has the given identifier.
	 *
	 * @param wallUUID the UUID of the wall to be deleted
	 * @param sketch the sketch from which to delete the wall
	 */
	fun deleteWallFromSketch(wallUUID: String, sketch: MMSketch) {
		// Linear search by identifier. The first match is handled and the method returns at once.
		for (wall in sketch.allWalls) {
			if (wall.identifier == wallUUID) {
				// In-use marks are cleared before removal, while the wall's UUID is still
				// available for matching.
				if (wall.isDiagonal) {
					val tempPoints =
						validTouchPointsForDiagonals.filter { wall.uuid in it.inUseByDiagonalsWithUUID }
					tempPoints.forEach {
						it.inUseByDiagonalsWithUUID.remove(wall.uuid)
					}
				}

				removeWallForUndo(wall, sketch)
				// Flags the deletion on the sketch and then starts the hint timer for connecting
				// open ends.
				sketch.setWallDeleted(true)
				tryStartTimerConnectingOpenEndsHint()
				return
			}
		}
		// Reached only when no wall has that identifier.
		throw NoSuchElementException("Collection contains no element matching the predicate.")
	}

	/**
	 * Registers an undo entry for removing the wall on the sketch's undo manager.
	 *
	 * @param sketch The sketch from which the wall is being removed.
	 * @param wallModel The wall model to be registered for undo.
	 */
	private fun addWallForUndo(sketch: MMSketch, wallModel: WallModel) {
		// The entry carries this view model, the sketch, the undo manager and the wall, so that
		// undoing it can call back into addWallForUndo. Nothing is registered when the sketch has
		// no undo manager.
		sketch.undoManager?.apply {
			sketch.undoManager?.registerUndoWithTarget(
				SketchUndoEntry(
					this@DrawingViewModel,
					sketch,
					this,
					"Remove wall",
					13,
					wallModel
				)
			)
		}
	}

	/**
	 * Convenience function to save WallModel based on the start point and ending point of screen.
	 */
	fun saveWallModel(
		startingPoint: Point,
		endingPoint: Point,
		existingStartPoint: PointModel?,
		existingEndPoint: PointModel?,
		isWallDrawnFromFreeEdge: Boolean,
		sketch: MMSketch
	): WallModel {
		// The undo manager and a fresh identifier are set first, so the wall already has both when
		// wallPointModelUpdate receives it as this.
		val wallModel = WallModel().apply {
			undoManager = sketch.undoManager
			identifier = JsonUtils.createIdentifier()
			wallPointModelUpdate(
				startingPoint,
				endingPoint,
				existingStartPoint,
				existingEndPoint,
				isWallDrawnFromFreeEdge,
				this,
				sketch
			)
		}

		return wallModel
	}

    /*
     * Drives the sketch drawing screen's dialogs, bottom sheets and bottom action bar by writing state
     * flows that the UI observes. Selecting a wall closes any open object sheets, switches the action
     * bar to wall items and fills the wall dialog; closing the dialog restores the sketch bar. The
     * wall-object sheet and the room-object sheet are kept apart: opening one dismisses the other.
     * Dismissing a sheet can emit a selection reset and, when an undoManager is held, clear the
     * selected wall and rebuild the sketch bar. Length and dimension edits first close the current
     * dialog or sheet, then pass a title, a length string and a touch position to onEdit.
     */
    /*
     * One instance implements every interaction interface, so all dialogs and bars on the screen call
     * back into the same private state below.
     */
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
                wallModel = wallModel,
                sketchModel = sketchModel,
                undoManager = undoManager
            )
        _shouldShowWallDialog.value = true

        // The title depends on whether the wall is diagonal, and id carries the wall uuid so the
        // dialog can refer back to this wall.
        _wallDialogData.value = WallDialogData(
            titleRes = decideSelectedWallDialogTitleRes(isDiagonal = wallModel.isDiagonal),
            wallLength = decideSelectedWallDialogWallLength(wallModel.measuredLength),
            wallUUID = wallModel.uuid
        )
    }

    /**
     * Updates the measured length text displayed in the selected wall dialog.
     */
    fun updateWallDialogLength(measuredLength: Double) {
        // The safe call leaves the value null when no dialog is open, so a length update never
        // reopens the dialog.
        _wallDialogData.value =
            _wallDialogData.value?.copy(wallLength = decideSelectedWallDialogWallLength(measuredLength))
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
            else getEstimatedLength()
            // The title and length are read before closing, and the dialog is closed so that the
            // edit input takes its place.
            closeSelectedWallDialog(sketchModel, undoManager)
            onEdit(
                titleRes = title,
                value = length.toString(),
                inputType = MeasurementLabelTouchPosition.WALL_WIDTH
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
            selectedObject?.let { selectedObject ->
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
     * True only when no room-object sheet, opening-position sheet or alert dialog is showing and no
     * figure of an opening is being typed; an open alert alone makes it false.
     */
    override fun shouldResetSelectObject(): Boolean = bottomSheetRoomObjectDialogData.value == null
            && bottomSheetWallObjectPositionTypeDialogData.value == null
            && alertDialogData.value == null && !isEditFromLabelTap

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
                    titleRes = R.string.width,
                    value = width?.toString() ?: "",
                    inputType = MeasurementLabelTouchPosition.OBJECT_WIDTH
                )
            }

            R.string.height -> {
                val height = selectedObject?.let { obj -> obj.measureHeight.takeIf { it > 0.0 } ?: obj.objectSize.height }
                onEdit(
                    titleRes = R.string.height,
                    value = height?.toString() ?: "",
                    inputType = MeasurementLabelTouchPosition.OBJECT_HEIGHT
                )
            }

            R.string.depth_label -> {
                val depth = selectedObject?.let { obj -> obj.measureDepth.takeIf { it > 0.0 } ?: obj.depth.value }
                onEdit(
                    titleRes = R.string.depth_label,
                    value = depth?.toString() ?: "",
                    inputType = MeasurementLabelTouchPosition.REVEAL_DEPTH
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
                    genericObjectDialogType = GenericObjectDialogType.ADD_OPENING_TYPE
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

    /*
     * Handles the drawing screen's dialog and bottom-sheet callbacks: choosing which object to add,
     * switching opening types, enabling or disabling door and window options, and renaming universal
     * wall objects. Label resources picked in the room-object sheet are mapped to model types, which
     * set the add-object mode and rebuild the sheet data. Renaming runs as a cycle:
     * openBottomSheetRename fills the rename state, onBottomSheetEntityNameChange revalidates each
     * edit, onTextChangeConfirmation saves the name, and dismissBottomSheetRename clears the state and
     * restores the action bar. The shared state is held in flows and fields inherited from
     * BaseViewModel, plus the selected object and current sketch.
     */
    /*
     * Implements many dialog and component interaction interfaces, so each composable can call
     * straight back into this single view model.
     */
    override fun onRoomObjectSheetItemSelected(
        textRes: Int,
        genericObjectDialogType: GenericObjectDialogType,
    ) {
        // Maps a tapped label to a model type string, for example door_label gives
        // MMModelType.DOOR.value; any other label gives null.
        val selectedOpeningType: String? = when(textRes) {
            R.string.door_label -> MMModelType.DOOR.value
            R.string.window_label -> MMModelType.WINDOW.value
            R.string.wall_label -> MMModelType.UNIVERSAL_WALL_OBJECT.value
            R.string.room_label -> MMModelType.UNIVERSAL_ROOM_OBJECT.value
            else -> null
        }
        // Switching the type of an existing opening leaves the add-object mode unchanged; only the
        // add flows arm a new placement.
        if (genericObjectDialogType != GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            // Any value from fromValue other than these four types, such as the result for a null
            // label, clears the add mode to None.
            when(MMModelType.fromValue(selectedOpeningType)) {
                MMModelType.DOOR -> setAddObjectMode(AddObjectMode.WallObject(WallObjectType.DOOR))
                MMModelType.WINDOW -> setAddObjectMode(AddObjectMode.WallObject(WallObjectType.WINDOW))
                MMModelType.UNIVERSAL_ROOM_OBJECT -> setAddObjectMode(AddObjectMode.RoomObject(RoomObjectType.UNIVERSAL_ROOM_OBJECT ))
                MMModelType.UNIVERSAL_WALL_OBJECT -> setAddObjectMode(AddObjectMode.WallObject(WallObjectType.UNIVERSAL_WALL_OBJECT))
                else -> setAddObjectMode(AddObjectMode.None)
            }
        }

        when(genericObjectDialogType) {
            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                // Rebuilds the opening sheet so the chosen type shows as selected, for example
                // door_label marks DOOR.
                _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                    type = MMModelType.fromValue(selectedOpeningType),
                    genericObjectDialogType = genericObjectDialogType,
                )
            }
            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
                _bottomSheetRoomObjectDialogData.value = initGenericObjectsBottomSheetItems(
                    type = MMModelType.fromValue(selectedOpeningType),
                    genericObjectDialogType = GenericObjectDialogType.ADD_GENERIC_OBJECT,
                )
            }
            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                // The type-change event is emitted before the sheet is rebuilt, because both steps
                // run in order inside the same coroutine.
                viewModelScope.launch {
                    _eventFlow.emit(SketchViewUiEvents.ChangeWallObjectType(selectedOpeningType))
                    _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                        type = MMModelType.fromValue(selectedOpeningType),
                        genericObjectDialogType = genericObjectDialogType,
                    )
                }
            }
        }
    }

    fun updateOpeningItemsState() {
        // Door and window options are disabled while the sketch height is zero.
        val hasDrawnWall = currentSketch?.let { sketch ->
            sketch.calculateHeight()
        } == 0f
        // Only an existing sheet state is rewritten; while no sheet data is set, the value stays
        // null.
        _bottomSheetRoomObjectDialogData.update { current ->
            current?.copy(
                openingTypes = current.openingTypes.map { openingType ->
                    when (openingType.textResId) {
                        R.string.door_label -> {
                            openingType.copy(
                                iconResId = if (hasDrawnWall) {
                                    R.drawable.ic_door_option_disabled
                                } else if (openingType.isSelected) R.drawable.ic_door_option_selected else R.drawable.ic_door_option,
                                isDisabled = hasDrawnWall,
                            )
                        }
                        R.string.window_label -> {
                            openingType.copy(
                                iconResId = if (hasDrawnWall) {
                                    R.drawable.ic_window_option_disabled
                                } else if (openingType.isSelected) R.drawable.ic_window_option_selected else R.drawable.ic_window_option,
                                isDisabled = hasDrawnWall,
                            )
                        }
                        else -> {
                            // Options other than door and window pass through unchanged.
                            openingType
                        }
                    }
                }.toSet()
            )
        }
    }

    override fun openBottomSheetRename(entity: UIEntity) {
        // Renaming later acts on selectedObject, so the wall-objects sheet is closed without
        // resetting the selection.
        dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
        hideSketchBottomActionBar()
        viewModelScope.launch {
            _bottomSheetRenameData.value = BaseInputUiItem.BottomSheetRenameData().apply {
                inputData.entity = entity
                // A missing name is validated as an empty string, so the confirm state reflects
                // the current name from the start.
                inputData.hasValidValue = TextValidationUtils.isValidName(entity.data?.name.orEmpty())
                titleRes = R.string.label_renameObject
                inputData.labelText = textResolver.getString(R.string.name)
            }
        }
    }

    override fun dismissBottomSheetRename() {
        viewModelScope.launch {
            _bottomSheetRenameData.value = null
            // tryEmit signals the reset without suspending, and the rename state has already been
            // cleared.
            _shouldResetSelectedObject.tryEmit(true)
            // The selected wall and the bottom action bar are only restored when an undo manager
            // is available.
            undoManager?.let {
                selectedWallModel = null
                initSketchBottomActionBar(it)
            }
        }
    }

    override fun onBottomSheetEntityNameChange(entityName: String, uiEntity: UIEntity?) {
        val nameValid = TextValidationUtils.isValidName(entityName)
        viewModelScope.launch {
            // Mutates the current rename item's validity in place and then assigns a copy of it;
            // nothing is assigned while no rename sheet is open.
            _bottomSheetRenameData.value = bottomSheetRenameData.value?.apply {
                inputData.hasValidValue = nameValid
            }?.copy()
        }
    }

    override fun onTextChangeConfirmation(value: String, uiEntity: UIEntity) {
        // Only wall-object entities are handled; any other entity type is ignored.
        when (uiEntity) {
            is UIWallObjectEntity -> renameUniversalWallObject(value)
        }
    }

    private fun renameUniversalWallObject(entityName: String) {
        (selectedObject as UniversalWallObject?)?.let { universalWallObject ->
            universalWallObject.name = entityName
            // The object is renamed in place before it is saved, so the repository stores the new
            // name.
            universalWallObjectRepository.saveUniversalWallObject(universalWallObject)
        }
        // Runs even when nothing was selected, so the sheet always closes after confirmation.
        dismissBottomSheetRename()
    }

    /*
     * Presents and edits the properties of a selected universal wall object inside a drawing, acting
     * as the interaction target for many sketch dialogs and bars. The selected object and wall model
     * are kept in private state that the property handlers read, and each change goes through the
     * injected update action inside viewModelScope. A successful update reselects the wall and the
     * returned object, and the properties-dialog data flow is patched so the sheet reflects the new
     * value. Closing the properties sheet either resets the selection or returns to the wall-objects
     * sheet.
     */
    /**
     * Closes the wall-objects sheet, passing false, and then fills the properties dialog data from
     * the selected object.
     */
    override fun openWallObjectPropertiesBottomSheetDialog() {
        dismissWallObjectsBottomSheetDialog(false)

        // Copying the mutable property into a local lets the type check smart-cast it and fixes
        // which object the coroutine reads.
        val selectedObject = this.selectedObject
        if (selectedObject is UniversalWallObject) {
            viewModelScope.launch {
                val data = BottomSheetWallObjectPropertiesDialogData()
                data.uuid = selectedObject.uuid
                data.placement = selectedObject.placement
                // A null subtract option falls back to a default-constructed one, so the switch
                // shows on only when WALL_AREA is present in its front list.
                data.subtractFromWallArea =
                    (selectedObject.calculationSubtract ?: CloudCalculationOption())
                        .front.contains(CloudCalculationBase.WALL_AREA)
                data.subtractFromWallVolume =
                    (selectedObject.calculationSubtract ?: CloudCalculationOption()).volume
                _bottomSheetWallObjectPropertiesDialogData.value = data
            }
        }
    }

    /**
     * Applies a new placement to the selected object through the update action, then refreshes the
     * selection and the sheet's placement field.
     */
    override fun wallObjectPropertiesUpdatePlacement(placement: UniversalWallObjectPlacement) {
        val selectedObject = this.selectedObject
        if (selectedObject is UniversalWallObject
            && selectedObject.placement == placement.value
        ) {
            // An unchanged placement returns before any update or event is issued.
            return
        }

        val wallModel = this.selectedWallModel
        if (wallModel == null || selectedObject !is UniversalWallObject) return

        viewModelScope.launch {
            val result = updateUniversalWallObjectAction(
                UpdateUniversalWallObjectInput(selectedObject, wallModel,
                        placement.value))

            // An Err result maps to null, so only a successful update reselects the wall and the
            // returned object.
            val updatedObject = when (result) {
                is Ok -> result.value
                is Err -> null
            }
            if (updatedObject != null) {
                // The wall model is set before the object so the selection is restored as a pair
                // from the same update.
                selectedWallModel = wallModel
                this@DrawingViewModel.selectedObject = updatedObject

                _bottomSheetWallObjectPropertiesDialogData
                    .value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                        placement = placement.value)
            }

            // Sketch listeners receive this event after the update call completes, whatever its
            // result.
            _eventFlow.emit(SketchViewUiEvents.UniversalWallObjectPlacementUpdate)
        }
    }

    /**
     * Always clears the dialog data, which hides the properties sheet.
     */
    override fun dismissWallObjectPropertiesBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetWallObjectPropertiesDialogData.value = null
        if (resetSelectedObject) {
            // tryEmit does not suspend, so this signal can be raised from this non-suspending
            // callback.
            _shouldResetSelectedObject.tryEmit(true)

            val undoManager = this.undoManager
            if (undoManager != null) {
                this.selectedWallModel = null
                initSketchBottomActionBar(undoManager)
            }
        } else {
            // Without a reset the user goes back to the wall-objects list, the reverse of the step
            // that opened this sheet.
            openWallObjectsBottomSheetDialog()
        }
    }

    /**
     * Switch rows are told apart by their label resource; any other resource id is ignored.
     */
    override fun boschSwitchRowTap(textRes: Int) {
        when (textRes) {
            R.string.properties_subtractFromWallArea -> {
                universalWallObjectSwitchSubtractFromWallArea()
            }
            R.string.properties_subtractFromWallVolume -> {
                universalWallObjectSwitchSubtractFromWallVolume()
            }
        }
    }

    /**
     * Flips whether the object is subtracted from the wall area by adding or removing WALL_AREA in
     * the front list.
     */
    private fun universalWallObjectSwitchSubtractFromWallArea() {
        val selectedObject = this.selectedObject
        if (selectedObject is UniversalWallObject) {
            val wallModel = this.selectedWallModel
            if (wallModel != null) {
                val calculationSubtract =
                    selectedObject.calculationSubtract ?: CloudCalculationOption()
                val isSubtractArea =
                    calculationSubtract.front.contains(CloudCalculationBase.WALL_AREA)
                // Example: front holds no WALL_AREA, so isSubtractArea is false and
                // subtractFromWallArea becomes true, adding WALL_AREA; a second tap then removes
                // it.
                val subtractFromWallArea = !isSubtractArea
                val objectToSubtract = calculationSubtract.front
                // Toggle WALL_AREA in the front list of the object's subtract option
                val roomObjectsToSubtract =
                    (selectedObject.calculationSubtract ?: CloudCalculationOption()).copy(
                        front = if (subtractFromWallArea) objectToSubtract + CloudCalculationBase.WALL_AREA
                        else objectToSubtract - CloudCalculationBase.WALL_AREA)

                // The new option is built before launching, so the coroutine sends the snapshot
                // taken at tap time.
                viewModelScope.launch {
                    val result = updateUniversalWallObjectAction(
                        UpdateUniversalWallObjectInput(selectedObject, wallModel,
                                updatedCalculationSubtract = roomObjectsToSubtract))

                    val updatedObject = when (result) {
                        is Ok -> result.value
                        is Err -> null
                    }
                    // On failure the object, wall and switch state stay as they were, so the sheet
                    // keeps showing the old value.
                    if (updatedObject != null) {
                        selectedWallModel = wallModel
                        this@DrawingViewModel.selectedObject = updatedObject

                        _bottomSheetWallObjectPropertiesDialogData.value =
                            _bottomSheetWallObjectPropertiesDialogData
                                .value?.copy(subtractFromWallArea = subtractFromWallArea)
                    }
                }
            }
        }
    }

    /*
     * Drives the drawing screen's wall-object editing: it answers bottom sheets, alert dialogs,
     * interaction hints and the action bar, and updates screen state held in the base view model. The
     * selected wall object and its wall model live in shared fields that most handlers read, so
     * callers must set both before opening position or property sheets. Sheets hand off to each other:
     * closing the position sheet either clears the selection and rebuilds the sketch action bar, or
     * reopens the wall-objects sheet. Edits to a universal wall object go through the injected update
     * action in a coroutine, and only a successful result is written back.
     */
    override fun openWallObjectPositionBottomSheetDialog() {
        // Keeps the current selection, because the position sheet below is built from it.
        dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
        if (selectedObject == null || selectedWallModel == null) {
            return
        }

        initWallObjectPositionBottomSheetData(
            wallObject = selectedObject!!,
            wallModel = selectedWallModel!!,
        )
    }

    override fun dismissWallObjectPositionBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetRoomObjectDialogData.value = null
        _bottomSheetWallObjectPositionTypeDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        // Resetting ends editing and returns to the sketch action bar; otherwise the user goes
        // back to the wall-objects sheet for the same object.
        if (resetSelectedObject) {
            _shouldResetSelectedObject.tryEmit(true)
            undoManager?.let {
                // selectedWallModel is cleared only when an undo manager exists, inside the same
                // branch as the action-bar rebuild.
                selectedWallModel = null
                initSketchBottomActionBar(undoManager = it)
            }
        } else {
            openWallObjectsBottomSheetDialog()
        }
    }

    override fun onWallObjectPositionBottomSheetItemClicked(
        @StringRes textRes: Int,
    ) {
        // Passing false keeps the selection, but it also reopens the wall-objects sheet, which is
        // closed again at the end of this method.
        dismissWallObjectPositionBottomSheetDialog(resetSelectedObject = false)
        if (selectedObject == null || selectedWallModel == null) {
            return
        }

        selectedObject?.let {
            // Recomputes the object's distances against its wall so the values read below are
            // current before they are offered for editing.
            it.updateAssociatedMeasurements(wallModel = selectedWallModel!!)
            // Picks the label field and touch position for the tapped side. Left and right share
            // one title and differ only by position. Any other resource edits nothing, but the
            // sheets and action bar are still closed.
            when (textRes) {
                R.string.top_label -> onEdit(
                    titleRes = R.string.measurement_vertical_drop,
                    value = it.getAssociatedTopValue().toString(),
                    inputType = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT,
                )

                R.string.bottom_label -> onEdit(
                    titleRes = R.string.measurement_sill_height,
                    value = it.getAssociatedBottomValue().toString(),
                    inputType = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
                )

                R.string.left_label -> onEdit(
                    titleRes = R.string.measurement_wall_distance,
                    value = it.getAssociatedLeftValue().toString(),
                    inputType = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
                )

                R.string.right_label -> onEdit(
                    titleRes = R.string.measurement_wall_distance,
                    value = it.getAssociatedRightValue().toString(),
                    inputType = MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
                )
            }
        }
        dismissWallObjectsBottomSheetDialog(shouldResetSelectObject = false)
        hideSketchBottomActionBar()
    }

    private fun universalWallObjectSwitchSubtractFromWallVolume() {
        // Only universal wall objects carry a subtract-from-volume option; other types leave this
        // method with no effect.
        val selectedObjectCopy = selectedObject as? UniversalWallObject ?: return

        selectedWallModel?.let { selectedWallModelCopy ->
            val calculationSubtract = selectedObjectCopy.calculationSubtract ?: CloudCalculationOption()
            // Inverts the stored flag: a stored true becomes false, and the reverse.
            val isOnVolume = !calculationSubtract.volume

            // Copying keeps the option's other fields; with no stored option, a new one is made
            // with only volume set.
            val updateCalculationSubtract = selectedObjectCopy.calculationSubtract?.copy(volume = isOnVolume) ?: CloudCalculationOption(
                volume = isOnVolume,
            )

            // The launched block uses the cast object and wall captured above, not the fields,
            // which may change before the action finishes.
            viewModelScope.launch {
                val input = UpdateUniversalWallObjectInput(
                    universalWallObject = selectedObjectCopy,
                    wallModel = selectedWallModelCopy,
                    updatedCalculationSubtract = updateCalculationSubtract,
                )
                when (val result = updateUniversalWallObjectAction.invoke(input)) {
                    is Ok -> {
                        // A null value on success changes nothing; an Err is ignored, so the
                        // selection and the switch keep their old state.
                        val updatedWallObject = result.value as UniversalWallObject?
                        updatedWallObject?.let {
                            selectedWallModel = selectedWallModelCopy
                            selectedObject = it
                            // Update only the switcher state in properties dialog
                            val currentPropertiesData = _bottomSheetWallObjectPropertiesDialogData.value
                            _bottomSheetWallObjectPropertiesDialogData.value =
                                currentPropertiesData?.copy(
                                    subtractFromWallVolume = isOnVolume,
                                )
                        }
                    }
                    is Err -> Unit
                }
            }
        }
    }

    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?) {
        viewModelScope.launch {
            // The delete event is emitted first; after it, the dialog and wall-objects sheet are
            // cleared and the selection is reset.
            _eventFlow.emit(SketchViewUiEvents.DeleteObject)
            _shouldShowAlertDialog.value = false
            _bottomSheetWallObjectsDialogData.value = null
            _shouldResetSelectedObject.tryEmit(true)
            undoManager?.let {
                initSketchBottomActionBar(undoManager = it)
            }
        }
    }

    override fun onAlertDialogSecondaryButtonClicked() {
        // Secondary, close and cancel all cancel the delete in the same way.
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCloseClicked() {
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCancelClicked() {
        onCloseDeleteDialog()
    }

    /**
     * Cancelling a delete returns to object editing: it rebuilds the object action bar and the
     * wall-objects sheet for the still-selected object, using empty strings when nothing is
     * selected.
     */
    private fun onCloseDeleteDialog() {
        viewModelScope.launch {
            _shouldShowAlertDialog.value = false
            _bottomActionBarItems.value = initWallObjectBottomActionBarItems(
                objectType = selectedObject?.modelType ?: "",
            )
            initWallObjectsBottomSheetData(
                type = selectedObject?.modelType ?: "",
                name = selectedObject?.name ?: "",
            )
        }
    }

    override fun onInteractionHintDialogCloseClicked() {
        _interactionHintDialogData.value = null
    }

    override fun onInteractionHintDialogPrimaryButtonClicked(primaryBtnText: Int) {
        _interactionHintDialogData.value = null
    }

    /**
     * Only the two known hint titles set a do-not-show flag; any title just closes the hint.
     */
    override fun onInteractionHintDialogSecondaryButtonClicked(titleRes: Int) {
        when (titleRes) {
            R.string.popup_movingCorners -> appSharedPreference.isDoNotShowMovingCornersTapped = true
            R.string.popup_connectingOpenEnds -> appSharedPreference.isDoNotShowConnectingOpenEndsTapped = true
        }
        _interactionHintDialogData.value = null
    }

    /**
     * Shows the corner hint on the second drag. Trace: the count goes 0 to 1 with nothing shown,
     * then 1 to 2 and the hint opens. Later calls return early, so it appears at most once per
     * view model. A long press or a stored opt-out skips counting entirely.
     */
    fun onAngleDragBegin() {
        if (isLongPressed || draggingAngleCount >= 2
            || appSharedPreference.isDoNotShowMovingCornersTapped
        ) {
            return
        }

        if (++draggingAngleCount == 2) {
            showMovingCornersDialog()
        }
    }

    /**
     * Its message title is the same resource that the secondary-button handler matches to store
     * the moving-corners opt-out.
     */
    private fun showMovingCornersDialog() {
        viewModelScope.launch {
            _interactionHintDialogData.value = InteractionHintDialogData(
                type = BoschAlertDialog.Type.Info,
                headlineRes = R.string.popup_interactionHint,
                content = textResolver.getString(
                    R.string.popup_moveCornersByTapAndHold,
                ),
                animationRes = R.drawable.long_press,
                titleRes = R.string.popup_movingCorners,
                primaryBtnRes = R.string.got_it,
                secondaryBtnRes = R.string.do_not_show_again,
            )
        }
    }

    /*
     * Manages the drawing screen's state. It decides when to show a one-time hint about connecting
     * open wall ends, either after two taps on free wall edges or after a 15-second countdown. It also
     * turns taps into wall-object and room-object placement. Door and window additions run on
     * viewModelScope: an injected action computes the placement, then an undo step is registered on
     * the wall, the object is saved and an ObjectAdded event is emitted. The private fields holding
     * the current sketch, the selection, the timer and the hint flags are shared by all handlers, and
     * most handlers do nothing useful while currentSketch is null.
     */
    /*
     * The two injected actions decide whether and where a door or window fits on a wall. The many
     * interaction interfaces let this single view model receive callbacks from every dialog, bar and
     * input on the screen.
     */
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

    internal fun isConnectingOpenEndsHintAllowed(): Boolean {
        // Every condition must hold: fewer than two taps, no opt-out, hint not yet shown, at least
        // one wall reference, and an open sketch. The null-safe comparisons make a null sketch
        // yield false.
        return tappingFreeEdgeCount < TWO_WALL_FREE_EDGE_TAP_COUNT
                && !appSharedPreference.isDoNotShowConnectingOpenEndsTapped
                && !wasConnectingOpenEndsHintPresented && // in this session, the hint was not presented yet
                currentSketch?.wallReferences()?.isNotEmpty() == true &&
                currentSketch?.isSketchOpen() == true
    }

    internal fun showConnectingOpenEndsDialog() {
        // Setting the flag before launching means a timer finishing right after the second tap
        // cannot publish a second dialog.
        wasConnectingOpenEndsHintPresented = true
        viewModelScope.launch {
            // The second button offers the opt-out that the preference checked in the guards
            // refers to.
            _interactionHintDialogData.value =
                InteractionHintDialogData(
                    type = BoschAlertDialog.Type.Info,
                    headlineRes = R.string.popup_interactionHint,
                    titleRes = R.string.popup_connectingOpenEnds,
                    content = textResolver.getString(R.string.popup_recognizeOpenEndsByRingAndConnectToClose),
                    primaryBtnRes = R.string.got_it,
                    secondaryBtnRes = R.string.do_not_show_again,
                    animationRes = R.drawable.connecting_open_ends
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
        currentSketch?.deSelectAllWalls()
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
                    tappedWall = tappedWall,
                    wallTouchPoint = wallTouchPoint,
                    dimensions = doorDimensions,
                    selectedObject = selectedObject,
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
                notifyUndoStackChanged()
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
                    tappedWall = tappedWall,
                    wallTouchPoint = wallTouchPoint,
                    dimensions = windowDimensions,
                    selectedObject = selectedObject,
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
                notifyUndoStackChanged()
            }
            windowRepository.saveWindow(window)
            _eventFlow.emit(SketchViewUiEvents.ObjectAdded)
        }
    }

    /*
     * Adds universal objects to sketch walls and room floors, tracks which wall objects are tapped,
     * and publishes the measurement list for a Compose menu. Each add runs in viewModelScope: an
     * action works out the placement, the result is registered for undo when an undo manager exists,
     * it is persisted, and then ObjectAdded (or a no-space signal) goes out on _eventFlow.
     * addObjectMode is a state flow that the reset method cycles through None and an idle value, so
     * observers see changes and redraw. currentSketch is shared by deselection, room-object adding and
     * measurement refresh, and each of them does nothing useful while it is null.
     */
    /*
     * Implements the many dialog, sheet, input and list interaction interfaces, so this one view model
     * can be handed to each of those components; only the measurement-menu callback is overridden
     * here.
     */
    /**
     * Sends the object dimensions, the currently selected object and the duplicate flag to the
     * action, which decides where on the tapped wall the object goes.
     */
    fun addUniversalWallObject(wallTouchPoint: UCPoint?, tappedWall: WallModel, isDuplicate: Boolean = false) {
        viewModelScope.launch {
            val output = addUniversalObjectToWallAction(
                AddObjectToWallInput(
					tappedWall = tappedWall,
					wallTouchPoint = wallTouchPoint,
					dimensions = universalWallObjectDimensions,
                    selectedObject = selectedObject,
					isDuplicate = isDuplicate
                )
            )

            // A null wallObject means the object did not fit; the toast is shown and the coroutine
            // returns before undo, saving or the event.
            val wallObject = output.wallObject as UniversalWallObject? ?: return@launch run { showNotEnoughSpaceToast() }

            // Undo is registered only when the wall has an undo manager, but saving and the
            // ObjectAdded event happen either way.
            tappedWall.undoManager?.let { um ->
                onAddUniversalWallObjectToWall(wallModel = tappedWall, universalWallObject = wallObject, undoManager = um)
                notifyUndoStackChanged()
            }
            universalWallObjectRepository.saveUniversalWallObject(wallObject)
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
            val allDoors = wall.getAllDoors()
            val allWindows = wall.getAllWindows()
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
		sketch.addAllUniversalRoomObjects(universalRoomObjectRepository)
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
            val lengthMeasurements = measurements.filter {
                // Keeps only measurements whose mode maps to TYPE_LENGTH.
                MeasurementUtils.getMTMeasurementType(it.measurementMode) == MeasurementUtils.TYPE_LENGTH
            }

            if (animateNewItem) {
                // Only when animateNewItem is set, and only if the filtered list is non-empty, the
                // first item's uuid is emitted.
                lengthMeasurements.firstOrNull()?.uuid?.let {
                    _newMeasurementUuid.tryEmit(it)
                }
            }

            // Set after the uuid emission, and replaces the whole list.
            _measurementList.value = lengthMeasurements
        }
    }

    override fun onMeasurementMenuItemPressed() = showMeasurementGroups()

    /*
     * Backs the drawing screen. It drives the share bottom sheet and turns a dragged diagonal into a
     * wall in the sketch. For sharing, openBottomSheetDialog fills the LiveData the UI observes.
     * onBottomSheetItemClicked then closes the sheet and picks the action by string resource:
     * screenshot, PDF, CAD, the preference flag or the upgrade screen. For diagonals,
     * onDragEndDataUpdate snaps the drag end to the nearest point in validTouchPointsForDiagonals, and
     * wallPointModelUpdate resolves or creates the two point models, attaches the wall and adds it to
     * the sketch. The drag state lives in amDraggingStartPoint and amDraggingEndPoint and is cleared
     * once a drag ends.
     */
    /*
     * Implements many dialog and list interaction interfaces, so one instance receives the callbacks
     * of every sheet, dialog and input on the screen.
     */
    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        // Every sheet type shows except WORKSPACE on a tablet; there the flag is false but the
        // sheet data below is still set.
        _shouldShowBottomSheetDialog.value =
            sheetType != BottomSheetType.WORKSPACE || !isTablet
        _bottomSheetDialogData.value = when (sheetType) {
            // The boolean argument is true only when the canvas exists and has a non-empty
            // reference list.
            BottomSheetType.TOOLBAR_ICON_SHARE -> BottomSheetItemProvider.initWorkspaceShareDialog(
                entity, currentCanvas?.sketchReferences()
                    ?.isNotEmpty() == true, sheetType,
                title = textResolver.getString(
                    com.bosch.ptmt.cysano.R.string.share_itemX,
                    entity.data?.name ?: ""
                ),
                featureManager = featureManager
            )

            BottomSheetType.CAPTURE_SCREENSHOT_SHARE -> BottomSheetItemProvider.initWorkspaceShareDialog(
                entity, currentCanvas?.sketchReferences()
                    ?.isNotEmpty() == true, sheetType, title = entity.data?.name ?: "",
                featureManager = featureManager
            ).apply {
                // The "do not show" button stays visible until the user has tapped it once, as
                // stored in the shared preferences.
                shouldShowDoNotShowBtn = !appSharedPreference.isDoNotShowShareDialogTapped
            }

            BottomSheetType.SHARE_SKETCH -> BottomSheetItemProvider.initSketchShareDialog(
                entity, screenOrigin.value ?: ScreenOrigin.DrawingScreen,
                title = textResolver.getString(
                    com.bosch.ptmt.cysano.R.string.share_itemX,
                    entity.data?.name ?: ""
                ),
                featureManager = featureManager
            )

            else -> getWorkspaceBottomSheetData(entity)
        }
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    override fun onBottomSheetItemClicked(
        textRes: Int,
        sheetType: BottomSheetType,
        entity: UIEntity?,
    ) {
        // The sheet is closed before any action runs, so navigation or the screenshot never
        // happens under an open sheet.
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            com.bosch.ptmt.cysano.R.string.share_screenshot -> shareAsScreenShot()
            // The cast requires a UISketchEntity here; a null or other entity type throws.
            com.bosch.ptmt.cysano.R.string.share_as_x -> shareSketchAsCAD(entity as UISketchEntity)
            com.bosch.ptmt.cysano.R.string.share_as_pdf -> shareSketchAsPDF()
            com.bosch.ptmt.cysano.R.string.do_not_show_again ->
                appSharedPreference.isDoNotShowShareDialogTapped = true

            com.bosch.ptmt.cysano.R.string.button_upgradeToPRO -> toIAPOverviewScreen()
        }
    }

    /** Hands a captured screenshot to the system share sheet under [title]. */
    fun shareImage(title: String, uri: android.net.Uri) {
        goTo(com.bosch.ptmt.cysano.ui.base.ToShareImageActivity(title, uri))
    }

    /** Closes the measurement readout drawer, as when the screen pauses. */
    fun onDismiss() {
        onMeasurementReadoutDrawerDismissed()
    }

    /**
     * Shows a tool reading in the measurement readout drawer; true tells the screen that the
     * drawer took it.
     */
    fun onMeasurementReceived(
        deviceName: String,
        valueInMeter: Double,
        mode: com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
    ): Boolean {
        showMeasurementReadout(textFormatter.buildMeasurementReadOutData(deviceName, valueInMeter, mode))
        return true
    }

    /** Closes the room height input: the fragment no longer shows it and back closes the screen. */
    fun hideInputLayoutForHeight() {
        _shouldShowHeightInput.value = false
        heightInputDialogOpen = false
    }

    /** Once the unit input is hidden no object stays selected or drawn as tapped, and no label is edited. */
    fun handleSelectionAfterInputHidden() {
        deSelectTappedWallObjectLabel()
        currentMeasurementType = MeasurementLabelTouchPosition.NONE
    }

    private fun shareAsScreenShot() {
        // postValue accepts calls from any thread; observers take the Unit as a one-shot
        // screenshot trigger.
        _takeScreenshot.postValue(Unit)
    }

    private fun shareSketchAsPDF() {
        TealiumHelper.trackEventShare("sketch_export", "pdf", null, null, currentSketch?.id)
        // Navigation happens only with a current sketch; a missing project or canvas UUID is
        // passed on as "".
        currentSketch?.let { sketch ->
            goTo(
                ToShareSketch(
                    sketch,
                    projectUUID ?: "",
                    canvasUUID ?: ""
                )
            )
        }
    }

    private fun shareSketchAsCAD(sketch: UISketchEntity) {
        // A restricted export feature sends the user to the subscription screen instead of the CAD
        // options.
        if (featureManager.exportProFeature.isRestricted) {
            goTo(ToSubscriptionActivity())
        } else {
            currentSketch?.let {
                TealiumHelper.trackEventShare(
                    "sketch_export",
                    "cad",
                    null,
                    null,
                    null
                )

                // The name comes from the passed entity, but the uuid comes from currentSketch.
                goTo(ToCADOptionScreenScreen(sketch.data.name, listOf(it.uuid)))
            }
        }
    }

    fun openShareSketchDialog() {
        // With no current sketch, the entity has an empty name and no references.
        openBottomSheetDialog(
            UISketchEntity(
                UIEntityData(name = currentSketch?.name ?: ""),
                currentSketch?.sketchReferences() ?: emptyList()
            ),
            BottomSheetType.SHARE_SKETCH
        )
    }

    fun onDragEndDataUpdate(endPoint: CGPoint, sketch: MMSketch) {
        // The nearest candidate that is valid for the drag's start point, or null when there are
        // none.
        val nearestStartPoint = getValidTouchPoints(amDraggingStartPoint).minByOrNull { point ->
            MathUtils.DistanceBetweenPoints(point.point, endPoint)
        }
        // Only the first temporary diagonal is used.
        val diagonalWall =
            if (sketch.temporaryDiagonals.isNotEmpty()) sketch.temporaryDiagonals[0] else null
        // The end is accepted within 100 units, inclusive: a distance of 100.0 passes and 100.5
        // goes to the reject branch.
        if (nearestStartPoint != null &&
            !(MathUtils.DistanceBetweenPoints(nearestStartPoint.point, endPoint) > 100.0)
        ) {
            diagonalWall?.let {
                // The undo entry is registered before the wall changes, so undoing can remove the
                // added wall.
                sketch.undoManager?.let { manager ->
                    sketch.undoManager?.registerUndoWithTarget(
                        SketchUndoEntry(
                            this@DrawingViewModel,
                            sketch,
                            manager,
                            "Add wall",
                            14,
                            it
                        )
                    )
                }
                // Snapping the end and marking the point as used are done without undo
                // registration, so these steps add no undo entries of their own.
                UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
                    setEndAMDraggingPoint(endPoint)
                    diagonalWall.endPointModel = PointModel(amDraggingEndPoint?.point)

                    // The diagonal's identifier is stored on the matched candidate, which records
                    // which diagonals use that point.
                    validTouchPointsForDiagonals
                        .firstOrNull { it == amDraggingEndPoint }
                        ?.inUseByDiagonalsWithUUID
                        ?.add(it.identifier)
                }
                // Grouping makes the wall update, the cleanup and the length recalculation one
                // undo step.
                sketch.undoManager?.beginUndoGrouping()
                // Both existing points are null, so each end is found by the nearest-point search
                // or created new.
                wallPointModelUpdate(
                    diagonalWall.startPointModel.cgPointF.point,
                    diagonalWall.endPointModel.cgPointF.point,
                    null,
                    null,
                    false,
                    diagonalWall,
                    sketch
                )
                sketch.temporaryDiagonals.clear()
                sketch.calculateEstimatedWallLength()
                sketch.undoManager?.endUndoGrouping()
                // Reset so the next drag starts with no anchor or end.
                amDraggingStartPoint = null
                amDraggingEndPoint = null
            }
        } else {
            // On rejection, any temporary diagonal and all candidates are discarded; false is
            // posted even when there was no diagonal.
            if (diagonalWall != null) {
                amDraggingStartPoint = null
                amDraggingEndPoint = null
                sketch.temporaryDiagonals.clear()
                validTouchPointsForDiagonals.clear()
            }
            _isValidDiagonal.postValue(false)
        }
    }

    fun setEndAMDraggingPoint(endPoint: CGPoint) {
        // minBy throws on an empty collection. onDragEndDataUpdate calls this only after finding a
        // nearest point in the same filtered set, so at least one candidate exists.
        amDraggingEndPoint = getValidTouchPoints(amDraggingStartPoint).minBy {
            MathUtils.DistanceBetweenPoints(it.point, endPoint)
        }
    }

    fun wallPointModelUpdate(
        startingPoint: Point,
        endingPoint: Point,
        existingStartPoint: PointModel?,
        existingEndPoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        wallModel: WallModel,
        sketch: MMSketch,
    ) {
        // The start is resolved first because end resolution needs it to avoid reusing the same
        // point.
        val startPoint = updateStartPointModel(
            existingStartPoint,
            sketch,
            startingPoint,
            isWallDrawnFromFreeEdge,
            wallModel
        )
        val endPoint = updateEndPointModel(
            existingEndPoint,
            sketch,
            endingPoint,
            isWallDrawnFromFreeEdge,
            startPoint,
            wallModel
        )
        // A wall whose two ends resolve to the same point is neither attached nor added.
        if (startPoint.identifier != endPoint.identifier) {
            startPoint.attachWall(wallModel)
            endPoint.attachWall(wallModel)
            wallModel.calculateWallFields(sketch.allWalls)
            sketch.prevEndPoint = endPoint
            // SKETCH only when measured height and length are both exactly 0.0; for example,
            // height 0.0 with length 2.5 gives MEASURED.
            wallModel.wallState =
                if (wallModel.measuredHeight == 0.0 && wallModel.measuredLength == 0.0)
                    WallState.SKETCH
                else
                    WallState.MEASURED

            // The contains check keeps a wall from being added twice when this runs again for an
            // existing wall.
            if (!sketch.allWalls.contains(wallModel)) {
                // Computed before the add and from currentSketch, not the parameter; a null
                // currentSketch counts as empty. The measurement list refreshes only for the first
                // wall that is not a diagonal.
                val isEmpty = currentSketch?.allWallsWithoutDiagonals?.isEmpty() ?: true
                //Add wall to walls array
                sketch.allWalls.add(wallModel)
                sketch.addWallReferenceToSketch(wallModel.identifier)
                if (isEmpty) {
                    refreshMeasurementListForCompose()
                }
            }
        }
    }

    private fun updateEndPointModel(
        existingEndPoint: PointModel?,
        sketch: MMSketch,
        endingPoint: Point,
        isWallDrawnFromFreeEdge: Boolean,
        startPoint: PointModel,
        wallModel: WallModel,
    ): PointModel {
        // The passed model is used if given, otherwise the nearest sketch point, otherwise a new
        // point at the given coordinates. A nearest point equal to the start is ignored, so a new
        // point is created instead.
        val endPoint = existingEndPoint
            ?: sketch.findNearestPoint(
                endingPoint.x.toFloat(),
                endingPoint.y.toFloat(),
                1f,
                null,
                isWallDrawnFromFreeEdge
            )?.run {
                if (this.identifier == startPoint.identifier) {
                    null
                } else {
                    this
                }
            } ?: PointModel(CGPoint(endingPoint.x, endingPoint.y), sketch.undoManager)
        wallModel.endPointModel = endPoint
        return endPoint
    }

    private fun updateStartPointModel(
        existingStartPoint: PointModel?,
        sketch: MMSketch,
        startingPoint: Point,
        isWallDrawnFromFreeEdge: Boolean,
        wallModel: WallModel,
    ): PointModel {
        // Same order as for the end point, but any nearest point is accepted.
        val startPoint = existingStartPoint
            ?: sketch.findNearestPoint(
                startingPoint.x.toFloat(),
                startingPoint.y.toFloat(),
                1f,
                null,
                isWallDrawnFromFreeEdge
            )
            ?: PointModel(CGPoint(startingPoint.x, startingPoint.y), sketch.undoManager)
        wallModel.startPointModel = startPoint
        return startPoint
    }

    /**
     * With an anchor, returns only the candidates canIncludeDiagonalTouchPoint accepts. Without
     * one, it returns the set itself, not a filtered list.
     */
    fun getValidTouchPoints(initialTouchPoint: AMPoint? = null): Collection<AMPoint> {
        return if (initialTouchPoint != null) {
            validTouchPointsForDiagonals.filter { candidateTouchPoint ->
                canIncludeDiagonalTouchPoint(initialTouchPoint, candidateTouchPoint)
            }
        } else {
            validTouchPointsForDiagonals
        }
    }

    /*
     * Turns a simplified finger-drawn polyline into saved wall models and keeps the sketch, its walls
     * and their objects stored through the repositories inherited from BaseViewModel.
     * drawSimplifiedDrawing is the main path: it straightens the closing walls, snaps each segment to
     * horizontal or vertical, builds each wall (snapping the first and last to nearby free wall ends
     * when drawing starts from a free edge), then runs filterWall to merge collapsed corners and
     * groups the new walls for undo. The points in the array are mutated in place, so a snap on one
     * segment's end also moves the next segment's start.
     */
    /*
     * Implements the dialog, action bar and input interaction interfaces so that one view model
     * receives every callback from the drawing screen.
     */
    /**
     * With exactly two points the single wall is both first and last, so only then is its end
     * looked up near an existing free wall end; longer drawings leave the last wall to
     * createFinalFreeEdgeWallModel.
     */
    private fun createInitialFreeEdgeWallModel(
        simplifiedPoints: Array<Point>,
        startingPoint: Point,
        endingPoint: Point,
        selectedFreeEdgePoint: PointModel?,
        isWallDrawnFromFreeEdge: Boolean,
        sketch: MMSketch
    ): WallModel {
        if (simplifiedPoints.size != 2) return saveWallModel(
            startingPoint, endingPoint, selectedFreeEdgePoint, null, isWallDrawnFromFreeEdge, sketch
        )
        // Searches all walls for a free end within 100 of where the drawn wall stops.
        val availablePoint =
            SketchUtils.findFirstFreePointCloseTo(sketch.allWalls, endingPoint, 100.0)
        return if (availablePoint == null) {
            // Only when no free end is close is the wall straightened against the selected free
            // edge, so an attached end takes priority over straightening.
            adjustPointsToFreeEdge(startingPoint, endingPoint, selectedFreeEdgePoint)
            saveWallModel(
                startingPoint, endingPoint, selectedFreeEdgePoint, null, isWallDrawnFromFreeEdge,
                sketch,
            )
        } else {
            saveWallModel(
                startingPoint, endingPoint, selectedFreeEdgePoint, availablePoint,
                isWallDrawnFromFreeEdge, sketch,
            )
        }
    }

    /**
     * Connects the last drawn wall to a free wall end within 100 of its final point, or saves it
     * unattached when none is found.
     */
    private fun createFinalFreeEdgeWallModel(
        sketch: MMSketch, pointFinal: Point, pointInitial: Point, isWallDrawnFromFreeEdge: Boolean
    ): WallModel {
        val availablePoint =
            SketchUtils.findFirstFreePointCloseTo(sketch.allWalls, pointFinal, 100.0)
        return if (availablePoint == null) {
            saveWallModel(
                pointInitial, pointFinal, null, null, isWallDrawnFromFreeEdge, sketch,
            )
        } else {
            saveWallModel(
                pointInitial, pointFinal, null, availablePoint, isWallDrawnFromFreeEdge, sketch,
            )
        }
    }

    /**
     * Moves both wall ends onto the selected free edge's axis when the start lies within 21 of it
     * on that axis. Example: edge at x 200, y 500 and start at 210, 300 give dx 10, dy 200, so
     * both ends get the edge's x. Mutates the given points, which are the caller's array entries.
     */
    private fun adjustPointsToFreeEdge(
        startingPoint: Point,
        endingPoint: Point,
        selectedFreeEdgePoint: PointModel?
    ) {
        selectedFreeEdgePoint?.let {
            // Requires both a small offset and that the offset is the smaller of the two, so a
            // start diagonal to the edge is left alone.
            val isVerticalStraightenedApplicable = abs(startingPoint.x - it.cgPointF.x) <=
                    21.0f && abs(startingPoint.x - it.cgPointF.x) < abs(
                startingPoint.y - it.cgPointF.y
            )
            if (isVerticalStraightenedApplicable) {
                startingPoint.x = it.cgPointF.point.x
                endingPoint.x = it.cgPointF.point.x
            } else if (abs(startingPoint.y - it.cgPointF.y) <= 21.0f &&
                abs(startingPoint.x - it.cgPointF.x) > abs(startingPoint.y - it.cgPointF.y)
            ) {
                startingPoint.y = it.cgPointF.point.y
                endingPoint.y = it.cgPointF.point.y
            }
        }
    }

    /**
     * Aligns the last two points with the first point when the drawing has at least five points
     * (four walls) and its end is near its start, so the room closes on a straight wall.
     */
    private fun straightenTheWallsForRoomWithMoreThanThreeWalls(
        simplifiedPoints: Array<Point>, straightenOffset: Int, sketch: MMSketch
    ) {
        // straighten last two walls for rooms greater than three walls
        if (simplifiedPoints.size > 4) {
            val secondLastPoint = simplifiedPoints[simplifiedPoints.size - 2]
            val lastPoint = simplifiedPoints[simplifiedPoints.size - 1]
            val firstPoint = simplifiedPoints[0]

            // Example with offset 150: second last 100, 400, last 130, 100, first 120, 95 gives dx
            // 30 under both 150 and dy 300, and the end lies within 100 of the start, so both
            // points take x 120.
            if (abs(secondLastPoint.x - lastPoint.x) <= straightenOffset && abs(secondLastPoint.x - lastPoint.x) < abs(
                    secondLastPoint.y - lastPoint.y
                ) &&
                sketch.isDistanceWithinLimit(
                    PointModel(CGPoint(lastPoint.x, lastPoint.y)),
                    PointModel(CGPoint(firstPoint.x, firstPoint.y)),
                    100.0
                )
            ) {
                secondLastPoint.x = firstPoint.x
                lastPoint.x = firstPoint.x
                // The array slots get fresh Point copies, so later edits in drawSimplifiedDrawing
                // act on these copies rather than on the objects passed in.
                simplifiedPoints[simplifiedPoints.size - 2] =
                    Point(secondLastPoint.x, secondLastPoint.y)
                simplifiedPoints[simplifiedPoints.size - 1] =
                    Point(lastPoint.x, lastPoint.y)
            } else if (abs(secondLastPoint.y - lastPoint.y) <= straightenOffset && abs(secondLastPoint.x - lastPoint.x) > abs(
                    secondLastPoint.y - lastPoint.y
                ) &&
                sketch.isDistanceWithinLimit(
                    PointModel(CGPoint(lastPoint.x, lastPoint.y)),
                    PointModel(CGPoint(firstPoint.x, firstPoint.y)),
                    100.0
                )
            ) {
                secondLastPoint.y = firstPoint.y
                lastPoint.y = firstPoint.y

                simplifiedPoints[simplifiedPoints.size - 2] =
                    Point(secondLastPoint.x, secondLastPoint.y)
                simplifiedPoints[simplifiedPoints.size - 1] =
                    Point(lastPoint.x, lastPoint.y)
            }
        }
    }

    /**
     * Opens the wall view screen for the given wall; a blank wall id makes it do nothing.
     */
    fun onViewWalls(
        wallLength: Double,
        wallId: String,
        sketchId: String,
        fromSketch: Boolean,
        isWallModified: Boolean,
        sketchRawSize: FloatArray,
    ) {
        if (wallId.isBlank()) {
            return
        }
        val action = ToWallViewActivityForResult(
            wallLength,
            wallId,
            sketchId,
            fromSketch,
            isWallModified,
            sketchRawSize,
        )
        goTo(action)
    }

    /**
     * Returns true as soon as one wall is measured or proposed with a non-zero, non-proportional
     * measured length, or holds objects with brackets. Example: a MEASURED wall of 2.5 that is not
     * proportional returns true; a null sketch returns false.
     */
    fun isBracketed(sketch: MMSketch?): Boolean {
        sketch?.allWalls?.forEach { wall ->
            val isWallStateMeasuredOrProposed =
                wall.wallState == WallState.MEASURED || wall.wallState == WallState.PROPOSED
            val measuredLengthIsZero =
                wall.measuredLength == 0.0
            val isBracketWithProportionalLength = wall.isProportionalLength()
            val isBracketed =
                isWallStateMeasuredOrProposed && (!measuredLengthIsZero && !isBracketWithProportionalLength)

            val containsBracketedObjects =
                checkObjectsForBrackets(wall, true)
            if (isBracketed || containsBracketedObjects) {
                return true
            }
        }
        return false
    }

    fun sendShouldShowBracketInfoDialogEvent() {
        // The dialog should show only while the preference says the bracket info has not been
        // shown yet.
        _shouldShowBracketInfoDialog.value = !MMPreference.getInstance().bracketShownFlag
    }

    /**
     * Saves the wall first, then its door, window and universal objects, each with the start the
     * plan keeps (as saveSketch does: startCGPoint is no wall view position).
     */
    fun saveWall(wallModel: WallModel, appInBackground: Boolean) {
        wallRepository.saveWall(wallModel)
        wallModel.saveWallObjects(
            wallModel,
            false,
            appInBackground,
            wallRepository.doorRepository,
            wallRepository.windowRepository,
            universalWallObjectRepository
        )
    }

    fun isOnlyMeasuredWall(wallModel: WallModel, sketch: MMSketch): Boolean {
        val allWalls = sketch.allWalls
        val wallsWithMeasuredLength = allWalls.filter { it.measuredLength > 0 }
        // Uses identity, so an equal but different wall instance does not count.
        return wallsWithMeasuredLength.size == 1 && wallsWithMeasuredLength.first() === wallModel
    }

    /**
     * When modified, the sketch's date is set before saving so the stored sketch carries it, and
     * the parent canvas and project dates are updated with it.
     */
    fun saveSketch(
        sketch: MMSketch,
        isModified: Boolean,
        shouldSaveWallObjectsUCPPoints: Boolean
    ) {
        if (isModified) {
            sketch.modifiedDate = DateUtils.currentDateTime
            canvasUUID?.let {
                localCanvasRepository.updateModifiedDate(it)
            }
            projectUUID?.let {
                projectRepository.updateModifiedDate(it)
            }
        }
        sketchRepository.saveLocalSketch(sketch)

        // The first saved sketch fixes sketchUUID; later saves never overwrite it.
        if (sketchUUID.isNullOrEmpty()) {
            sketchUUID = sketch.uuid
        }

        // Walls are written after the sketch, each through wallRepository.saveWall, along with
        // their objects. The plan keeps an object's start along its wall in startPoint
        // (setDistanceFromStartPoint); its startCGPoint is no wall view position, so the start is
        // not worked out again from it.
        sketch.updateWalls(
            false,
            wallRepository.doorRepository,
            wallRepository.windowRepository,
            universalWallObjectRepository,
        ) { wall -> wallRepository.saveWall(wall) }
    }

    /**
     * Does nothing for an empty array; a single point makes no walls but still runs filterWall and
     * undo grouping.
     */
    fun drawSimplifiedDrawing(
        simplifiedPoints: Array<Point>,
        isWallDrawnFromFreeEdge: Boolean,
        selectedFreeEdgePointModel: PointModel?,
        sketch: MMSketch
    ) {
        var wall: WallModel
        val addedWalls = ArrayList<WallModel>()
        if (simplifiedPoints.isNotEmpty()) {
            // The snapping tolerance is 52 dp, converted to pixels, so it scales with screen
            // density.
            val straightenOffset = com.bosch.ptmt.cysano.utils.Dimensions.dpToPx(52)
            // Clears the stored previous end point so the new drawing does not join a point left
            // from earlier input.
            sketch.prevEndPoint = null

            straightenTheWallsForRoomWithMoreThanThreeWalls(
                simplifiedPoints,
                straightenOffset,
                sketch
            )

            // Segment i runs from point i to point i + 1; because the end point is also the next
            // start, snapping carries along the chain.
            for (i in 0 until simplifiedPoints.size - 1) {
                val startingPoint = simplifiedPoints[i]
                val endingPoint = simplifiedPoints[i + 1]
                // Example with offset 150: start 0, 0 and end 30, 400 give dx 30 under 150 and
                // below dy 400, so the end moves to x 0 and the wall becomes vertical.
                if (abs(startingPoint.x - endingPoint.x) <= straightenOffset &&
                    abs(startingPoint.x - endingPoint.x) < abs(startingPoint.y - endingPoint.y)
                ) {
                    endingPoint.x = startingPoint.x
                } else if (abs(startingPoint.y - endingPoint.y) <= straightenOffset &&
                    abs(startingPoint.x - endingPoint.x) > abs(startingPoint.y - endingPoint.y)
                ) {
                    endingPoint.y = startingPoint.y
                }
                // Stops the whole drawing at the first segment whose length the sketch rejects;
                // filterWall and the undo grouping below then do not run.
                if (!sketch.checkIfWallLengthIsValid(startingPoint, endingPoint)) {
                    return
                }

                wall = when {
                    // With two points both this branch and the final one match index 0; the when
                    // picks this one, which handles the end snapping itself.
                    isWallDrawnFromFreeEdge && i == 0 -> {
                        createInitialFreeEdgeWallModel(
                            simplifiedPoints,
                            startingPoint,
                            endingPoint,
                            selectedFreeEdgePointModel,
                            isWallDrawnFromFreeEdge,
                            sketch,
                        )
                    }
                    isWallDrawnFromFreeEdge && i == simplifiedPoints.size - 2 -> {
                        createFinalFreeEdgeWallModel(
                            sketch,
                            endingPoint,
                            startingPoint,
                            isWallDrawnFromFreeEdge,
                        )
                    }
                    else -> {
                        saveWallModel(
                            startingPoint, endingPoint, null, null,
                            isWallDrawnFromFreeEdge, sketch,
                        )
                    }
                }
                // Skips a wall that saveWallModel returned already in this drawing so it is
                // neither added nor given heights twice.
                if (!addedWalls.contains(wall)) {
                    addedWalls.add(wall)
                    newlyAddedWall = wall

                    // New walls copy their heights from the first non-diagonal wall in the sketch,
                    // which is the new wall itself when the sketch held none before.
                    val firstNewWall = sketch.allWallsWithoutDiagonals.firstOrNull()

                    firstNewWall?.getMtMeasurementHeight()?.let {
                        wall.setMtMeasurementHeight(it)
                    }
                    firstNewWall?.let {
                        wall.setMeasureHeight(it.measuredHeight)
                    }
                }
            }
            filterWall(sketch)
            handleUndoGroupingForNewWalls(sketch, addedWalls)
        }
    }

    /**
     * Returns the single wall with a measured length, or null when there are none or more than
     * one.
     */
    fun getWallModelForRescale(sketch: MMSketch): WallModel? {
        val allWalls = sketch.allWalls
        val wallsWithMeasuredLength = allWalls.filter { it.measuredLength > 0 }
        if (wallsWithMeasuredLength.size == 1) {
            return wallsWithMeasuredLength.first()
        }
        return null
    }

    /**
     * Both ends refer to the same PointModel, so the diagonal starts with zero length until one
     * end is replaced.
     */
    fun createDiagonalWithStartPoint(startPoint: PointModel, undoManager: UndoManager?) =
        WallModel().apply {
            identifier = JsonUtils.createIdentifier()
            isDiagonal = true
            isWallTapped = false
            modifiedDate = DateUtils.currentDateTime
            startPointModel = startPoint
            endPointModel = startPoint
            setUndoManager(undoManager)
        }

    /**
     * Compares by equals, and returns null when the point is at neither end of the wall.
     */
    private fun getOtherPoint(wall: WallModel, point: PointModel?): PointModel? {
        if (wall.startPointModel == point)
            return wall.endPointModel
        else if (wall.endPointModel == point)
            return wall.startPointModel
        return null
    }

    // Walks the chain of connected walls, straightening them and removing walls whose ends collapse together.
    fun filterWall(sketch: MMSketch) {
        // Starts at the first wall, or at a wall with a free end so the walk runs along an open
        // chain from its loose end.
        val allWalls = sketch.allWalls
        val startPoint = allWalls.firstOrNull()
        var endPoint: PointModel? = startPoint?.endPointModel
        var selectedWall: WallModel? = startPoint

        val freeEndPair = sketch.anyFreeEndWallModel

        if (freeEndPair != null) {
            val commonPoint = freeEndPair.first
            endPoint = getOtherPoint(freeEndPair.second, commonPoint)
            selectedWall = freeEndPair.second
        }
        // Holds the last kept point and wall; it stays put when a wall is deleted so the next wall
        // is compared with the same predecessor.
        var wallStack = android.util.Pair(endPoint, selectedWall)

        var nextPair = sketch.getNextPoint(endPoint, selectedWall)

        var i = 0
        // Stops when there is no connected wall, when the walk is back at the start wall, or after
        // as many steps as there are walls, which bounds the loop even on a ring.
        while (nextPair != null && selectedWall !== nextPair.second && i < sketch.allWalls.size) {
            // The far end of the next wall, and the end of the previous wall opposite that point,
            // null when that wall does not touch it.
            val secondLastPoint = getOtherPoint(nextPair.second, nextPair.first)
            val lastPoint = getOtherPoint(wallStack.second!!, secondLastPoint)
            val nearestToPoint = nextPair.first

            // Marks the next wall for removal when the previous wall's far end lies within 30 of
            // the joint, which means the corner has folded back.
            var filterStatus = shouldDeleteWall(sketch, lastPoint, nearestToPoint, secondLastPoint)

            if (secondLastPoint != null && lastPoint != null && !filterStatus) {
                updateWallPosition(lastPoint, nearestToPoint, secondLastPoint)
                // A wall that ends with zero length after the joint is moved is removed as well.
                if (nextPair.second?.length() == 0.0) {
                    filterStatus = true
                }
            }

            if (filterStatus) {
                // Removes the wall from the sketch, its references and storage only once, even if
                // it was reached again.
                if (nextPair.second in sketch.allWalls) {
                    sketch.allWalls.remove(nextPair.second)
                    sketch.removeSingleReference(nextPair.second.identifier)
                    wallRepository.deleteWall(nextPair.second.uuid)
                }
                nextPair = sketch.getNextPoint(nextPair.first, nextPair.second)

                // Reconnects the wall after the removed one: the end that sat on the old joint now
                // uses secondLastPoint, so the chain has no gap.
                if (nextPair != null && nextPair.second !== wallStack.second) {
                    if (nextPair.second.endPointModel === nearestToPoint) {
                        nextPair.second.endPointModel = secondLastPoint ?: nearestToPoint
                    } else {
                        nextPair.second.startPointModel = secondLastPoint ?: nextPair.second.startPointModel
                    }
                }
            } else {
                wallStack = nextPair
                nextPair = sketch.getNextPoint(nextPair.first, nextPair.second)
            }
            i++
        }
    }

    /**
     * True only when both outer points exist and the first is within 30 of the joint point.
     */
    private fun shouldDeleteWall(
        sketch: MMSketch,
        firstPoint: PointModel?,
        nearestToPoint: PointModel,
        secondLastPoint: PointModel?,
    ) = firstPoint != null &&
            sketch.isDistanceLessThanNearDistance(firstPoint, nearestToPoint, 30.0) &&
            secondLastPoint != null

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
    /*
     * The class implements many dialog, bottom-sheet and input interaction interfaces, so one instance
     * can be passed as the handler to each UI component, as initSketchBottomActionBar does with
     * bottomActionInteraction = this.
     */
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
            val roomMeasuredHeight = sketchWalls.get(0).measuredHeight
            // For sloped rooms the first wall's height is ignored and the largest slope height
            // across all walls is used.
            val roomHeight = if (sketchWalls.isSlopedRoom()) {
                sketchWalls.getMaxSlopeHeightFromWalls()
            } else roomMeasuredHeight
            if (roomHeight > 0) {
                sketchWalls.forEach {
                    if (it.measuredHeight == 0.0) {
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
                            onSetHeightToWall(it, roomHeight, mtMeasurement, undoManager)
                        }
                        wallRepository.saveWall(it)
                    }
                }
                // Saved once after the loop, and only when some room height was found.
                sketchRepository.saveLocalSketch(sketch)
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
        measurementRepository.saveMeasurement(mtMeasurement, false)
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
                            this,
                            sketch ,
                            undoManager,
                            "Add Walls",
                            14,
                            wall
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
            sketch.addWallReferenceToSketch(wall.identifier)
            // Runs only after the wall and its reference are in the sketch, so the check sees the
            // new wall.
            checkIfAnyPointsAreDisconnectedWithSameRef(wall, sketch)
            // Record the end points of all straight walls as valid touch points for diagonals
            sketch.getAllWalls().filter { !it.isDiagonal }.forEach { model ->
                val allPoints = listOf(
                    model.startPointModel.getCGPointF(),
                    model.endPointModel.getCGPointF()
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
                    this,
                    sketch,
                    undoManager,
                    "Add wall",
                    14,
                    wall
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
        _userRequestLiveData.value = ShowBoschAlertDialog(
            type = BoschAlertDialog.Type.Warning,
            headlineRes = R.string.roofSlope_thisRoomHasSlopedWalls,
            titleRes = R.string.warning_0,
            content = textResolver.getString(R.string.roofSlope_editingRoomHeightOverrideSlopedWalls),
            primaryBtnRes = R.string.str_continue,
            secondaryBtnRes = R.string.cancel,
            primaryBtnAction = {
                onEdit(
                    R.string.room_height, (currentSketch?.getAllWalls()
                        ?.let { it.getMaxSlopeHeightFromWalls() } ?: 0.0).toString(),
                    MeasurementLabelTouchPosition.WALL_HEIGHT,
                    R.string.roofSlope_editingRoomHeightCearSlopes
                )
            },
            secondaryBtnAction  = {}
        )
    }

    /**
     * Only the primary button carries an action, and its handler does nothing, so the dialog just
     * closes.
     */
    internal fun showEmptyRoomInfoAlert() {
        _userRequestLiveData.value = ShowBoschAlertDialog(type = BoschAlertDialog.Type.Info,
            headlineRes = R.string.popup_headline_emptyRoom,
            titleRes = R.string.popup_subheadline_emptyRoom,
            content = textResolver.getString(R.string.popup_text_emptyRoom),
            primaryBtnRes = R.string.got_it,
            primaryBtnAction = {})
    }

    /**
     * Shows an info snackbar with no undo action. The message is set before the visibility flag.
     */
    internal fun showDeleteWallSnackbar() {
        _snackBarMessage.value = textResolver.getString(R.string.wall_successfully_removed)
        _shouldShowInfoSnackbar.value = true
        _shouldShowUndoAction.value = false
    }


    /**
     * The height arrives already formatted and is added after the room-height label and a colon.
     */
    fun showHeightSnackbar(height: String) {
        _snackBarMessage.value =
            "${textResolver.getString(R.string.room_height)}: $height"
        _shouldShowInfoSnackbar.value = true
        _shouldShowUndoAction.value = false
    }


    /**
     * Replaces the action bar items, using this view model as their handler and the given undo
     * manager, then shows the bar. updateRoomHeightItem runs only after the new list has been
     * assigned.
     */
    fun initSketchBottomActionBar(undoManager: UndoManager) {
        _bottomActionBarItems.value = initSketchBottomActionBarItems(
            undoManager
        )
        _shouldShowBottomActionBar.value = true
        updateRoomHeightItem()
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
        val widthRaw = objectSize?.width?.toDouble() ?: 0.0
        val widthMeasuredValue = selectedObject?.getWidth()?.value ?: 0.0
        this.isWidthDisproportional = BracketsUtil.isDisproportionalObjectMeasurement(widthRaw, widthMeasuredValue)
        this.objectWidth = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            if (isWidthDisproportional) widthMeasuredValue else widthRaw,
            true,
            isValueFractional,
            baseUnit,
            decimalPlaces
        )

        // The area is formatted with powerValue 2 from its square-meter value.
        val areaValue = selectedObject?.getAreaSquareMeters() ?: 0f
        objectAreaValue = UnitFormatterUtils.getConvertedUnitAreaVolume(
            areaValue.toDouble(),
            true,
            isValueFractional,
            baseUnit,
            decimalPlaces,
            2
        )

        // When the base unit is 尺 and the first result is not empty, the area is formatted again
        // with BaseUnit.坪 and fractional output forced on.
        if (!objectAreaValue.isNullOrEmpty() && baseUnit == BaseUnit.尺) {
            objectAreaValue = UnitFormatterUtils.getConvertedUnitAreaVolume(
                areaValue.toDouble(),
                true,
                true,
                BaseUnit.坪,
                decimalPlaces,
                2
            )
        }

        // Height follows the same rule as width: the measured value is shown only when it is
        // disproportional to the raw size.
        val heightRaw = objectSize?.height?.toDouble() ?: 0.0
        val heightMeasuredValue = selectedObject?.getHeight()?.value ?: 0.0
        this.isHeightDisproportional = BracketsUtil.isDisproportionalObjectMeasurement(heightRaw, heightMeasuredValue)
        this.objectHeight = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            if (isHeightDisproportional) heightMeasuredValue else heightRaw,
            true,
            isValueFractional,
            baseUnit,
            decimalPlaces
        )

        // Depth has no disproportion check and is formatted directly from the measured depth.
        val depthValue = selectedObject?.getMeasureDepth() ?: 0.0
        this.objectDepth = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            depthValue,
            true,
            isValueFractional,
            baseUnit,
            decimalPlaces
        )
    }

    /*
     * Routes edits from measurement labels and measurements from a measuring device either into the
     * open input dialog or straight onto the drawing's walls. onEdit debounces taps and opens the
     * input dialog. onWallObjectLabelEdit picks the value to show for the selected wall object and
     * then calls onEdit. Incoming measurements go through dispatchMeasurementToInputDialog or
     * handleLRFMeasurement. These read the current event in eventInputFlow to choose between a numeric
     * confirm, a fraction confirm, or applying the value directly to the wall. The numeric callbacks
     * hand their work to suspending helpers on viewModelScope, and private helpers validate wall sizes
     * and rewrite the numeric input's error state by copying the current dialog event.
     */
    /*
     * Implements the callback interfaces of many dialogs, bars and inputs, so each UI component calls
     * back into this one view model, and all input dialog state is read from and written to
     * eventInputFlow.
     */
    /**
     * Handles edit events from measurement labels.
     * Opens the input dialog for the corresponding label.
     * 
     * Edits following the previous one within the debounce interval are ignored.
     *
     * @param titleRes The string resource ID for the label title.
     * @param value    The current value of the label.
     * @param inputType The type of label tapped.
     * @param infoMessageRes The string resource ID for the label info message.
     */
    fun onEdit(
        @StringRes titleRes: Int, value: String,
        inputType: MeasurementLabelTouchPosition,
        @StringRes infoMessageRes: Int = 0
    ) {
        // Debouncing logic to prevent rapid double-tap issues
        val currentTimestamp = System.currentTimeMillis()
        // lastEditTimestamp starts at 0, so the first call always passes. Example: if the last
        // accepted edit was at 10000 ms, a tap at 10300 gives 300, which is below 500 and is
        // dropped, while a tap at 10600 gives 600 and opens the dialog.
        val timeSinceLastEdit = currentTimestamp - lastEditTimestamp
        val debounceInterval = 500L // 500ms debounce interval

        // A dropped tap leaves lastEditTimestamp unchanged, so the interval is always measured
        // from the last accepted edit, not from the last tap.
        if (timeSinceLastEdit < debounceInterval) {
            return
        }

        // Update timestamp for successful edit
        lastEditTimestamp = currentTimestamp

        // The label text is parsed as a Float before formatting for input; text that does not
        // parse reaches the formatter as null.
        viewModelScope.launch {
            showInputDialog(
                titleRes = titleRes,
                value = textFormatter.formatDimensionValueForInput(value.toFloatOrNull()),
                inputType = inputType,
                infoMessageRes = infoMessageRes
            )
        }
    }

    /**
     * Handles edit events from wall object measurement labels (width, left, right).
     * Opens the input dialog without requiring a specific label string.
     *
     * @param inputType The type of wall object measurement label tapped.
     */
    fun onWallObjectLabelEdit(inputType: MeasurementLabelTouchPosition) {
        // Both selections must be present; otherwise the method exits before isEditFromLabelTap is
        // touched.
        val wallObject = selectedObject ?: return
        val wallModel = selectedWallModel ?: return

        // Set flag to indicate this edit is from a label tap
        isEditFromLabelTap = true

        // The flag is set before this branch and only the else branch clears it, so any wall
        // object label type leaves it true.
        when (inputType) {
            MeasurementLabelTouchPosition.OBJECT_WIDTH -> {
                // Use measureWidth if positive, otherwise use the object width
                val valueToShow = (wallObject.measureWidth.takeIf { it > 0 } ?: wallObject.objectSize.width).toString()
                onEdit(R.string.width, valueToShow, MeasurementLabelTouchPosition.OBJECT_WIDTH)
            }

            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> {
                // Update associated measurements before showing the dialog
                wallObject.updateAssociatedMeasurements(wallModel)
                // The left and right distances share the same title, so only the input type passed
                // to onEdit tells the confirm path which side was edited.
                val valueToShow = wallObject.getAssociatedLeftValue().toString()
                onEdit(R.string.measurement_wall_distance, valueToShow, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)
            }

            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> {
                // Update associated measurements before showing the dialog
                wallObject.updateAssociatedMeasurements(wallModel)
                val valueToShow = wallObject.getAssociatedRightValue().toString()
                onEdit(R.string.measurement_wall_distance, valueToShow, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)
            }

            else -> {
                // Reset flag if not a wall object measurement type
                isEditFromLabelTap = false
            }
        }
    }

    // ================================
    // MEASUREMENT handling
    // ================================

    /**
     * When an input dialog is open, passes the measurement on to [handleLRFMeasurement]
     * with the input type of the open numeric or fraction input.
     *
     * @return `false` if no input dialog is open or it has no specific input type.
     */
    fun dispatchMeasurementToInputDialog(measurement: MTMeasurement): Boolean {
        // The dialog must currently be a ShowInputDialog. If both input kinds exist, the numeric
        // input's type wins over the fraction input's type.
        val showDialog = eventInputFlow.value as? InputDialogEvent.ShowInputDialog ?: return false
        val inputType = showDialog.inputDialogData.boschNumericInputData?.inputType
            ?: showDialog.inputDialogData.boschFractionInputData?.inputType
            ?: return false
        // NONE means the open dialog has no measurement target, so the caller keeps handling the
        // measurement itself.
        if (inputType == MeasurementLabelTouchPosition.NONE) {
            return false
        }
        // Dialog is open: apply the measurement through it.
        handleLRFMeasurement(inputType, measurement, true)
        return true
    }

    /**
     * Applies a measurement for the given label type. If no input dialog is open, the value goes
     * straight to the wall. If the dialog has a numeric input, the formatted value is confirmed as
     * though it had been typed. If it has a fraction input, the value is split into feet, inches
     * and fraction first. A dialog with neither input does nothing.
     */
    fun handleLRFMeasurement(
        inputType: MeasurementLabelTouchPosition,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean = true
    ) {
        // Only measurements in meters are accepted. Any other unit closes the input dialog and
        // drops the measurement without applying it.
        if (mtMeasurement.unit != MTBaseUnit.meters) {
            closeInputDialog()
            return
        }

        val eventValue = eventInputFlow.value
        // The dialog state is read once here, so the branch chosen below matches the event present
        // at the moment of the call.
        val inputDialogData = if (eventValue is InputDialogEvent.ShowInputDialog) eventValue.inputDialogData else null

        if (inputDialogData == null) {
            applyMTMeasurementDirectToWall(inputType, mtMeasurement, isMeasuredFromBLEDevice)
        } else {
            val currentInputData = inputDialogData.boschNumericInputData
            if (currentInputData != null) {
                // The measurement value is narrowed to Float before the formatter turns it into
                // input text in the current display unit. That text is then confirmed through the
                // same path as typed input.
                val value = textFormatter.formatDimensionValueForInput(mtMeasurement.value.toDouble().toFloat())
                onNumericConfirm(inputType, value, isMeasuredFromBLEDevice)
            } else {
                val currentFractionInputDialogData = inputDialogData.boschFractionInputData
                if (currentFractionInputDialogData != null) {
                    applyMeasurementToFractionInputDialogFromLRF(
                        inputType,
                        mtMeasurement,
                        isMeasuredFromBLEDevice
                    )
                }
            }
        }
    }

    /**
     * Formats the measurement as input text in the current unit inside a coroutine, then splits
     * that text into feet, inches and fraction before confirming.
     */
    private fun applyMeasurementToFractionInputDialogFromLRF(
        inputType: MeasurementLabelTouchPosition,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean
    ) {
        viewModelScope.launch {
            val rawValue = textFormatter.formatDimensionValueForInput(mtMeasurement.value.toDouble().toFloat())
            // ftfractin text is parsed as feet, inches and fraction, and fractin text as inches
            // and fraction. Any other base unit passes a default-constructed FeetInchFraction
            // instead of the measurement.
            val (feet, inches, fraction) = when (textFormatter.baseUnit) {
                BaseUnit.ftfractin -> parseFeetInchFraction(rawValue)
                BaseUnit.fractin -> parseFractIn(rawValue)
                else -> FeetInchFraction()
            }
            onFractionConfirm(inputType, feet, inches, fraction, isMeasuredFromBLEDevice)
        }
    }

    /**
     * Launches the suspending helper and passes this view model so the helper can update the
     * drawing and dialog state.
     */
    private fun applyMTMeasurementDirectToWall(
        inputType: MeasurementLabelTouchPosition,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean = true
    ) {
        viewModelScope.launch {
            this@DrawingViewModel.applyMTMeasurementDirectToWallAsync(
                mtMeasurement,
                inputType,
                isMeasuredFromBLEDevice
            )
        }
    }

    // ================================
    // INPUT DIALOG -- NUMERIC
    // ================================

    override fun onNumericValueChanged(inputType: MeasurementLabelTouchPosition, value: String) {
        // Each value change starts its own coroutine, and none of these coroutines is cancelled.
        viewModelScope.launch {
            this@DrawingViewModel.onNumericValueChangedAsync(value, inputType)
        }
    }

    /**
     * Used both for typed input and for device measurements; isMeasuredFromBLEDevice is passed
     * through unchanged to the suspending helper.
     */
    override fun onNumericConfirm(
        inputType: MeasurementLabelTouchPosition,
        value: String,
        isMeasuredFromBLEDevice: Boolean,
    ) {
        viewModelScope.launch {
            this@DrawingViewModel.onNumericConfirmAsync(value, inputType, isMeasuredFromBLEDevice)
        }
    }

    // ── Wall constraint validation ─────────────────────────────────────────────

    /**
     * Validates a wall height or width value against the wall constraints.
     * Returns a formatted error string if invalid, null if valid.
     */
    internal fun validateWallConstraint(
        inputType: MeasurementLabelTouchPosition,
        newValueMeters: Double,
    ): String? = try {
        // The assert calls throw ConstraintException for an invalid value. Any other input type
        // runs no check and falls through to null, meaning valid.
        when (inputType) {
            MeasurementLabelTouchPosition.WALL_HEIGHT -> WallModelConstraints.assertValidHeight(newValueMeters)
            MeasurementLabelTouchPosition.WALL_WIDTH -> WallModelConstraints.assertValidWidth(newValueMeters)
            else -> {}
        }
        null
    } catch (_: WallModelConstraints.ConstraintException) {
        // Minimum and maximum in meters used only for the error text: 0.01 to 10.0 for height and
        // 0.01 to 120.0 for width. Any other input type returns null.
        val (minM, maxM) = when (inputType) {
            MeasurementLabelTouchPosition.WALL_HEIGHT -> 0.01 to 10.0
            MeasurementLabelTouchPosition.WALL_WIDTH -> 0.01 to 120.0
            else -> return null
        }
        // The message receives the minimum first and then the maximum, each converted to the
        // user's unit by formatLimitValue.
        textResolver.getString(
            R.string.error_invalidDistance,
            formatLimitValue(minM),
            formatLimitValue(maxM)
        )
    }

    /**
     * Converts using the unit and decimal places stored in LocalSettings rather than
     * textFormatter's base unit.
     */
    private fun formatLimitValue(meters: Double): String {
        val boschInstance = LocalSettings.getInstance()
        return UnitFormatterUtils.getConvertedUnitValue(
            meters, true, true, boschInstance.baseUnit, boschInstance.decimalPlaces
        )
    }

    // ── Input dialog error & display updates ──────────────────────────────────

    /**
     * Updates only the error message and validity of the numeric input on the current
     * input dialog, leaving its display value untouched.
     */
    internal fun updateNumericInputError(errorMessage: String?) {
        // Nothing changes when no input dialog is shown or when it has no numeric input, for
        // example in a fraction dialog.
        val currentDialogEvent = _eventInputFlow.value as? InputDialogEvent.ShowInputDialog ?: return
        val currentData = currentDialogEvent.inputDialogData
        val currentNumericData = currentData.boschNumericInputData ?: return
        // isValid is derived from the message: a null message marks the input valid, while any
        // text marks it invalid. The display value and all other dialog fields are carried over by
        // copy.
        val updatedData = currentData.copy(
            boschNumericInputData = currentNumericData.copy(
                errorMessage = errorMessage,
                hasValidValue = errorMessage == null
            )
        )
        // The whole ShowInputDialog event is replaced with the updated data rather than changed in
        // place.
        _eventInputFlow.value = InputDialogEvent.ShowInputDialog(updatedData)
    }

    /**
     * Updates the display value, error message and validity of the numeric input
     * on the current input dialog.
     */
    internal fun updateNumericInputValueAndError(displayValue: String?, errorMessage: String?) {
        // Uses the same guards as updateNumericInputError. Here displayValue is also replaced, and
        // it may be set to null.
        val currentDialogEvent = _eventInputFlow.value as? InputDialogEvent.ShowInputDialog ?: return
        val currentData = currentDialogEvent.inputDialogData
        val currentNumericData = currentData.boschNumericInputData ?: return
        val updatedData = currentData.copy(
            boschNumericInputData = currentNumericData.copy(
                value = displayValue.orEmpty(),
                errorMessage = errorMessage,
                hasValidValue = errorMessage == null
            )
        )
        _eventInputFlow.value = InputDialogEvent.ShowInputDialog(updatedData)
    }

    /*
     * Handles the feet, inches and fraction input dialog on the drawing screen. The three text parts
     * are converted to meters and checked against the wall constraints. An error is written back into
     * the dialog state held in _eventInputFlow; a valid value closes the dialog and is routed by label
     * type to the wall or object handlers. The flags isConfirming and isEditFromLabelTap tie these
     * paths together: closeInputDialog reads them to choose between reopening a parent sheet and
     * clearing the wall selection, and then always clears isEditFromLabelTap.
     */
    /*
     * One instance is the callback target for every listed dialog and input interface, so the dialog
     * state and the selection fields below are shared by all of those callbacks.
     */
    /**
     * Runs on each edit of the fraction fields. It only revalidates and updates the dialog's
     * error; it never stores a value or closes the dialog.
     */
    override fun onFractionValueChanged(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String
    ) {
        // Launched in viewModelScope so the work is cancelled together with the view model.
        viewModelScope.launch {
            val valueInMeter = convertFractionToMeters(valueFeet, valueInches, valueFraction)
            // The Float from the conversion is widened to Double only for validation; the Float
            // itself is what gets stored later.
            val error = validateWallConstraint(inputType, valueInMeter.toDouble())
            updateFractionInputError(error)
        }
    }

    /**
     * Validates the final value again, because a device reading can arrive without any prior
     * onFractionValueChanged call.
     */
    override fun onFractionConfirm(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String,
        isMeasuredFromBLEDevice: Boolean
    ) {
        viewModelScope.launch {
            val valueInMeter = convertFractionToMeters(valueFeet, valueInches, valueFraction)
            val error = validateWallConstraint(inputType, valueInMeter.toDouble())
            if (error != null) {
                // A device reading has not been typed into the fields, so the rejected feet, inch
                // and fraction strings are written into the dialog along with the error. Typed
                // input is already visible, so only the error is set.
                if (isMeasuredFromBLEDevice) {
                    updateFractionInputValueAndError(valueFeet, valueInches, valueFraction, error)
                } else {
                    updateFractionInputError(error)
                }
                // Returning here keeps the dialog open and skips all saving, so nothing changes on
                // an invalid value.
                return@launch
            }

            // Read before closing, because closeInputDialog always resets isEditFromLabelTap to
            // false.
            val fromLabelTap = isEditFromLabelTap
            // While isConfirming is true, closeInputDialog skips both reopening a parent sheet and
            // clearing the selection, so the confirmed edit still has its target. The flag is
            // reset at once so later manual closes behave normally.
            isConfirming = true
            closeInputDialog()
            isConfirming = false
            // Called after the dialog is closed, with the label-tap flag captured earlier.
            processInputValue(inputType, valueInMeter, isMeasuredFromBLEDevice, fromLabelTap)
        }
    }

    /**
     * Converts feet, inches, and fraction strings to total meters (Float).
     *
     * @param valueFeet    Feet portion as formatted text.
     * @param valueInches  Inches portion as formatted text.
     * @param valueFraction Fractional-inches portion as formatted text.
     * @return The combined measurement expressed in meters.
     */
    private fun convertFractionToMeters(
        valueFeet: String,
        valueInches: String,
        valueFraction: String
    ): Float {
        // Each part carries its own unit mark, the prime for feet and the double prime for inches,
        // and is parsed with the formatter's decimal places. For example, 5 feet, 6 inches and a
        // fraction of 0.5 give (60 + 6 + 0.5) × 0.0254 = 1.6891 m.
        val feet = valueFeet.parseUnit("\u2032", textFormatter.decimalPlaces)
        val inches = valueInches.parseUnit("\u2033", textFormatter.decimalPlaces)
        // The blank-dash string is passed so the parser can recognise an empty fraction field as
        // shown in the UI.
        val fraction = valueFraction.parseFraction(
            textFormatter.decimalPlaces,
            textResolver.getString(R.string.blank_dash)
        )
        // Total inches converted to meters
        return ((feet * 12 + inches + fraction) * 0.0254).toFloat()
    }

    /**
     * Updates or clears the error on the currently displayed fraction input dialog.
     *
     * If a dialog is visible and contains a fractional-unit input, copies it with the supplied
     * message set to either an error string or enabled state (when [errorMessage] is `null`).
     * Does nothing if no applicable dialog is active.
     *
     * @param errorMessage Validation error text, or `null` to clear the error.
     */
    private fun updateFractionInputError(errorMessage: String?) {
        (_eventInputFlow.value as? InputDialogEvent.ShowInputDialog)?.let { event ->
            val currentData = event.inputDialogData
            // An error always disables the field and no error always enables it, so the enabled
            // state and the message never disagree.
            val isEnable: Boolean
            val message: String?
            if (errorMessage == null) {
                isEnable = true
                message = null
            } else {
                isEnable = false
                message = errorMessage
            }
            // A dialog without fraction input data is left as it is, and nothing is emitted.
            currentData.boschFractionInputData?.let { unitData ->
                val updatedData = unitData.copy(
                    errorMessage = message,
                    isInputFieldEnable = isEnable
                )
                // A new event is built from data-class copies instead of changing the current one,
                // so observers see a new value.
                _eventInputFlow.value = InputDialogEvent.ShowInputDialog(
                    inputDialogData = currentData.copy(boschFractionInputData = updatedData)
                )
            }
        }
    }

    /**
     * Restores the fraction dialog fields to the supplied raw values and applies an error.
     *
     * Copies the existing [InputDialogEvent.ShowInputDialog] and overwrites the feet, inch, and
     * fraction input data fields with the given strings, then sets [errorMessage] and
     * disables the input.
     *
     * Does nothing if no fraction dialog is currently active.
     *
     * @param valueFeet     Raw feet text to restore.
     * @param valueInches   Raw inches text to restore.
     * @param valueFraction Raw fractional-inches text to restore.
     * @param errorMessage  Validation error to display.
     */
    private fun updateFractionInputValueAndError(
        valueFeet: String,
        valueInches: String,
        valueFraction: String,
        errorMessage: String
    ) {
        (_eventInputFlow.value as? InputDialogEvent.ShowInputDialog)?.let { event ->
            val currentData = event.inputDialogData
            // Feet is nullable and copied with ?., so a dialog without a feet field keeps it null;
            // inch and fraction are always present.
            currentData.boschFractionInputData?.let { fractionData ->
                val updatedData = fractionData.copy(
                    feet = fractionData.feet?.copy(value = valueFeet),
                    inch = fractionData.inch.copy(value = valueInches),
                    fraction = fractionData.fraction.copy(value = valueFraction),
                    errorMessage = errorMessage,
                    isInputFieldEnable = false
                )
                _eventInputFlow.value = InputDialogEvent.ShowInputDialog(
                    inputDialogData = currentData.copy(
                        boschFractionInputData = updatedData
                    )
                )
            }
        }
    }

    /**
     * Three cases apply. A plain dismissal returns to the sheet that opened the dialog. A
     * dismissal of a label-tap edit clears the selection. A close during confirmation does
     * neither.
     */
    override fun closeInputDialog() {
        if (!isEditFromLabelTap && !isConfirming) {
            // The title resource identifies which dialog is open. If no dialog is shown it is null
            // and no branch below matches.
            val currentDialogId = (eventInputFlow.value as? InputDialogEvent.ShowInputDialog)
                ?.inputDialogData?.titleRes

            when (currentDialogId) {
                // Object dimension dialogs return to the wall objects sheet.
                R.string.height, R.string.width, R.string.depth_label -> {
                    openWallObjectsBottomSheetDialog()
                }
                // Position dialogs return to the wall object position sheet.
                R.string.measurement_wall_distance,
                R.string.measurement_sill_height,
                R.string.measurement_vertical_drop -> {
                    openWallObjectPositionBottomSheetDialog()
                }
                // Length dialogs have no parent sheet, so dismissal ends the edit by deselecting
                // all walls and signalling the UI to reset its selected object.
                R.string.wall_length, R.string.measurementLength -> {
                    currentSketch?.deSelectAllWalls()
                    selectedWallModel = null
                    _shouldResetSelectedObject.tryEmit(true)
                }
            }
        }
        // A label-tap edit clears the selection whatever the dialog title was, unless it is being
        // confirmed.
        if (isEditFromLabelTap && !isConfirming) {
            currentSketch?.deSelectAllWalls()
            selectedWallModel = null
            _shouldResetSelectedObject.tryEmit(true)
        }
        // Cleared on every close, including during confirmation, so the next dialog starts as a
        // normal edit.
        isEditFromLabelTap = false
        // The base close runs last, so the title checks above still see the open dialog.
        super.closeInputDialog()
    }

    /**
     * Main handler for a confirmed input value based on measurement type.
     *
     * @param inputType The type of measurement label touch position
     * @param valueInMeter Current view value in meters
     * @param isMeasuredFromBLEDevice Whether the value is from BLE device
     * @param fromLabelTap Whether the edit was started by tapping a label
     */
    internal suspend fun processInputValue(
        inputType: MeasurementLabelTouchPosition,
        valueInMeter: Float,
        isMeasuredFromBLEDevice: Boolean,
        fromLabelTap: Boolean = false
    ) {
        // The value is wrapped once into a measurement item that every branch reuses; each branch
        // asserts that it is non-null.
        val mtMeasurement = MTMeasurementConverterImpl()
            .createMtMeasurementItem(valueInMeter.toDouble(), 1)
        // Wall labels, object dimension labels and object offset labels each go to their own
        // handler; any other position is ignored.
        when (inputType) {
            MeasurementLabelTouchPosition.WALL_HEIGHT -> {
                onWallHeightConfirmed(valueInMeter, mtMeasurement!!, isMeasuredFromBLEDevice)
            }
            MeasurementLabelTouchPosition.WALL_WIDTH -> {
                onWallWidthConfirmed(valueInMeter, mtMeasurement!!, isMeasuredFromBLEDevice)
            }
            MeasurementLabelTouchPosition.OBJECT_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_HEIGHT,
            MeasurementLabelTouchPosition.REVEAL_DEPTH -> {
                // The label type is passed on so one handler can tell width, height and reveal
                // depth apart.
                onObjectDimensionConfirmed(
                    inputType,
                    mtMeasurement!!,
                    isMeasuredFromBLEDevice,
                    fromLabelTap
                )
            }
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> {
                // The four offset labels share one handler, which receives the specific side
                // through inputType.
                onObjectPositionConfirmed(
                    inputType,
                    mtMeasurement!!,
                    isMeasuredFromBLEDevice,
                    fromLabelTap
                )
            }
            else -> { /* No-op for unrecognized types */ }
        }
        // A figure's input has closed: no object stays selected, so a finger on the opening opens its sheet again.
        if (fromLabelTap) handleSelectionAfterInputHidden()
    }

    /**
     * Handles wall height confirmation.
     */
    private suspend fun onWallHeightConfirmed(
        valueInMeter: Float,
        mtMeasurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean
    ) {
        // Formatted up front so the snackbar shows the value as the user entered it.
        val formattedHeight = textFormatter.formatDimensionValue(valueInMeter)
        // The measurement is saved even when no sketch is loaded, so the snackbar and the room
        // height refresh still run without a sketch.
        measurementRepository.saveMeasurement(mtMeasurement, isMeasuredFromBLEDevice)
        currentSketch?.let { sketch ->
            undoManager?.apply {
                // The height changes to every wall are grouped into one undo step. If undoManager
                // is null, no wall height is applied at all.
                beginUndoGrouping()
                // Qualified receiver is needed because inside apply the implicit receiver is the
                // undo manager, while this function is called on the view model.
                this@DrawingViewModel.onSetHeightToAllWalls(
                    sketch,
                    valueInMeter.toDouble(),
                    mtMeasurement
                )
                endUndoGrouping()
            }
        }

        showHeightSnackbar(formattedHeight)
        updateRoomHeightItem()
        // Confirming a height ends the edit, so the wall selection is dropped.
        selectedWallModel = null
    }

    /*
     * Applies confirmed measurements from dialogs, label taps or a Bluetooth device to the selected
     * wall or to the selected object on that wall. A wall measurement records the old wall lengths,
     * applies the new length, saves it and registers cloned copies of every wall for undo. It then
     * emits an update event and closes the dialog or clears the selection. An object measurement is
     * recomputed against the wall scaled and centred on screen, saved, announced on the event flow
     * and, unless it came from a label tap, its bottom sheet is reopened. Every handler needs the
     * selected wall (and, for objects, the selected object) set first and returns silently otherwise.
     */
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
        modelObject.setModifiedDate(DateUtils.currentDateTime)
        updateWallDialogLength(mtMeasurement.value)
        measurementRepository.saveMeasurement(mtMeasurement, isMeasuredFromBLEDevice)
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
                modelObject.wallState ?: WallState.SKETCH,
                currentSketch,
            )
            modelObject.wallState = WallState.MEASURED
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
            currentSketch?.deSelectAllWalls()
            selectedWallModel = null
            _shouldResetSelectedObject.tryEmit(true)
        }
    }

    private fun onObjectDimensionConfirmed(
        inputType: MeasurementLabelTouchPosition,
        measurement: MTMeasurement,
        isMeasuredFromBLEDevice: Boolean,
        fromLabelTap: Boolean = false,
    ) {
        val wallObject = selectedObject ?: return
        val modelObject = selectedWallModel ?: return
        // The assignment, the geometry update and the stored size fall inside the undo group; the
        // start-point sync and the save happen after it ends.
        undoManager?.beginUndoGrouping()
        wallObject.assignMeasurementToDimension(inputType, measurement)
        updateWallObjectMeasurements(wallObject, inputType, modelObject)
        // The stored size (objectSize is not saved) takes the typed dimension, as the plan reloads it from there; Undo
        // (and Redo) take it back with the dimension.
        fun store(size: FloatArray) { val before = wallObject.size; undoManager?.record { store(before) }; wallObject.size = size }
        store(floatArrayOf(wallObject.objectSize.width.toFloat(), wallObject.objectSize.height.toFloat()))
        undoManager?.endUndoGrouping()
        wallObject.syncStartPointFromMeasurements(modelObject)
        measurementRepository.saveMeasurement(measurement, isMeasuredFromBLEDevice)
        viewModelScope.launch { _eventFlow.emit(SketchViewUiEvents.WallObjectMeasurementUpdated) }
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
        // The plan draws the object at its distance along the wall, worked out from the synced start as on load.
        wallObject.distanceFromStartPoint = (Measr.converterHolder.value as CoordinateConverter).toCGFloat(wallObject.startPoint[0])
        measurementRepository.saveMeasurement(measurement, isMeasuredFromBLEDevice)
        viewModelScope.launch { _eventFlow.emit(SketchViewUiEvents.WallObjectMeasurementUpdated) }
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
        val dimensions = com.bosch.ptmt.cysano.utils.Dimensions.getDisplayMetricSize()
        val screenWidth = dimensions.width
        val screenHeight = dimensions.height
        // Fits the wall into half the screen in each direction. Example: a 1080×1920 screen with a
        // wall of length 4 and height 2.5 gives min(540/4, 960/2.5) = min(135, 384) = 135. A zero
        // length or height makes its ratio infinite, so the other ratio is chosen.
        val scale =
            minOf(
                screenWidth / 2f / modelObject.length(),
                screenHeight / 2f / modelObject.measuredHeight,
            )
        // Only this rect's width and height are used below: the wall size times the scale, 540 by
        // 337.5 in the example.
        val rect = RectF().apply {
            MathUtils.CGRectMake(
                this,
                0f,
                0f,
                (modelObject.length() * scale).toFloat(),
                (modelObject.measuredHeight * scale).toFloat(),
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
        // An untyped left gap is the object's place along the wall, which a typed width keeps.
        if (wallObject.left == null) wallObject.setMeasureLeftValue(wallObject.startPoint[0].toDouble())
        // Width-related positions update horizontal measurements and height-related ones update
        // vertical measurements; any other touch position changes nothing.
        when (inputType) {
            MeasurementLabelTouchPosition.OBJECT_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
            ->
                WallModelUtils.updateWallObjectWidthMeasurements(
                    wallObject,
                    inputType,
                    scale,
                    startPoint,
                    endPoint,
                )
            MeasurementLabelTouchPosition.OBJECT_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT,
            ->
                WallModelUtils.updateWallObjectHeightMeasurements(
                    wallObject,
                    inputType,
                    scale,
                    startPoint,
                    endPoint,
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
