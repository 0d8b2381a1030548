/*
 * Backs the wall view screen. It keeps the room's walls, the selected wall and the add-object
 * mode, and edits wall heights and roof slopes. Roof slope edits go through the wall's undo
 * manager when one exists and are then saved through wallRepository. After a slope change,
 * syncRoofSlopeAdjacentWalls and loadAllWalls bring neighbouring walls up to date. The same
 * instance also handles share bottom sheets, saves walls together with their doors, windows and
 * universal objects, and turns taps on a wall into object placement based on the current
 * addObjectMode.
 */
package com.bosch.ptmt.cysano.ui.wall

import android.graphics.Path
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.model.getAssociatedMeasurementForType
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsInput
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.bosch.ptmt.cysano.model.roofslope.createRoofSlope
import com.bosch.ptmt.cysano.model.roofslope.isLeftEdgeSlopePoint
import com.bosch.ptmt.cysano.model.roofslope.isRightEdgeSlopePoint
import com.bosch.ptmt.cysano.model.roofslope.updateHeightForGeometricEntity
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UISketchEntity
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
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.bosch.ptmt.cysano.ui.drawing.WallObjectType
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.ui.wall.undo.onSetRoofSlope
import com.bosch.ptmt.cysano.ui.wall.undo.onUpdateRoofSlopePoint
import com.bosch.ptmt.cysano.utils.saveWallObjects
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One instance implements every dialog, action-bar, switch and text-input interaction interface,
 * so the bottom sheet flags, the selected wall and the add mode are read and changed in one place.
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

    // All walls in the current room
    private var allWalls: List<WallModel> = listOf()

    // The currently selected wall model
    private val selectedWall: MutableStateFlow<WallModel?> = MutableStateFlow(null)

    // Current drawing/editing mode
    val addObjectMode = wallManager.addObjectMode

    // Use case for syncing roof slopes of adjacent walls
    private val roofSlopeAdjacentWallsAction = RoofSlopeAdjacentWallsAction(wallRepository)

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
        val measureValue: Double = wallModel.mtMeasurementHeight.value
        val roofSlope = selectedType.createRoofSlope(measureValue, wallLength)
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
                    selectedWall = wall,
                    roomWalls = allWalls,
                    updateAdjacentWalls = isSelectedWallPriority,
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
            // Once a chain has no further match, one leftover wall is added straight away. The
            // outer loop then starts a new chain from whatever wall is first after it.
            if (setOfWalls.isNotEmpty()) {
                val remainingWall = setOfWalls.first()
                sortedListOfWalls.add(remainingWall)
                setOfWalls.remove(remainingWall)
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
        get_shouldShowBottomSheetDialog().value = true
        get_bottomSheetDialogData().value = BottomSheetDialogData(
            bottomSheetType = sheetType,
        ).apply {
            shouldShowProBtn = featureManager.getExportProFeature().isRestricted()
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

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType) {
        get_shouldShowBottomSheetDialog().value = false
        get_bottomSheetDialogData().value = null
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
                appSharedPreference.setDoNotShowShareDialogTapped(true)
            }
            R.string.share_screenshot -> {
                // Signals the screen to take a screenshot; postValue can be called from any
                // thread.
                get_takeScreenshot().postValue(Unit)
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
            wall.measureHeight = measureValue
            // The same mtMeasurement object is given to every wall, so every wall shares one
            // height measurement instance. The value is set again on each pass.
            mtMeasurement.setValue(measureValue)
            wall.mtMeasurementHeight = mtMeasurement
            saveWall(wall, false)
            // The reference wall updates its object status against each wall after that wall has
            // been saved.
            wallModel.updateWallObjectStatus(wall)
        }
    }

    fun saveWall(wallModel: WallModel?, appInBackground: Boolean) {
        if (wallModel == null) return
        // The wall itself is saved before its objects. The same model is passed as both the
        // original and the edited wall.
        wallRepository.saveWall(wallModel)
        saveWallObjects(
            wallModel = wallModel,
            editedWallModel = wallModel,
            shouldUpdateRoomId = true,
            inBackground = appInBackground,
            doorRepository = wallRepository.getDoorRepository(),
            windowRepository = wallRepository.getWindowRepository(),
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
            if (getHideMeasurementLinesFlow().value) {
                // While measurement lines are hidden, the mode goes through WallObjectIdle and
                // then back to the mode read above. Each step is a change from the one before, so
                // the earlier mode ends up active again.
                setAddObjectMode(AddObjectMode.WallObjectIdle)
                setAddObjectMode(addObjectModeValue)
            }
        }
    }

}
