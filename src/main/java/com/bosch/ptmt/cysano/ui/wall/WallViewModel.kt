/*
 * Defines a Double starting height visible only within this file.
 */
package com.bosch.ptmt.cysano.ui.wall

import android.graphics.Path
import android.graphics.RectF
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationBase
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.ObjectActionItem
import com.bosch.ptmt.cysano.data.WallActionItem
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallInput
import com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallAction
import com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallInput
import com.bosch.ptmt.cysano.functionality.wall.NoValidPlacementException
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.getAssociatedMeasurementForType
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsInput
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.bosch.ptmt.cysano.model.roofslope.createRoofSlope
import com.bosch.ptmt.cysano.model.roofslope.isLeftEdgeSlopePoint
import com.bosch.ptmt.cysano.model.roofslope.isRightEdgeSlopePoint
import com.bosch.ptmt.cysano.model.roofslope.updateHeightForGeometricEntity
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.tealium.BucketHelper
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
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
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISketchEntity
import com.bosch.ptmt.cysano.ui.base.UIWallObjectEntity
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallDetailsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.bosch.ptmt.cysano.wall.WallState
import com.bosch.ptmt.cysano.ui.drawing.initWallObjectPositionBottomSheetData
import com.bosch.ptmt.cysano.ui.drawing.WallObjectType
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.wall.undo.mirrorRoofSlope
import com.bosch.ptmt.cysano.ui.wall.undo.onAddDoorToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddUniversalWallObjectToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddWindowToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onSetRoofSlope
import com.bosch.ptmt.cysano.ui.wall.undo.onSetWallLength
import com.bosch.ptmt.cysano.ui.wall.undo.onUpdateRoofSlopePoint
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.bosch.ptmt.cysano.utils.mirrorPosition
import com.bosch.ptmt.cysano.utils.saveWallObjects
import com.bosch.ptmt.cysano.utils.toRectCG
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private val initHeightValue = 100.0

/*
 * Backs the wall screen: it holds the selected wall, the add-object mode, the bottom-sheet state
 * and the event flows that the UI observes. It also loads every wall of the sketch named by the
 * "sketch_identifier" saved-state entry. loadAllWalls resolves each wall reference, copies in
 * stored measurements, the base unit, the sketch origin and point models, and attaches doors,
 * windows and universal objects. It then stores the sorted ids back on the sketch and fills
 * allWalls. Set sketchOriginX/Y and undoManager before loading, because each loaded wall copies
 * the origin and measured lengths are applied only through the undo manager.
 */
/**
 * The one instance implements many dialog and component interaction interfaces, so it can be
 * handed to each of those UI pieces as their callback target.
 */
@Suppress("StaticFieldLeak")
class WallViewModel @Inject constructor(
    internal val objectDimensionRepository: ObjectDimensionRepository,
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
     * Label the next typed or laser value goes to; set by the screen when a label is tapped, and
     * passed on to objectMeasurementType, whose observer opens the input with its title.
     */
    private var currentMeasurementType = MeasurementLabelTouchPosition.NONE
    fun getCurrentMeasurementType(): MeasurementLabelTouchPosition = currentMeasurementType
    fun setCurrentMeasurementType(type: MeasurementLabelTouchPosition) {
        currentMeasurementType = type
        _objectMeasurementType.value = type
    }

    /**
     * True from a tool reading's arrival until the screen has applied it; the measurement list
     * animates only updates made meanwhile.
     */
    var isProcessingBluetoothMeasurement: Boolean = false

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
        return sketchRepository.getLocalSketch(sketchUUID ?: "").get()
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

    /**
     * Set back to false whenever the wall objects sheet is dismissed with a selection reset.
     */
    internal var shouldReopenBottomSheetAfterInput = false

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
                wm.getMtMeasurementHeight()?.value
                    ?.takeIf { it > 0 }
                    ?.let { wm.setMeasureHeight(it) }

                // Only positive lengths are applied. For example, a stored length of 0.0 is
                // ignored. executeWithoutUndoRegistration keeps this load-time change out of the
                // undo history.
                wm.getMtMeasurementLength()?.value
                    ?.takeIf { it > 0 }?.let {doubleValue ->
                        undoManager?.let { manager ->
                            UndoManager.executeWithoutUndoRegistration(manager) {
                                onSetWallLength(
                                    wm,
                                    manager,
                                    doubleValue,
                                    false,
                                    wm.wallState ?: WallState.SKETCH,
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
                val startPoint = PointModel(Measr.uiHelper.converter.toCGPoint(UCPoint.Make(firstPoint[0], firstPoint[1])))
                wm.startPointModel = startPoint
                val secondPoint = wm.endPoint
                val endPoint = PointModel(Measr.uiHelper.converter.toCGPoint(UCPoint.Make(secondPoint[0], secondPoint[1])))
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
        getSketchModel()?.wallIds?.apply { clear(); addAll(sortedWalls.map { it.identifier }) }
        getSketchModel()?.let {
            it.calculateEstimatedWallLength()
        }
        // Falls back to an empty list when the sketch can no longer be fetched.
        allWalls = getSketchModel()?.getAllWallsWithoutDiagonals() ?: emptyList()
    }

    /*
     * Manages the data and actions behind a wall editing screen. It reads default door, window and
     * universal wall object dimensions from local files into shared dimension fields, and it reads or
     * saves single dimension models, handing results to callbacks. It also builds the roof slope
     * picker items, mirrors roof slopes and wall object positions, sends measurements as analytics
     * events with bucketed range labels, and opens the subscription screen. objectDimensionRepository
     * is lateinit, so it must be assigned before any method that reads or saves dimensions runs.
     * Otherwise the coroutine fails with UninitializedPropertyAccessException.
     */
    /*
     * The class implements many dialog and input interaction interfaces, so one instance can serve all
     * of them. onMirrorWallObject depends on this, because it passes the instance itself to
     * mirrorPosition.
     */
    /**
     * Loads the default dimensions of doors, windows and universal wall objects
     * from local storage on the IO dispatcher.
     */
    fun loadObjectDimensions() {
        // The three reads run on the IO dispatcher, and the results are assigned from that
        // background coroutine. Code that reads doorDimensions, windowDimensions or
        // universalWallObjectDimensions before the launch finishes still sees the earlier values.
        viewModelScope.launch(dispatcherProvider.io) {
            val doorValues = objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.DOOR.value).defaultValues
            val windowValues = objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.WINDOW.value).defaultValues
            val universalValues = objectDimensionRepository.getDimensionModelFromLocalFile(MMModelType.UNIVERSAL_WALL_OBJECT.value).defaultValues
            // Each defaultValues array must hold at least two entries (width, height); a third
            // (depth) is passed on when the model has one.
            doorDimensions = Dimensions(doorValues[0].toDouble(), doorValues[1].toDouble(), doorValues.getOrNull(2)?.toDouble())
            windowDimensions = Dimensions(windowValues[0].toDouble(), windowValues[1].toDouble(), windowValues.getOrNull(2)?.toDouble())
            universalWallObjectDimensions = Dimensions(universalValues[0].toDouble(), universalValues[1].toDouble(), universalValues.getOrNull(2)?.toDouble())
        }
    }

    /**
     * Fills the roof slope bottom sheet with one action item per roof slope type.
     */
    fun initRoofslopeTypeActions() {
        // The list is cleared first so that calling this method again rebuilds the nine items
        // instead of appending duplicates.
        bottomSheetRoofslopeActionItems.clear()
        val tint = R.color.boschWhite
        // Each item id is the enum ordinal, so a selection handler can map an id back to its
        // RoofSlopeType by ordinal. Reordering the enum changes every id. Items appear in the
        // order they are added here.
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_single_height, iconColor = tint, textResId = R.string.roofSlope_singleHeight, itemId = RoofSlopeType.SINGLE_HEIGHT.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_single_slope, iconColor = tint, textResId = R.string.roofSlope_singleSlope, itemId = RoofSlopeType.SINGLE_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_double_height, iconColor = tint, textResId = R.string.roofSlope_doubleHeight, itemId = RoofSlopeType.DOUBLE_HEIGHT.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_single_corner_slope, iconColor = tint, textResId = R.string.roofSlope_singleCornerSlope, itemId = RoofSlopeType.SINGLE_CORNER_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_double_slope, iconColor = tint, textResId = R.string.roofSlope_doubleSlope, itemId = RoofSlopeType.DOUBLE_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_double_height_double_slope, iconColor = tint, textResId = R.string.roofSlope_doubleHeightAndDoubleSlope, itemId = RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_multi_height_multi_corner_slope, iconColor = tint, textResId = R.string.roofSlope_multiHeightMultiCornerSlope, itemId = RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_multi_height_multi_slope, iconColor = tint, textResId = R.string.roofSlope_multiHeightMultiSlope, itemId = RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(iconResId = R.drawable.roofslope_double_split_slope, iconColor = tint, textResId = R.string.roofSlope_doubleSplitSlope, itemId = RoofSlopeType.DOUBLE_SPLIT_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
    }

    /**
     * Saves an object's dimension model to local storage asynchronously.
     *
     * This function launches a coroutine to save the provided [objectDimensionModel]
     * by delegating to the repository's `saveDimensionModelToLocalFile` function.
     *
     * @param objectDimensionModel The model containing updated dimension data of an object.
     *
     * @see [ObjectDimensionModel]
     */
    fun saveObjectDimensionModel(objectDimensionModel: ObjectDimensionModel) {
        // No dispatcher is given, so the save starts on the viewModelScope default, which is the
        // main dispatcher. The call returns at once, and the save is cancelled if the view model
        // is cleared first.
        viewModelScope.launch {
            objectDimensionRepository.saveDimensionModelToLocalFile(objectDimensionModel)
        }
    }

    /**
     * Retrieves an ObjectDimensionModel from local storage based on the provided [type],
     * and passes the result back to the given [callback].
     *
     * This method launches a coroutine on the [viewModelScope], ensuring it is lifecycle-aware.
     *
     * @param callback A function to handle the retrieved [ObjectDimensionModel].
     * @param type The type identifier used to fetch the appropriate model from local storage.
     */
    fun getObjectDimensionModelByType(callback: (ObjectDimensionModel) -> Unit, type: String) {
        viewModelScope.launch {
            // The callback runs inside the coroutine on the main dispatcher. It is never invoked
            // if the scope is cancelled or if the repository call throws.
            callback(objectDimensionRepository.getDimensionModelFromLocalFile(type))
        }
    }

    /**
     * Retrieves an array of default dimension values from local storage based on the provided [type],
     * and passes the array back via the given [callback].
     *
     * This method launches a coroutine on the [viewModelScope] to ensure lifecycle awareness.
     * It fetches the dimension model from the local file system using the given [type] and returns
     * its `defaultValues` array.
     *
     * @param callback A function that receives the array of default values as [FloatArray].
     * @param type The type identifier used to locate the corresponding dimension model.
     */
    fun getObjectDimensionValuesForType(callback: (FloatArray) -> Unit, type: String) {
        // The model is loaded the same way as in getObjectDimensionModelByType, but the callback
        // receives only its defaultValues array.
        viewModelScope.launch {
            val dimensionModel = objectDimensionRepository.getDimensionModelFromLocalFile(type)
            callback(dimensionModel.defaultValues)
        }
    }

    /**
     * Mirrors the roof slope of [wallModel] and returns the resulting wall model.
     */
    fun onMirrorRoofSlope(wallModel: WallModel): WallModel {
        // This simply delegates: the caller gets whatever mirrorRoofSlope returns for the given
        // wall.
        return mirrorRoofSlope(wallModel)
    }

    /**
     * Mirrors the position of [wallObject] on [wallModel].
     */
    fun onMirrorWallObject(wallModel: WallModel, wallObject: WallObject) {
        // mirrorPosition receives the door, window and universal wall object repositories from
        // wallRepository, plus this view model as its interaction target.
        wallObject.mirrorPosition(
            wallModel,
            wallRepository.doorRepository,
            wallRepository.windowRepository,
            wallRepository.universalWallObjectRepository,
            this
        )
    }

    /**
     * Tracks wall object measurements with bucket range conversion.
     */
    fun trackWallObjectParameters(
        uuid: String,
        wallObject: String,
        wallObjectHeight: Double,
        wallObjectWidth: Double,
        wallObjectArea: Double
    ) {
        // Round and track with item rounding
        val params: List<Triple<Double, Double, Pair<String, String>>> = listOf(
            Triple(wallObjectHeight, 0.1, "height" to "meters"),
            Triple(wallObjectWidth, 0.1, "width" to "meters"),
            Triple(wallObjectArea, 1.0, "area" to "squareMeters")
        )
        // Each triple holds the raw value, its bucket size, and a pair of id suffix and unit. A
        // metric is dropped when getRange yields no label. For example, a height of 2.34 with
        // bucket 0.1 gets a label from BucketHelper, but its reported value is 2.34.roundToInt(),
        // which is 2. So the value is rounded to whole units while the range keeps the finer
        // bucket. An area of 0.4 is reported as 0. roundToInt throws IllegalArgumentException on
        // NaN.
        val subItems = mutableListOf<Map<String, Any>>()
        params.forEach { (value, bucketSize, metaTags) ->
            val rangeLabel: String? = getRange(bucketSize, value)
            // The sub item id joins the object name and the metric name with " - ". For an object
            // named "door", the height id is "door - height".
            rangeLabel?.let {
                subItems.add(
                    TealiumHelper.createObjectInfoSubItem(
                        value = value.roundToInt().toDouble(),
                        valueRange = it,
                        unit = metaTags.second,
                        contentType = "$wallObject - ${metaTags.first}"
                    )
                )
            }
        }
        // The event is sent even when every metric was dropped, in which case subItems is an empty
        // list.
        TealiumHelper.trackEventObjectInfo(
            itemType = wallObject,
            itemId = uuid,
            subItems = subItems
        )
    }

    /**
     * Tracks wall related measurements with bucket range conversion.
     */
    fun trackWallParameters(
        uuid: String,
        wallHeight: Double,
        wallLength: Double,
        wallNetArea: Float,
        wallGrossArea: Float
    ) {
        // Round and track with item rounding
        val params: List<Triple<Double, Double, Pair<String, String>>> = listOf(
            Triple(wallHeight, 0.1, "height" to "meters"),
            Triple(wallLength, 0.1, "length" to "meters"),
            Triple(wallNetArea.toDouble(), 1.0, "calculated_net_area" to "squareMeters"),
            Triple(wallGrossArea.toDouble(), 1.0, "calculated_gross_area" to "squareMeters")
        )
        // This follows the same bucketing and rounding as trackWallObjectParameters with four
        // metrics. The Float net and gross areas were widened to Double above so that all entries
        // share one type.
        val subItems = mutableListOf<Map<String, Any>>()
        params.forEach { (value, bucketSize, metaTags) ->
            // define the range
            val rangeLabel: String? = getRange(bucketSize, value)
            // Unlike the wall object version, the id here is the bare metric name, such as
            // "height". The object type is fixed as "wall" in the event below.
            rangeLabel?.let {
                subItems.add(
                    TealiumHelper.createObjectInfoSubItem(
                        value = value.roundToInt().toDouble(),
                        valueRange = it,
                        unit = metaTags.second,
                        contentType = metaTags.first
                    )
                )
            }
        }
        TealiumHelper.trackEventObjectInfo(
            itemType = "wall",
            itemId = uuid,
            subItems = subItems
        )
    }

    /**
     * A new BucketHelper is built for each call, so the bucket size can differ per metric. The
     * bucket index and its label come entirely from BucketHelper, and a null label makes the
     * caller skip that metric.
     */
    private fun getRange(bucketSize: Double, value: Double): String? {
        val bucketHelper = BucketHelper(bucketSize)
        val bucketIndex = bucketHelper.getBucketIndex(value)
        return bucketHelper.getRangeLabel(bucketIndex)
    }


    /**
     * Navigates to the Subscription Activity.
     */
    fun toIAPOverviewScreen() {
        // Navigation is requested through goTo with a ToSubscriptionActivity value rather than by
        // starting an activity directly.
        goTo(ToSubscriptionActivity())
    }

    /*
     * Backs the wall view screen. It keeps the room's walls, the selected wall and the add-object
     * mode, and edits wall heights and roof slopes. Roof slope edits go through the wall's undo
     * manager when one exists and are then saved through wallRepository. After a slope change,
     * syncRoofSlopeAdjacentWalls and loadAllWalls bring neighbouring walls up to date. The same
     * instance also handles share bottom sheets, saves walls together with their doors, windows and
     * universal objects, and turns taps on a wall into object placement based on the current
     * addObjectMode.
     */
    /*
     * One instance implements every dialog, action-bar, switch and text-input interaction interface,
     * so the bottom sheet flags, the selected wall and the add mode are read and changed in one place.
     */
    fun getPreviousWallModel(
        wallModels: List<WallModel>,
        position: Int,
    ): WallModel = if (position == 0) {
        // Wraps around: position 0 gives the last wall. For example, with 4 walls and position 0
        // this reads index 3. An empty list fails here because the index is -1.
        wallModels[wallModels.size - 1]
    } else {
        wallModels[position - 1]
    }

    fun getNextWallModel(
        wallModels: List<WallModel>,
        position: Int,
    ): WallModel = if (position == wallModels.size - 1) {
        // Wraps around the other way: the last position gives the first wall. For example, with 4
        // walls and position 3 this reads index 0.
        wallModels[0]
    } else {
        wallModels[position + 1]
    }

    private fun setHeightAsMeasured(entity: GeometricEntity) {
        val associatedMeasurement = entity.getAssociatedMeasurementForType(
            MeasuredType.bottom,
        )

        // Marks an existing bottom-height measurement as measured. If the entity has no such
        // measurement, nothing changes.
        associatedMeasurement?.measuredElementParams?.state = MeasuredElementState.measured
    }

    // Clear roof slope if it has slope points and all of them have the same height as the room
    fun removeRoofSlopeIfUpdatedHeightMatchesRoomHeight(wallModel: WallModel) {
        // The == true check treats a null roof slope, null entities or an empty entity list as
        // "keep the slope". This is because let then yields null, or any() is false. Heights are
        // compared with exact Double equality against measuredHeight.
        if (
            wallModel.roofSlope?.entities?.let { entities ->
                entities.any() && entities.all {
                    it.getMeasurementValueForType(MeasuredType.bottom) == wallModel.measuredHeight
                }
            } == true
        ) {
            wallModel.roofSlope = null
        }
    }

    // Restore the measured heights of the edge slope points from the previous entities
    fun fetchAndRestorePreviousSlopePointHeights(
        previousEntityList: List<GeometricEntity>,
        roofSlope: GeometricShape,
        wallModel: WallModel,
    ) {
        // 100.0 is the value getTheHeightValue returns when a point has no measured height. Points
        // with that value are never copied over.
        var leftSlopePointMeasuredHeight = 100.0
        var rightSlopePointMeasuredHeight = 100.0
        // When several previous points are left or right edge points, the last one with a measured
        // height wins.
        previousEntityList.forEach {
            val theHeightValue = getTheHeightValue(it)

            if (it.isLeftEdgeSlopePoint && theHeightValue != 100.0)
                leftSlopePointMeasuredHeight = theHeightValue
            else if (it.isRightEdgeSlopePoint && theHeightValue != 100.0)
                rightSlopePointMeasuredHeight = theHeightValue
        }
        updateThePreviousMeasuredHeights(
            roofSlope,
            leftSlopePointMeasuredHeight,
            rightSlopePointMeasuredHeight,
        )
        // Runs after the heights are restored, so a slope whose restored points all equal the wall
        // height is dropped from wallModel.
        removeRoofSlopeIfUpdatedHeightMatchesRoomHeight(wallModel)
    }

    // Private helper method to extract height value from geometric entity
    private fun getTheHeightValue(entity: GeometricEntity): Double {
        val associatedMeasurement = entity.getAssociatedMeasurementForType(
            MeasuredType.bottom,
        )
        // Gives 100.0 when there is no bottom measurement, when its state is not measured, or when
        // its value is null. Only a measured value comes through unchanged.
        return if (
            associatedMeasurement != null &&
            associatedMeasurement.measuredElementParams?.state == MeasuredElementState.measured
        ) {
            associatedMeasurement.measuredElementParams?.measurement?.value ?: 100.0
        } else 100.0
    }

    // Private helper method to update measured heights
    private fun updateThePreviousMeasuredHeights(
        roofSlope: GeometricShape,
        leftSlopePointMeasuredHeight: Double,
        rightSlopePointMeasuredHeight: Double,
    ) {
        // Entities that are neither edge point are left alone. An edge point is also left alone
        // when its incoming height is 100.0, so it keeps its current value and state.
        roofSlope.entities.forEach {
            when {
                it.isLeftEdgeSlopePoint && leftSlopePointMeasuredHeight != 100.0 -> {
                    it.setMeasurementValueForType(
                        MeasuredType.bottom,
                        leftSlopePointMeasuredHeight,
                    )
                    // The value is set before the state, so each restored edge point ends up both
                    // holding the old height and marked as measured.
                    setHeightAsMeasured(it)
                }
                it.isRightEdgeSlopePoint && rightSlopePointMeasuredHeight != 100.0 -> {
                    it.setMeasurementValueForType(
                        MeasuredType.bottom,
                        rightSlopePointMeasuredHeight,
                    )
                    setHeightAsMeasured(it)
                }
            }
        }
    }

    fun getSlopeTypeForHorizontalItemsView(itemId: Int): RoofSlopeType {
        // Item ids are matched against enum ordinals, so reordering RoofSlopeType changes this
        // mapping. Any unmatched id falls back to SINGLE_HEIGHT, and so does that type's own
        // ordinal.
        return when (itemId) {
            RoofSlopeType.SINGLE_SLOPE.ordinal -> RoofSlopeType.SINGLE_SLOPE
            RoofSlopeType.DOUBLE_HEIGHT.ordinal -> RoofSlopeType.DOUBLE_HEIGHT
            RoofSlopeType.SINGLE_CORNER_SLOPE.ordinal -> RoofSlopeType.SINGLE_CORNER_SLOPE
            RoofSlopeType.DOUBLE_SLOPE.ordinal -> RoofSlopeType.DOUBLE_SLOPE
            RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE.ordinal -> RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE
            RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE.ordinal -> RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE
            RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE.ordinal -> RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE
            RoofSlopeType.DOUBLE_SPLIT_SLOPE.ordinal -> RoofSlopeType.DOUBLE_SPLIT_SLOPE
            else -> RoofSlopeType.SINGLE_HEIGHT
        }
    }

    fun updateRoofSlopeForSelectedType(
        wallModel: WallModel,
        selectedType: RoofSlopeType,
        wallLength: Double,
        isSelectedWallPriority: Boolean,
    ): GeometricShape {
        // The new slope is built from the height held in mtMeasurementHeight, not from
        // measuredHeight.
        val measureValue: Double = wallModel.getMtMeasurementHeight()!!.value
        val roofSlope = createRoofSlope(selectedType, measureValue, wallLength)
        // With no undo manager, onSetRoofSlope is not called. The slope is still returned to the
        // caller.
        wallModel.undoManager?.let {
            onSetRoofSlope(
                wallModel,
                it,
                roofSlope,
                isSelectedWallPriority,
            )
        }
        return roofSlope
    }

    // Synchronize roof slopes with adjacent walls
    fun syncRoofSlopeAdjacentWalls(isSelectedWallPriority: Boolean = false) {
        // Does nothing when no wall is selected. The current allWalls list is passed as the room's
        // walls, so it needs to be loaded first.
        selectedWall.value?.let { wall ->
            val syncSuccess = roofSlopeAdjacentWallsAction.invoke(
                RoofSlopeAdjacentWallsInput(
                    selectedWallModel = wall,
                    allWalls = allWalls,
                    isSelectedWallPriority = isSelectedWallPriority,
                ),
            )
            if (syncSuccess) {
                // Walls are reloaded only when the action reports success.
                loadAllWalls()
            }
        }
    }

    fun getSlopePointHeight(slopePoint: GeometricEntity): Double {
        // A point with no bottom measurement reads as 0.0.
        return slopePoint.getMeasurementValueForType(MeasuredType.bottom) ?: .0
    }

    fun saveRoofSlopePointHeight(
        oldSlopePoint: GeometricEntity,
        newSlopePoint: GeometricEntity,
        height: Double,
        wallModel: WallModel,
    ) {
        // The height is written to the new point before the undo step gets both points, new first
        // and then old.
        updateHeightForGeometricEntity(height, newSlopePoint)
        wallModel.undoManager?.let {
            onUpdateRoofSlopePoint(
                wallModel,
                it,
                newSlopePoint,
                oldSlopePoint,
            )
        }

        // The wall is saved even when it has no undo manager.
        wallModel.let { wallRepository.saveWall(it) }
    }

    // Runs the action after the given delay
    fun executeWithDelay(delayMillis: Long, action: () -> Unit) {
        // Runs in viewModelScope, so the action is dropped if the ViewModel is cleared before the
        // delay ends.
        viewModelScope.launch {
            delay(delayMillis)
            action()
        }
    }


    // Orders the walls so that walls sharing an end point follow each other
    fun getSortedWalls(walls: List<WallModel>): List<WallModel> {
        val sortedListOfWalls: MutableList<WallModel> = mutableListOf()
        // toMutableSet keeps the input order, so each chain starts from the earliest wall not yet
        // used.
        val setOfWalls = walls.toMutableSet()

        while (setOfWalls.isNotEmpty()) {
            val wallModel = setOfWalls.first()
            val chainStartIndex = sortedListOfWalls.size
            sortedListOfWalls.add(wallModel)
            setOfWalls.remove(wallModel)
            var currentEndPoint = wallModel.endPointModel
            val connectedWalls = mutableSetOf(wallModel)
            var isWallConnected: Boolean
            do {
                isWallConnected = false
                // Walls are removed from the set inside the loop. The break right after each
                // removal stops the iteration before it goes on over the changed set.
                for (nextWall in setOfWalls) {
                    if (nextWall.startPointModel.cgPointF == currentEndPoint.cgPointF) {
                        sortedListOfWalls.add(nextWall)
                        setOfWalls.remove(nextWall)
                        currentEndPoint = nextWall.endPointModel
                        connectedWalls.add(nextWall)
                        isWallConnected = true
                        break
                    } else if (nextWall.endPointModel.cgPointF == currentEndPoint.cgPointF) {
                        sortedListOfWalls.add(nextWall)
                        setOfWalls.remove(nextWall)
                        currentEndPoint = nextWall.startPointModel
                        connectedWalls.add(nextWall)
                        isWallConnected = true
                        break
                    }
                }
            } while (isWallConnected)
            // Once a chain has no further match at its end, it is extended backwards from the
            // start of its first wall. The outer loop then starts a new chain from whatever wall
            // is first after it.
            var currentStartPoint = wallModel.startPointModel
            while (setOfWalls.isNotEmpty()) {
                val remainingWall = setOfWalls.firstOrNull {
                    it.endPointModel.cgPointF == currentStartPoint.cgPointF ||
                        it.startPointModel.cgPointF == currentStartPoint.cgPointF
                } ?: break
                sortedListOfWalls.add(chainStartIndex, remainingWall)
                setOfWalls.remove(remainingWall)
                currentStartPoint = if (remainingWall.endPointModel.cgPointF == currentStartPoint.cgPointF) {
                    remainingWall.startPointModel
                } else {
                    remainingWall.endPointModel
                }
            }
        }
        return sortedListOfWalls
    }

    fun openShareDialog(wallName: String, type: BottomSheetType) {
        val entity = UISketchEntity(
            UIEntityData(
                name = wallName,
            ),
        )
        openBottomSheetDialog(
            entity = entity,
            sheetType = type,
        )
    }

    override fun openBottomSheetDialog(
        entity: UIEntity,
        sheetType: BottomSheetType,
    ) {
        // The sheet data is rebuilt on every call, replacing any earlier data.
        _shouldShowBottomSheetDialog.value = true
        _bottomSheetDialogData.value = BottomSheetDialogData(
            type = sheetType,
        ).apply {
            shouldShowProBtn = featureManager.exportProFeature.isRestricted
            // The "do not show again" button is offered only on the screenshot share sheet.
            val doNotShowBtn = sheetType == BottomSheetType.CAPTURE_SCREENSHOT_SHARE
            shouldShowDoNotShowBtn = doNotShowBtn
            this.entity = entity
            title = textResolver.getString(
                R.string.share_itemX,
                entity.data?.name ?: "",
            )
            items = BottomSheetItemProvider.createWallViewSheetItems(
                featureManager = featureManager,
            )
        }
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    override fun onBottomSheetItemClicked(
        textRes: Int,
        sheetType: BottomSheetType,
        entity: UIEntity?
    ) {
        // The sheet closes before any action runs, so an unknown textRes only closes it.
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            R.string.do_not_show_again -> {
                appSharedPreference.isDoNotShowShareDialogTapped = true
            }
            R.string.share_screenshot -> {
                // Signals the screen to take a screenshot; postValue can be called from any
                // thread.
                _takeScreenshot.postValue(Unit)
            }
            R.string.button_upgradeToPRO -> {
                toIAPOverviewScreen()
            }
        }
    }

    fun updateWallsOnMeasuredHeight(
        wallModels: List<WallModel>?,
        measureValue: Double,
        wallModel: WallModel?,
        mtMeasurement: MTMeasurement
    ) {
        // Does nothing when there are no walls or no reference wall.
        if (wallModels.isNullOrEmpty() || wallModel == null) return
        wallModels.forEach { wall ->
            wall.setMeasureHeight(measureValue)
            // The same mtMeasurement object is given to every wall, so every wall shares one
            // height measurement instance. The value is set again on each pass.
            mtMeasurement.setValue(measureValue)
            wall.setMtMeasurementHeight(mtMeasurement)
            saveWall(wall, false)
            // The reference wall updates its object status against each wall after that wall has
            // been saved.
            wallModel.updateWallObjectStatus(wall, false)
        }
    }

    fun saveWall(wallModel: WallModel?, appInBackground: Boolean) {
        if (wallModel == null) return
        // The wall itself is saved before its objects. The same model is passed as both the
        // original and the edited wall.
        wallRepository.saveWall(wallModel)
        wallModel.saveWallObjects(
            wallModel = wallModel,
            shouldUpdateUCPPoints = true,
            isAppInBackground = appInBackground,
            doorRepository = wallRepository.doorRepository,
            windowRepository = wallRepository.windowRepository,
            universalWallObjectRepository
        )

    }

    override fun onWallObjectPlacement(
        position: CGPoint,
        isWallTapped: Boolean,
        wallPath: Path
    ) {
        // The mode is read before any reset, so it can be restored below.
        val addObjectModeValue = addObjectMode.value
        if (isWallTapped) {
            // A tap on a wall acts only in a WallObject mode, picking window, door or universal
            // object from its type. Any other mode ignores the tap.
            when (addObjectModeValue) {
                is AddObjectMode.WallObject -> {
                    when (addObjectModeValue.type) {
                        WallObjectType.WINDOW -> {
                            addWindowToWall(
                                position,
                                wallPath
                            )
                        }
                        WallObjectType.DOOR -> {
                            addDoorToWall(
                                position,
                                wallPath
                            )
                        }
                        WallObjectType.UNIVERSAL_WALL_OBJECT -> {
                            addUniversalWallObject(
                                position,
                                wallPath
                            )
                        }
                    }
                }
                else -> {}
            }
        } else {
            // A tap off the wall always leaves add mode.
            setAddObjectMode(AddObjectMode.None)
            // Reactivating add mode if the hiding measure mode was active
            if (hideMeasurementLinesFlow.value) {
                // While measurement lines are hidden, the mode goes through WallObjectIdle and
                // then back to the mode read above. Each step is a change from the one before, so
                // the earlier mode ends up active again.
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                setAddObjectMode(addObjectModeValue)
            }
        }
    }

    /*
     * Applies the user's changes to a selected universal wall object from the bottom-sheet dialogs and
     * keeps the properties dialog in step. Each change first reads the selected wall from its state
     * flow and the selected object from a plain field, and returns early if either is missing. It then
     * runs the update action in viewModelScope. A successful, non-null result replaces the selection
     * and copies the new value into the properties dialog data. Placement changes also emit a UI event
     * when they finish, and dismissing the properties sheet either clears the selection or reopens the
     * wall objects list.
     */
    /*
     * Implements many dialog and row interaction interfaces, so one instance receives taps from every
     * wall bottom sheet and turns them into calls on the single injected update action.
     */
    /**
     * Changes where the selected universal wall object sits; the update action is asked for the
     * new placement, and the dialog and the UI event follow.
     */
    override fun wallObjectPropertiesUpdatePlacement(placement: UniversalWallObjectPlacement) {
        // A missing selection, or one that is not a UniversalWallObject, makes the call do
        // nothing.
        val wallObject = selectedObject as? UniversalWallObject ?: return
        // Picking the placement the object already has is a no-op, so no update or event is sent.
        if (wallObject.placement == placement.value) return

        // With no wall selected nothing is launched; the wall is captured here, before the
        // coroutine runs.
        selectedWall.value?.let { wallModel ->
            viewModelScope.launch {
                val result = updateUniversalWallObjectAction.invoke(
                    UpdateUniversalWallObjectInput(
                        universalWallObject = wallObject,
                        wallModel = wallModel,
                        updatedPlacement = placement.value
                    )
                )
                when (result) {
                    is Ok -> {
                        // An Ok result may carry null; only a non-null updated object replaces the
                        // selection, and the wall is set again to the model captured above.
                        result.value?.let {
                            setSelectedWall(wallModel)
                            selectedObject = it
                            _bottomSheetWallObjectPropertiesDialogData.value =
                                _bottomSheetWallObjectPropertiesDialogData.value?.copy(placement = placement.value)
                        }
                    }
                    is Err -> {
                    }
                }
                // This runs after both branches, so the dialog shows the placement the selected
                // object actually holds, whatever the result was.
                _bottomSheetWallObjectPropertiesDialogData.value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(placement = ((selectedObject as? UniversalWallObject) ?: wallObject).placement)
                // Emitted on every outcome once the update has finished. On a shared flow without
                // replay, emit waits for current collectors and the event is lost if none are
                // collecting.
                _eventFlow.emit(WallViewUiEvents.UniversalWallObjectPlacementUpdate)
            }
        }
    }

    /**
     * Closes the properties sheet by clearing its data and setting the tracked sheet height to
     * zero.
     */
    override fun dismissWallObjectPropertiesBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetWallObjectPropertiesDialogData.value = null
        _bottomSheetHeight.value = 0
        if (resetSelectedObject) {
            // tryEmit does not suspend, so it works outside a coroutine; its Boolean result is
            // ignored.
            _shouldResetSelectedObject.tryEmit(true)
            // Clears any measurement label touch, so no object label stays active after the
            // selection is reset.
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
        } else {
            // Keeping the selection returns the user to the wall objects list sheet.
            openWallObjectsBottomSheetDialog()
        }
    }

    /**
     * Switch rows are told apart by the string resource id of their label; any other id is
     * ignored.
     */
    override fun boschSwitchRowTap(textRes: Int) {
        when (textRes) {
            R.string.properties_subtractFromWallArea -> universalWallObjectSwitchSubtractFromWallArea()
            R.string.properties_subtractFromWallVolume -> universalWallObjectSwitchSubtractFromWallVolume()
        }
    }

    private fun universalWallObjectSwitchSubtractFromWallArea() {
        val wallObject = selectedObject as? UniversalWallObject ?: return
        selectedWall.value?.let { wallModel ->
            val calculationSubtract = wallObject.calculationSubtract ?: CloudCalculationOption()
            // A toggle: if front currently holds WALL_AREA this is false and the value is removed,
            // otherwise it is true and WALL_AREA is added.
            val subtractFromWallArea = !calculationSubtract.front.contains(CloudCalculationBase.WALL_AREA)
            // copy keeps every other field of the existing option, or of a default one, and
            // replaces only front.
            val updatedCalculationSubtract = (wallObject.calculationSubtract ?: CloudCalculationOption()).copy(
                front = if (subtractFromWallArea) {
                    calculationSubtract.front + CloudCalculationBase.WALL_AREA
                } else {
                    calculationSubtract.front - CloudCalculationBase.WALL_AREA
                }
            )
            viewModelScope.launch {
                val result = updateUniversalWallObjectAction.invoke(
                    UpdateUniversalWallObjectInput(
                        universalWallObject = wallObject,
                        wallModel = wallModel,
                        updatedCalculationSubtract = updatedCalculationSubtract
                    )
                )
                when (result) {
                    is Ok -> {
                        result.value?.let {
                            setSelectedWall(wallModel)
                            selectedObject = it
                            // The dialog flag changes only when the action succeeds with a
                            // non-null object, so an Err leaves the switch in its old state.
                            _bottomSheetWallObjectPropertiesDialogData.value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                                subtractFromWallArea = subtractFromWallArea
                            )
                        }
                    }
                    is Err -> {
                    }
                }
            }
        }
    }

    private fun universalWallObjectSwitchSubtractFromWallVolume() {
        val wallObject = selectedObject as? UniversalWallObject ?: return
        selectedWall.value?.let { wallModel ->
            val calculationSubtract = wallObject.calculationSubtract ?: CloudCalculationOption()
            // Flips the volume flag; an object without a calculation option starts from the
            // default option's volume value.
            val subtractFromWallVolume = !calculationSubtract.volume
            viewModelScope.launch {
                val result = updateUniversalWallObjectAction.invoke(
                    UpdateUniversalWallObjectInput(
                        universalWallObject = wallObject,
                        wallModel = wallModel,
                        updatedCalculationSubtract = calculationSubtract.copy(
                            volume = subtractFromWallVolume
                        )
                    )
                )
                when (result) {
                    is Ok -> {
                        // As with the area switch, the dialog flag follows only a successful
                        // non-null update; the selection is refreshed with the returned object.
                        result.value?.let {
                            setSelectedWall(wallModel)
                            selectedObject = it
                            _bottomSheetWallObjectPropertiesDialogData.value = _bottomSheetWallObjectPropertiesDialogData.value?.copy(
                                subtractFromWallVolume = subtractFromWallVolume
                            )
                        }
                    }
                    is Err -> {
                    }
                }
            }
        }
    }

    /*
     * Holds the screen state for a single wall and its objects, such as doors, windows and universal
     * wall objects, and drives the bottom sheets used to rename, add, switch and position them. Most
     * methods write to state flows owned by BaseViewModel, for example the rename data, the room
     * object sheet data and the add-object mode, and the UI observes those flows. The view model
     * always dismisses the wall objects list sheet before it opens another sheet. It reports one-off
     * outcomes, such as a dismissed rename input or a changed object type, through its own shared
     * event flow.
     */
    /*
     * Implements many dialog and input interaction interfaces, so a single instance answers every
     * callback from the wall screen's sheets, switches and text fields.
     */
    override fun openBottomSheetRename(entity: UIEntity) {
        dismissWallObjectsBottomSheetDialog(false)
        viewModelScope.launch {
            _bottomSheetRenameData.value =
                BaseInputUiItem.BottomSheetRenameData().apply {
                    inputData.entity = entity
                    // A missing entity name is checked as an empty string, so the sheet opens with
                    // a validity flag even when the entity has no data.
                    inputData.hasValidValue = TextValidationUtils.isValidName(entity.data?.name ?: "")
                    titleRes = R.string.label_renameObject
                    inputData.labelText = textResolver.getString(R.string.name)
                }
        }
    }

    override fun dismissBottomSheetRename() {
        viewModelScope.launch {
            _bottomSheetRenameData.value = null
            // This signal is sent on every dismissal, including one that comes after a confirmed
            // rename.
            _shouldResetSelectedObject.tryEmit(true)
            _eventFlow.emit(WallViewUiEvents.RenameInputDismissed)
        }
    }

    override fun onBottomSheetEntityNameChange(entityName: String, uiEntity: UIEntity?) {
        val isValidValue = TextValidationUtils.isValidName(entityName)
        viewModelScope.launch {
            // Changes the validity flag on the current rename data in place and then assigns the
            // result of copy(). If no rename sheet is open, the value stays null.
            _bottomSheetRenameData.value = bottomSheetRenameData.value?.apply {
                inputData.hasValidValue = isValidValue
            }?.copy()
        }
    }

    override fun onTextChangeConfirmation(value: String, uiEntity: UIEntity) {
        // Only wall object entities are renamed. For any other entity the sheet stays open,
        // because the dismissal happens only inside the rename path.
        if (uiEntity is UIWallObjectEntity) {
            renameUniversalWallObject(value)
        }
    }
    private fun renameUniversalWallObject(entityName: String) {
        (selectedObject as UniversalWallObject?)?.let { universalWallObject ->
            universalWallObject.setName(entityName)
            universalWallObjectRepository.saveUniversalWallObject(universalWallObject)
        }

        // Runs even when no object is selected, so confirming always closes the rename sheet.
        dismissBottomSheetRename()
    }

    override fun showRoomObjectBottomSheet(
        type: MMModelType?,
        genericObjectDialogType: GenericObjectDialogType
    ) {
        dismissWallObjectsBottomSheetDialog(false)
        // Marks the drawer as shown before the branch runs, so it counts as shown even when the
        // switch branch below produces no sheet data.
        updateWallObjectBottomDrawerShownState(true)
        when (genericObjectDialogType) {
            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                // A null type gives null data here, so no switch sheet appears.
                _bottomSheetRoomObjectDialogData.value = type?.let {
                    initOpeningsBottomSheetItems(it, genericObjectDialogType)
                }
                dismissWallObjectsBottomSheetDialog(false)
            }

            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                _bottomSheetRoomObjectDialogData.value = initOpeningsBottomSheetItems(
                    genericObjectDialogType = GenericObjectDialogType.ADD_OPENING_TYPE
                )
            }

            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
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
        _bottomSheetRoomObjectDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        updateWallObjectBottomDrawerShownState(false)
        // On a normal dismissal, the label touch position and the selection are reset only when
        // shouldResetSelectedObject is false. On a back press, the user instead returns to the
        // sheet they came from.
        if (!isBackPressed) {
            if (!shouldResetSelectedObject) {
                _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
                _shouldResetSelectedObject.tryEmit(true)
            }
        } else {
            when (genericObjectDialogType) {
                // Backing out of the switch sheet reopens the wall objects list. Every other
                // dialog type, including null, returns to the wall details sheet.
                GenericObjectDialogType.SWITCH_OPENING_TYPE -> viewModelScope.launch {
                    openWallObjectsBottomSheetDialog()
                }

                else -> openWallDetailsBottomSheetDialog()
            }
        }
    }

    override fun onRoomObjectSheetItemSelected(
        textRes: Int,
        genericObjectDialogType: GenericObjectDialogType
    ) {
        // Maps the tapped label to a model type value. For example, window_label gives
        // MMModelType.WINDOW.value, and an unknown resource gives null, which is then passed to
        // MMModelType.fromValue.
        val type: String? = when (textRes) {
            R.string.door_label -> MMModelType.DOOR.value
            R.string.window_label -> MMModelType.WINDOW.value
            R.string.wall_label -> MMModelType.UNIVERSAL_WALL_OBJECT.value
            else -> null
        }

        // Resets the mode first, so each selection begins from None whatever mode was active
        // before.
        setAddObjectMode(AddObjectMode.None)
        when (genericObjectDialogType) {
            GenericObjectDialogType.ADD_OPENING_TYPE -> {
                // The idle mode is kept as the final mode when the type matches neither door nor
                // window. For example, wall_label leaves the mode at WallObjectIdle.
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                _bottomSheetRoomObjectDialogData.value =
                    initOpeningsBottomSheetItems(
                        MMModelType.fromValue(type),
                        GenericObjectDialogType.ADD_OPENING_TYPE
                    )
                when (type) {
                    MMModelType.DOOR.value -> {
                        setAddObjectMode(AddObjectMode.WallObject(WallObjectType.DOOR))
                    }

                    MMModelType.WINDOW.value -> {
                        setAddObjectMode(AddObjectMode.WallObject(WallObjectType.WINDOW))
                    }
                }
            }

            GenericObjectDialogType.SWITCH_OPENING_TYPE -> {
                viewModelScope.launch {
                    // The emit can suspend until the current collectors receive the event, so the
                    // sheet items are refreshed only after the type change has been handed over.
                    _eventFlow.emit(WallViewUiEvents.ChangeWallObjectType(type))
                    _bottomSheetRoomObjectDialogData.value =
                        this@WallViewModel.initOpeningsBottomSheetItems(
                            MMModelType.fromValue(type),
                            genericObjectDialogType
                        )
                }
            }

            GenericObjectDialogType.ADD_GENERIC_OBJECT -> {
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                _bottomSheetRoomObjectDialogData.value =
                    initGenericObjectsBottomSheetItems(
                        MMModelType.fromValue(type),
                        GenericObjectDialogType.ADD_GENERIC_OBJECT
                    )
                // Set on every generic object selection, whatever type was resolved above.
                setAddObjectMode(AddObjectMode.WallObject(WallObjectType.UNIVERSAL_WALL_OBJECT))
            }
        }
    }

    /**
     * Returns false both when no room object sheet is open, because the type is then null, and
     * when the switch sheet is open.
     */
    fun isAddObjectBottomSheetPresented(): Boolean {
        val genericObjectDialogType = bottomSheetRoomObjectDialogData.value?.genericObjectDialogType
        return (genericObjectDialogType == GenericObjectDialogType.ADD_OPENING_TYPE ||
                genericObjectDialogType == GenericObjectDialogType.ADD_GENERIC_OBJECT)
    }

    override fun openWallObjectPositionBottomSheetDialog() {
        dismissWallObjectsBottomSheetDialog(false)
        // Clears the measurement label touch position, so the position sheet does not start with a
        // label already active.
        _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE

        // The position sheet data is built only when both a selected object and a selected wall
        // exist. Otherwise the call only dismisses the list sheet and clears the label position.
        selectedObject?.let { selectedObject ->
            selectedWall.value?.let { wallModel ->
                initWallObjectPositionBottomSheetData(selectedObject, wallModel)
            }
        }
    }

    /*
     * Turns taps on the wall screen into state changes and one-off events. Callbacks from the bottom
     * action bar, the wall-object bottom sheets and the alert dialog come in here. They write
     * inherited observable fields, such as the sheet data, the alert flags and _objectMeasurementType,
     * which decide which dialog is visible. Actions the view must carry out (rotate, duplicate,
     * delete) are emitted on _eventFlow. Deleting takes two steps: the action bar's delete item only
     * opens a confirmation dialog, and the DeleteObject event is sent only when that dialog's primary
     * button is pressed.
     */
    /*
     * Handles the user interactions with the wall, its objects and their dialogs.
     */
    /**
     * Always clears the position sheet and leaves add-object mode. With resetSelectedObject true
     * it signals a selection reset and clears the label position. With false it reopens the
     * wall-objects sheet instead, so exactly one of the two follows every close.
     */
    override fun dismissWallObjectPositionBottomSheetDialog(resetSelectedObject: Boolean) {
        _bottomSheetWallObjectPositionTypeDialogData.value = null
        setAddObjectMode(AddObjectMode.None)
        if (resetSelectedObject) {
            _shouldResetSelectedObject.tryEmit(true)
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
        } else {
            openWallObjectsBottomSheetDialog()
        }
    }

    /**
     * Dismisses with false first, so the objects sheet reopens. Then the tapped label picks which
     * edge the object measurement refers to: for example, R.string.left_label gives
     * OBJECT_MEASUREMENT_LEFT_OF_WIDTH. Any other textRes leaves _objectMeasurementType unchanged.
     */
    override fun onWallObjectPositionBottomSheetItemClicked(textRes: Int) {
        dismissWallObjectPositionBottomSheetDialog(false)
        when (textRes) {
            R.string.bottom_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT
            R.string.left_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH
            R.string.right_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH
            R.string.top_label -> _objectMeasurementType.value =
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT
        }
    }

    override fun onBottomActionBarItemTap(actionItem: ActionItem) {
        // Every item except rotate and duplicate closes the wall details sheet before it is
        // handled; those two leave the sheet open.
        if (actionItem.textResId != R.string.rotate && actionItem.textResId != R.string.duplicate_label) {
            dismissWallDetailsBottomSheetDialog()
        }
        if (actionItem is ObjectActionItem) {
            when (actionItem.textResId) {
                R.string.type -> {
                    // Maps the selected object's model type to the opening category for the switch
                    // dialog. A door gives DOOR, while a window, any other type or no selection
                    // gives WINDOW.
                    showRoomObjectBottomSheet(
                        when (selectedObject?.modelType) {
                            MMModelType.DOOR.value -> MMModelType.DOOR
                            MMModelType.WINDOW.value -> MMModelType.WINDOW
                            else -> MMModelType.WINDOW
                        }, GenericObjectDialogType.SWITCH_OPENING_TYPE
                    )
                }
                R.string.rotate -> {
                    // emit can suspend until subscribers take the event, so it runs in
                    // viewModelScope rather than directly in the tap handler.
                    viewModelScope.launch { _eventFlow.emit(WallViewUiEvents.RotateDoor) }
                }
                R.string.rename_0 -> {
                    selectedObject?.let {
                        // A missing name is shown as an empty string, and nothing opens when no
                        // object is selected.
                        openBottomSheetRename(UIWallObjectEntity(UIEntityData(name = it.name ?: "")))
                    }
                }
                R.string.properties_title -> {
                    openWallObjectPropertiesBottomSheetDialog()
                }
                R.string.position_label -> {
                    openWallObjectPositionBottomSheetDialog()
                }
                R.string.duplicate_label -> {
                    // Only window, door and universal wall object types produce a duplicate event;
                    // any other or null model type makes the tap do nothing.
                    val modelType = selectedObject?.modelType
                    if(modelType == MMModelType.WINDOW.value){
                        viewModelScope.launch{
                            _eventFlow.emit(WallViewUiEvents.DuplicateWindow)
                        }
                    }else if(modelType == MMModelType.DOOR.value){
                        viewModelScope.launch{
                            _eventFlow.emit(WallViewUiEvents.DuplicateDoor)
                        }
                    }else if(modelType == MMModelType.UNIVERSAL_WALL_OBJECT.value){
                        viewModelScope.launch{
                            _eventFlow.emit(WallViewUiEvents.DuplicateUniversalWallObject)
                        }
                    }
                }
                R.string.delete_0 -> {
                    // Closes the objects sheet and asks for confirmation; the object stays until
                    // onAlertDialogPrimaryButtonClicked runs. initDeleteDialogData receives this
                    // ViewModel, which implements AlertDialogInteraction.
                    _bottomSheetWallObjectsDialogData.value = null
                    _shouldShowAlertDialog.value = true
                    _alertDialogData.value = initDeleteDialogData()
                }
            }
        }
        else if (actionItem is WallActionItem) {
            when (actionItem.textResId) {
                R.string.openings -> {
                    showRoomObjectBottomSheet(
                        genericObjectDialogType = GenericObjectDialogType.ADD_OPENING_TYPE
                    )
                }
                R.string.objects -> {
                    handleObjectsItemTap()
                }
                R.string.slope -> {
                    // The roof slope action depends on the pro feature: when it is enabled the tap
                    // is signalled on _roofSlopeActionFlow, otherwise the IAP overview screen
                    // opens.
                    if (featureManager.proFeature.isEnabled) {
                        _roofSlopeActionFlow.tryEmit(Unit)
                    } else {
                        toIAPOverviewScreen()
                    }
                }
            }
        }
    }

    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?) {
        // Everything runs in one coroutine, so DeleteObject is emitted before the dialog is
        // hidden, the action bar is emptied, the objects sheet is closed and the selection reset
        // is sent. The entity argument is not read.
        viewModelScope.launch {
            _eventFlow.emit(WallViewUiEvents.DeleteObject)
            _shouldShowAlertDialog.value = false
            _bottomActionBarItems.value = listOf()
            _bottomSheetWallObjectsDialogData.value = null
            _shouldResetSelectedObject.emit(true)
        }
    }

    /**
     * The secondary, close and cancel buttons all lead to onCloseDeleteDialog, so any way out of
     * the dialog except the primary button leaves the object in place and emits no DeleteObject.
     */
    override fun onAlertDialogSecondaryButtonClicked() {
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCloseClicked() {
        onCloseDeleteDialog()
    }

    override fun onAlertDialogCancelClicked() {
        onCloseDeleteDialog()
    }

    /*
     * Places windows, doors and universal objects on the selected wall in response to a touch, each
     * through its own injected action. Every add method starts a coroutine in viewModelScope. It
     * bundles the touch point, wall path, preset dimensions and the wall's existing objects into an
     * input, then branches on the returned Result. A success can still be refused when it overlaps
     * while wall-object mode is active; otherwise an undo helper records it and an ObjectAdded event
     * goes out on the shared flow. A failure shows a toast when there is no valid spot, or writes a
     * log line otherwise.
     */
    /*
     * Acts as the one interaction handler for the wall screen's sheets, dialogs, action bar, switches
     * and text inputs by implementing all their interfaces, while the three injected actions work out
     * the placements.
     */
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
            selectedWall.value?.let { wallModel ->
                val result = addWindowToWallAction(
                    AddWindowToWallInput(
                        isDuplicate = idDuplicate,
                        existingWindowUUID = existingWindowUUID,
                        wallModel = wallModel,
                        touchPoint = touchPoint,
                        wallPath = wallPath,
                        dimensions = windowDimensions,
                        existingObjects = getExistingObjectsCG(wallModel),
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
            selectedWall.value?.let { wallModel ->
                val result = addDoorToWallAction(
                    AddDoorToWallInput(
                        isDuplicate = idDuplicate,
                        existingDoorUUID = existingDoorUUID,
                        wallModel = wallModel,
                        touchPoint = touchPoint,
                        wallPath = wallPath,
                        dimensions = doorDimensions,
                        existingObjects = getExistingObjectsCG(wallModel),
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
            selectedWall.value?.let { wallModel ->
                val result = addUniversalWallObjectToWallAction(
                    AddUniversalWallObjectToWallInput(
                        isDuplicate = idDuplicate,
                        existingUniversalWallObjectUUID = existingUniversalWallUUID,
                        wallModel = wallModel,
                        touchPoint = touchPoint,
                        wallPath = wallPath,
                        dimensions = universalWallObjectDimensions,
                        existingObjects = getExistingObjectsCG(wallModel),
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

    /*
     * A view model for the wall screen that tracks the selected wall object and the object-placement
     * tool mode. It also collects the scaled rectangles of the doors, windows and universal objects on
     * a wall. It resets the tool mode after a tap so that the state is emitted again, and applies
     * entered values only while an object is selected.
     */
    /*
     * One instance serves as the handler for the bottom sheets, dialogs, action bar, switch rows and
     * text input that its interfaces declare.
     */
    /**
     * This method collects rect of all the doors, windows and universal objects in current wall model
     */
    private fun getExistingObjectsCG(wallModel: WallModel): List<RectF> {
        // Each door is converted with the model's own scale factor, so all rectangles share one
        // scale.
        val doors = wallModel.getAllDoors().map { door ->
            door.toRectCG(wallModel.scaleFactor)
        }
        val windows = wallModel.getAllWindows().map { window ->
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

    /*
     * Drives the wall screen: it opens and closes the wall details, wall object and object properties
     * bottom sheets and keeps the bottom action bar, sheet height and selected measurement label in
     * step with them. Before a sheet opens, any conflicting sheet is dismissed, so at most one of
     * these panels is active at a time. The sheet data flows, the action bar items and the measurement
     * type are state inherited from BaseViewModel and shared by all the open and dismiss methods. Area
     * values are formatted for display here, while raw values go to tracking.
     */
    /*
     * Implements the interaction interfaces of every dialog, bar and input on this screen, so the view
     * model itself is passed as the interaction when sheet data and action bar items are built.
     */
    /**
     * Does nothing without a selected wall; otherwise it closes the other sheets, then builds the
     * action bar and the sheet data from the wall's formatted areas.
     */
    override fun openWallDetailsBottomSheetDialog() {
        selectedWall.value?.let { wall ->
            if (bottomSheetWallObjectsDialogData.value != null) {
                dismissWallObjectsBottomSheetDialog(true)
            }
            dismissRoomObjectBottomSheet(genericObjectDialogType = null, shouldResetSelectedObject = false)

            _shouldShowBottomActionBar.value = true
            // The add sketch button is disabled when the measured height is missing or not
            // positive, for example null, 0.0 or -1.0.
            _bottomActionBarItems.value = initWallDetailsBottomActionBarItems(
                isDisabled = (wall.getMtMeasurementHeight()?.value ?: 0.0) <= 0.0
            )

            // A zero or negative net area shows the dash instead of a formatted number.
            val netArea: String = if (wall.netAreaSquareMeters <= 0.0) {
                dashChar
            } else {
                convertAreaToString(wall.netAreaSquareMeters)
            }

            // Gross area falls back to the dash only when it equals 0f.
            val grossArea: String = if (wall.grossAreaSquareMeters == 0f) {
                dashChar
            } else {
                convertAreaToString(wall.grossAreaSquareMeters)
            }

            // Tracking receives the raw numeric values, not the formatted strings shown in the
            // sheet.
            trackWallParameters(
                uuid = wall.uuid,
                wallHeight = wall.measuredHeight,
                wallLength = wall.measuredLength,
                wallNetArea = wall.netAreaSquareMeters,
                wallGrossArea = wall.grossAreaSquareMeters
            )
            initWallDetailsBottomSheetData(
                netArea = netArea,
                grossArea = grossArea
            )
        }
    }

    /**
     * Formats an area using the current settings' unit and decimal places, swapping the base unit
     * only in the one case noted below.
     */
    private fun convertAreaToString(area: Float): String {
        val settings = LocalSettings.getInstance()
        // Areas measured in 尺 are shown in 坪
        val baseUnit = if (settings.baseUnit == BaseUnit.尺) BaseUnit.坪 else settings.baseUnit
        return UnitFormatterUtils.getConvertedUnitAreaVolume(
            area.toDouble(),
            true,
            false,
            baseUnit,
            settings.decimalPlaces,
            2
        )
    }

    /**
     * Clears the details data, leaves any add object mode and collapses the reported sheet height
     * to 0.
     */
    override fun dismissWallDetailsBottomSheetDialog() {
        _bottomSheetWallDetailsDialogData.value = null
        setAddObjectMode(mode = AddObjectMode.None)
        _bottomSheetHeight.value = 0
    }

    /**
     * While the wall objects sheet is open, the first height reported is stored as a cap and later
     * larger heights are clamped to it. For example, 600 is stored, 800 is then reported as 600,
     * and 400 passes through unchanged. With that sheet closed, heights pass through as reported.
     */
    override fun onBottomSheetExpandedTo(height: Int) {
        var currentHeight = height
        if (bottomSheetWallObjectsDialogData.value != null) {
            if (wallObjectBottomSheetSafeHeight == 0) {
                wallObjectBottomSheetSafeHeight = currentHeight
            } else if (wallObjectBottomSheetSafeHeight < currentHeight) {
                currentHeight = wallObjectBottomSheetSafeHeight
            }
        }
        _bottomSheetHeight.value = currentHeight
    }

    override fun openWallObjectsBottomSheetDialog() {
        // Runs in viewModelScope, so the dismissals and the new sheet data are applied inside one
        // coroutine.
        viewModelScope.launch {
            // False when nothing is selected, so an open sheet is dismissed unless it already
            // belongs to the currently selected object.
            val uuidsEqual =
                selectedObject?.uuid?.let { uuid ->
                    uuid == bottomSheetWallObjectsDialogData.value?.uuid
                } ?: false
            if (bottomSheetWallObjectsDialogData.value != null && !uuidsEqual) {
                dismissWallObjectsBottomSheetDialog(true)
            }

            if (bottomSheetWallObjectPositionTypeDialogData.value != null) {
                dismissWallObjectPositionBottomSheetDialog(resetSelectedObject = false)
            }
            if (bottomSheetRoomObjectDialogData.value != null) {
                dismissRoomObjectBottomSheet(genericObjectDialogType = null, shouldResetSelectedObject = false)
            }
            if (bottomSheetWallDetailsDialogData.value != null) {
                dismissWallDetailsBottomSheetDialog()
            }
            // The other sheets have already been closed, so a missing selection leaves no sheet
            // open rather than a stale one.
            val selectedObject = selectedObject ?: return@launch
            _shouldShowBottomActionBar.value = true
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
            _bottomActionBarItems.value = initWallObjectBottomActionBarItems(
                objectType = selectedObject.modelType ?: ""
            )
            initWallObjectsBottomSheetData(
                type = selectedObject.modelType,
                name = selectedObject.name ?: "",
                uuid = selectedObject.uuid
            )
        }
    }

    /**
     * Always clears the sheet data and height; the measurement type and the reopen flag are reset
     * only when the selection is reset too.
     */
    override fun dismissWallObjectsBottomSheetDialog(shouldResetSelectObject: Boolean) {
        // Force reset the Bottom Sheet Dialog
        _bottomSheetWallObjectsDialogData.value = null
        // Tells observers whether the selected object should be dropped along with the sheet.
        _shouldResetSelectedObject.tryEmit(shouldResetSelectObject)
        _bottomSheetHeight.value = 0
        if (shouldResetSelectObject) {
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
            shouldReopenBottomSheetAfterInput = false
        }
    }

    /**
     * True only when no room object sheet, position sheet or alert is showing and no width, height
     * or side distance label is being edited. For example, REVEAL_DEPTH and NONE still allow a
     * reset, while OBJECT_WIDTH blocks it.
     */
    override fun shouldResetSelectObject(): Boolean {
        return bottomSheetRoomObjectDialogData.value == null &&
                bottomSheetWallObjectPositionTypeDialogData.value == null &&
                alertDialogData.value == null && objectMeasurementType.value != MeasurementLabelTouchPosition.OBJECT_WIDTH &&
                objectMeasurementType.value != MeasurementLabelTouchPosition.OBJECT_HEIGHT &&
                objectMeasurementType.value != MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH &&
                objectMeasurementType.value != MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT &&
                objectMeasurementType.value != MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH &&
                objectMeasurementType.value != MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH &&
                objectMeasurementType.value != MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT
    }

    override fun onWallObjectsBottomSheetItemClicked(
        textRes: Int,
        wallObjectType: MMModelType
    ) {
        // Maps the tapped row label to the measurement label to edit; any other label leaves the
        // current measurement type unchanged.
        when (textRes) {
            R.string.width -> {
                _objectMeasurementType.value = MeasurementLabelTouchPosition.OBJECT_WIDTH
            }

            R.string.height -> {
                _objectMeasurementType.value =
                    MeasurementLabelTouchPosition.OBJECT_HEIGHT
            }

            R.string.depth_label -> {
                _objectMeasurementType.value =
                    MeasurementLabelTouchPosition.REVEAL_DEPTH
            }
        }
    }

    /**
     * Closes the wall objects sheet while keeping the selection, then fills the properties sheet
     * only for a UniversalWallObject; for other types no properties sheet opens.
     */
    override fun openWallObjectPropertiesBottomSheetDialog() {
        dismissWallObjectsBottomSheetDialog(false)
        val wallObject = selectedObject as? UniversalWallObject
        wallObject?.let { universalWobj ->
            viewModelScope.launch {
                _bottomSheetWallObjectPropertiesDialogData.value = BottomSheetWallObjectPropertiesDialogData().apply {
                    uuid = universalWobj.uuid
                    placement = universalWobj.placement
                    // A missing calculationSubtract is read as a default CloudCalculationOption.
                    // Wall area subtraction is on when its front set contains WALL_AREA, and
                    // volume subtraction copies its volume value.
                    subtractFromWallArea = (universalWobj.calculationSubtract ?: CloudCalculationOption()).front.contains(
                        CloudCalculationBase.WALL_AREA
                    )
                    subtractFromWallVolume = (universalWobj.calculationSubtract ?: CloudCalculationOption()).volume
                }
            }
        }

    }

    /*
     * Applies edited measurements from the wall view to a wall object, such as a window or door, and
     * rebuilds the strings shown for its size. updateWallObjectMeasurements is the entry point. It
     * sends the touched label to one private updater, which writes the number and the MTMeasurement
     * onto the object. The updater then either lets the WallModel recompute the related offsets or
     * leaves the existing offsets fixed. Afterwards the object is stored as selectedObject and
     * updateObjectParameters formats width, height, depth and area from it, using LocalSettings.
     * Objects on the wall are flagged for redrawing unless the measurement was dropped.
     */
    /*
     * View model behind the wall screen that implements many dialog, bottom bar and input interaction
     * interfaces; the private fields below hold formatted values for the currently selected wall
     * object.
     */
    private fun onCloseDeleteDialog() {
        // Runs in viewModelScope, so the work is cancelled with the view model; it hides the
        // alert, then rebuilds the bottom bar and bottom sheet for the selected object's type,
        // passing an empty type and name and a null uuid when nothing is selected.
        viewModelScope.launch {
            _shouldShowAlertDialog.value = false
            _bottomActionBarItems.value = initWallObjectBottomActionBarItems(
                selectedObject?.modelType ?: ""
            )
            initWallObjectsBottomSheetData(
                selectedObject?.modelType ?: "",
                selectedObject?.name ?: "",
                selectedObject?.uuid
            )
        }
    }

    /**method which decides which wall object measurements should be updated
     * depending on touched measurement label
     * @param value new measurement value
     * @param wallObject wall object which is currently selected and its measurements should be updated
     * @param wall selected wall of current wall object
     * @param mtMeasurement measurement metadata
     * @param isMeasurementDropped when false, all objects of the wall are marked for redrawing
     * @param measurementLabelTouchPosition position of touched measurement label
     * */
    fun updateWallObjectMeasurements(
        value: Double,
        wallObject: WallObject,
        wall: WallModel,
        mtMeasurement: MTMeasurement,
        isMeasurementDropped: Boolean,
        measurementLabelTouchPosition: MeasurementLabelTouchPosition
    ) {

            // Each label picks one updater, and the two WALL_VIEW labels reuse the plain width and
            // height updaters. Reveal depth and the four offset labels always apply their value,
            // while width and height may keep existing constraints. Labels not listed change
            // nothing here but still reach the selection and formatting steps below.
            when (measurementLabelTouchPosition) {
                MeasurementLabelTouchPosition.OBJECT_WIDTH -> {
                    updateWallObjectWidth(value, wallObject, wall, mtMeasurement, isMeasurementDropped, measurementLabelTouchPosition)
                }

                MeasurementLabelTouchPosition.OBJECT_HEIGHT -> {
                    updateWallObjectHeight(value, wallObject, wall, mtMeasurement, isMeasurementDropped, measurementLabelTouchPosition)
                }

                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> {
                    updateWallObjectLeftOfWidth(value, wallObject, wall, mtMeasurement, measurementLabelTouchPosition)
                }

                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> {
                   updateWallObjectRightOfWidth(value, wallObject, wall, mtMeasurement, measurementLabelTouchPosition)
                }

                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> {
                    updateWallObjectTopOfHeight(value, wallObject, wall, mtMeasurement, measurementLabelTouchPosition)
                }

                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT -> {
                    updateWallObjectBottomOfHeight(value, wallObject, wall, mtMeasurement, measurementLabelTouchPosition)
                }

                MeasurementLabelTouchPosition.REVEAL_DEPTH -> {
                    updateWallObjectRevealDepth(value, wallObject, mtMeasurement)
                }
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH -> {
                    updateWallObjectWidth(value, wallObject, wall, mtMeasurement, isMeasurementDropped, measurementLabelTouchPosition)
                }
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT -> {
                    updateWallObjectHeight(value, wallObject, wall, mtMeasurement, isMeasurementDropped, measurementLabelTouchPosition)
                }

                else -> {}
            }
            // Selection must be set before updateObjectParameters, which formats from
            // selectedObject rather than from the argument.
            selectedObject = wallObject
            updateObjectParameters()
            // Unless the measurement was dropped, every object on the wall is flagged, not only
            // the edited one.
            if (!isMeasurementDropped) {
                for (wObject in wall.wallObjects) {
                    wObject.isRedrawWallObject = true
                }
            }
    }

    private fun updateWallObjectRevealDepth(
        value: Double,
        wallObject: WallObject,
        measurement: MTMeasurement

    ) {
        // Depth only stores the measurement and calls setMeasureDepth with true; no wall
        // recalculation follows.
        wallObject.depth = measurement
        wallObject.setMeasureDepth(value, true)
    }

    private fun updateWallObjectBottomOfHeight(
        value: Double,
        wallObject: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        measurementViewTouchPosition: MeasurementLabelTouchPosition

    ) {
        // Offset updaters set the numeric measure first and the MTMeasurement second, then pass
        // the touched label to the wall, which recomputes the related height measurements.
        wallObject.measureBottom = value
        wallObject.bottom = measurement
        currentWall.updateWallObjectHeightMeasurements(wallObject, measurementViewTouchPosition)
    }

    private fun updateWallObjectTopOfHeight(
        value: Double,
        wallObject: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        measurementViewTouchPosition: MeasurementLabelTouchPosition
    ) {
        wallObject.measureTop = value
        wallObject.top = measurement
        currentWall.updateWallObjectHeightMeasurements(wallObject, measurementViewTouchPosition)
    }

    private fun updateWallObjectRightOfWidth(
        value: Double,
        wallObject: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        measurementViewTouchPosition: MeasurementLabelTouchPosition
    ) {
        // Same order as the height offsets, but the wall recomputes the width measurements for the
        // touched label.
        wallObject.measureRight = value
        wallObject.right = measurement
        currentWall.updateWallObjectWidthMeasurements(wallObject, measurementViewTouchPosition)
    }

    private fun updateWallObjectLeftOfWidth(
        value: Double,
        wallObject: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        measurementViewTouchPosition: MeasurementLabelTouchPosition
    ) {
        wallObject.measureLeft = value
        wallObject.left = measurement
        currentWall.updateWallObjectWidthMeasurements(wallObject, measurementViewTouchPosition)
    }

    private fun updateWallObjectWidth(
        value: Double,
        wallObject: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        setConstraints: Boolean,
        measurementViewTouchPosition: MeasurementLabelTouchPosition
    ) {
        // Whether left, right and width measurements already exist decides whether the width may
        // change freely.
        val hasLeft = wallObject.left != null
        val hasRight = wallObject.right != null
        val hasWidth = wallObject.width != null

        // Wall length
        val wallLength = (currentWall.getAllPoints()[2].cgPointF.x - currentWall.getAllPoints()[0].cgPointF.x) /
                currentWall.scaleFactor

        // On that 5.0 wall with a measureLeft of 4.0, a width of 1.5 is larger than the 1.0 left
        // over, so wouldExceedLeft is true; a width of 0.8 fits.
        val wouldExceedLeft = hasLeft && value > (wallLength - wallObject.measureLeft)
        val wouldExceedRight = hasRight && value > (wallLength - wallObject.measureRight)

        // Determine if constraint maintenance is needed
        val mustMaintainConstraints = (hasLeft && hasWidth && hasRight) ||
                (hasLeft && hasRight) ||
                wouldExceedLeft || wouldExceedRight

        // Keeping constraints calls setMeasureWidth with false and skips the wall's width
        // recalculation, so existing offsets stay as they are; redraw is requested here only when
        // the measurement was not dropped.
        if (mustMaintainConstraints) {
            // Update width only, keep existing constraint
            wallObject.setMeasureWidth(value, false)
            wallObject.width = measurement

            if (!setConstraints) {
                currentWall.wallObjects.forEach { it.isRedrawWallObject = true }
            }
        } else {
            // Update width and the related width measurements on the wall
            wallObject.setMeasureWidth(value, true)
            wallObject.width = measurement
            currentWall.updateWallObjectWidthMeasurements(wallObject, measurementViewTouchPosition)
        }

    }

    private fun updateWallObjectHeight(
        value: Double,
        wallObject: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        setConstraints: Boolean,
        measurementViewTouchPosition: MeasurementLabelTouchPosition
    ) {
        // Window instances use the window rule and every other object uses the door rule; true
        // means the height was already applied with constraints kept, so nothing else runs.
        val shouldReturn = if (wallObject is Window) {
            updateWindowObjectHeight(value, wallObject, currentWall, measurement, setConstraints)
        } else {
            updateDoorObjectHeight(value, wallObject, currentWall, measurement, setConstraints)
        }
        if (shouldReturn) return

        // Free height change, reached only when the chosen rule kept no constraints.
        wallObject.setMeasureHeight(value, true)
        wallObject.height = measurement
        currentWall.updateWallObjectHeightMeasurements(wallObject, measurementViewTouchPosition)
    }

    private fun updateWindowObjectHeight(
        value: Double,
        window: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        setConstraints: Boolean
    ): Boolean {
        val hasTop = window.top != null
        val hasBottom = window.bottom != null
        val hasHeight = window.height != null

        // Wall height
        val wallLength = (currentWall.getAllPoints()[2].cgPointF.y - currentWall.getAllPoints()[3].cgPointF.y) /
                currentWall.scaleFactor

        val wouldExceedBottom = hasBottom && value > (wallLength - window.measureBottom)
        val wouldExceedTop = hasTop && value > (wallLength - window.measureTop)

        // Determine if constraint maintenance is needed
        val mustMaintainConstraints = (hasTop && hasBottom && hasHeight) ||
                (hasTop && hasBottom) ||
                wouldExceedBottom || wouldExceedTop

        if (mustMaintainConstraints) {
            // Update height only, keep existing constraint
            window.setMeasureHeight(value, false)
            window.height = measurement

            if (!setConstraints) {
                currentWall.wallObjects.forEach { it.isRedrawWallObject = true }
            }
            return true
        }
        return false
    }

    private fun updateDoorObjectHeight(
        value: Double,
        door: WallObject,
        currentWall: WallModel,
        measurement: MTMeasurement,
        setConstraints: Boolean
    ): Boolean {
        // Only maintain constraints if a top measurement exists
        if (door.top != null) {
            door.setMeasureHeight(value, false)
            door.height = measurement

            if (!setConstraints) {
                currentWall.wallObjects.forEach { it.isRedrawWallObject = true }
            }
            return true
        }
        return false
    }

    fun updateObjectParameters() {
        // Unit and decimal places are read from LocalSettings on every call, so the strings follow
        // the current settings.
        val baseUnit = LocalSettings.getInstance().baseUnit
        val numberOfDecimalPlaces = LocalSettings.getInstance().decimalPlaces
        val showInSlashedFractionsOnly = baseUnit.isFraction

        // Width and height come from the drawn objectSize, while actualHeight and actualWidth come
        // from the MTMeasurement values; any missing value becomes 0.0.
        val width = selectedObject?.objectSize?.width?.toDouble() ?: 0.0
        val height = selectedObject?.objectSize?.height?.toDouble() ?: 0.0
        val depth = selectedObject?.measureDepth ?: 0.0

        val actualHeight = selectedObject?.height?.value ?: 0.0
        val actualWidth = selectedObject?.width?.value ?: 0.0

        // When BracketsUtil flags the drawn and measured width as disproportional, the measured
        // width is formatted instead of the drawn one.
        isWidthDisproportional = BracketsUtil.isDisproportionalObjectMeasurement(width, actualWidth)
        objectWidth = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            if (isWidthDisproportional) actualWidth else width,
            true,
            showInSlashedFractionsOnly,
            baseUnit,
            numberOfDecimalPlaces
        )

        // Area is formatted from areaSquareMeters with 2 as the last argument, and a missing area
        // formats as 0.0.
        objectAreaValue = UnitFormatterUtils.getConvertedUnitAreaVolume(
            selectedObject?.areaSquareMeters?.toDouble() ?: 0.0,
            true,
            showInSlashedFractionsOnly,
            baseUnit,
            numberOfDecimalPlaces,
            2
        )

        // For base unit 尺, a non-empty area is formatted again in 坪 with the fraction flag forced
        // to true, replacing the first result.
        if (!objectAreaValue.isNullOrEmpty() && baseUnit == BaseUnit.尺) {
            objectAreaValue = UnitFormatterUtils.getConvertedUnitAreaVolume(
                selectedObject?.areaSquareMeters?.toDouble() ?: 0.0,
                true,
                true,
                BaseUnit.坪,
                numberOfDecimalPlaces,
                2
            )
        }

        isHeightDisproportional = BracketsUtil.isDisproportionalObjectMeasurement(height, actualHeight)

        objectHeight = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            if (isHeightDisproportional) actualHeight else height,
            true,
            showInSlashedFractionsOnly,
            baseUnit,
            numberOfDecimalPlaces
        )
        // Depth is formatted straight from measureDepth, with no disproportion check.
        objectDepth = UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            depth,
            true,
            showInSlashedFractionsOnly,
            baseUnit,
            numberOfDecimalPlaces
        )
    }
}
