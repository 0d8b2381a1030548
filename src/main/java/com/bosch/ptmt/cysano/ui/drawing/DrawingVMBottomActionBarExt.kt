/*
 * Builds the drawing screen's bottom action bar and handles its taps, as extension functions on
 * DrawingViewModel. The init functions return the item list for a selected wall or for the whole
 * sketch. handleBottomActionBarItemTap routes each tap by item type and text resource id to
 * helpers that open sheets, dialogs, the wall view or the purchase overview. Diagonal mode is kept
 * in three places that must agree: isDiagonalMode, _shouldEnableDiagonalMode and the isSelected
 * flag of the diagonals item in _bottomActionBarItems. Items are found by textResId rather than by
 * position, so updateRoomHeightItem and the diagonal toggling can rewrite single items in place.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.ObjectActionItem
import com.bosch.ptmt.cysano.data.SketchActionItem
import com.bosch.ptmt.cysano.data.WallActionItem
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIWallObjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.sketch.SketchViewUiEvents
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.getMaxSlopeHeightFromWalls
import com.bosch.ptmt.cysano.utils.isSlopedRoom
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shows the free icon when pro is enabled and the pro icon otherwise, including when the feature
 * is only restricted.
 */
private fun DrawingViewModel.decideObjectsItemIcon(): Int {
    if (featureManager.proFeature.isEnabled) return R.drawable.ic_bottom_action_bar_objects_free
    return R.drawable.ic_bottom_action_bar_objects_pro
}

fun DrawingViewModel.initSelectedWallBottomActionBarItems(
    wallModel: WallModel,
    sketchModel: MMSketch,
    undoManager: UndoManager
): List<WallActionItem> {
    return buildList {
        // Diagonal walls get no view-wall item, so their list holds only the delete item.
        if (!wallModel.isDiagonal) add(
            WallActionItem(
                wallModel,
                undoManager,
                R.string.view_wall,
                R.drawable.ic_bottom_action_bar_wall,
                LayoutStyle.ICON_ABOVE_TEXT
            )
        )

        // The trailing flag is true only when the sketch is open and neither end point of the wall
        // is free according to the sketch.
        add(
            WallActionItem(
                wallModel,
                undoManager,
                R.string.delete_0,
                R.drawable.ic_bottom_action_bar_delete,
                LayoutStyle.ICON_ABOVE_TEXT,
                sketchModel.isSketchOpen
                        && !sketchModel.checkIfPointIsFree(wallModel.startPointModel)
                        && !sketchModel.checkIfPointIsFree(wallModel.endPointModel)
            )
        )
    }
}

fun DrawingViewModel.initSketchBottomActionBarItems(undoManager: UndoManager): List<SketchActionItem> {
    return buildList {
        // With no sketch or no wall list this falls back to false, so the item uses the plain
        // height label.
        val slopedRoom = currentSketch?.allWalls?.let { it.isSlopedRoom() } ?: false
        // The height item is always first. Its layout switches to a value layout once the first
        // wall has a measured height above zero.
        add(
            SketchActionItem(
                undoManager,
                textResId = decideHeightLabelRes(slopedRoom),
                iconResId = R.drawable.ic_bottom_action_bar_room_height,
                layoutStyle = decideLayoutStyleForHeightItem()
            )
        )

        add(
            SketchActionItem(
                undoManager,
                textResId = R.string.walls,
                iconResId = R.drawable.ic_bottom_action_bar_wall,
                layoutStyle = LayoutStyle.ICON_ABOVE_TEXT
            )
        )

        add(
            SketchActionItem(
                undoManager,
                textResId = R.string.openings,
                iconResId = R.drawable.ic_bottom_action_bar_openings,
                layoutStyle = LayoutStyle.ICON_ABOVE_TEXT
            )
        )

        // Without pro enabled or restricted, the objects and diagonals items are left out and the
        // bar holds three items.
        if (featureManager.proFeature.isEnabled || featureManager.proFeature.isRestricted) {
            add(
                SketchActionItem(
                    undoManager,
                    textResId = R.string.objects,
                    iconResId = decideObjectsItemIcon(),
                    layoutStyle = LayoutStyle.ICON_ABOVE_TEXT
                )
            )

            // isSelected is seeded from isDiagonalMode so a rebuilt list keeps the current
            // diagonal state.
            add(
                SketchActionItem(
                    undoManager,
                    textResId = R.string.diagonals,
                    iconResId = decideDiagonalsItemIcon(),
                    layoutStyle = LayoutStyle.ICON_ABOVE_TEXT,
                    isSelected = isDiagonalMode
                )
            )
        }
    }
}

fun DrawingViewModel.handleBottomActionBarItemTap(actionItem: ActionItem) {
    when (actionItem) {
        is WallActionItem -> {
            // Wall items with any other text id are ignored.
            when (actionItem.textResId) {
                R.string.view_wall -> toWallView(
                    actionItem.wallModel,
                    actionItem.undoManager
                )

                R.string.delete_0 -> deleteWall(
                    actionItem.wallModel,
                    actionItem.undoManager
                )
            }
        }

        is SketchActionItem -> {
            // The diagonals item only toggles when it was tapped and the feature is available; otherwise it is deselected
            _bottomActionBarItems.update { list ->
                list.map { item ->
                    if (item is SketchActionItem && item.textResId == R.string.diagonals) {
                        // Example: pro off but arbitrary measurement on, diagonals tapped while
                        // deselected, gives true. Tapping walls, or tapping diagonals without
                        // either setting, gives false.
                        when {
                            actionItem.textResId == R.string.diagonals && (featureManager.proFeature.isEnabled || LocalSettings.getInstance().isArbitraryMeasurementEnabled) ->
                                item.copy(isSelected = !item.isSelected)

                            else ->
                                item.copy(isSelected = false)
                        }
                    } else item
                }
            }
            // Any other sketch item ends diagonal mode, keeping both flags in line with the item
            // deselected above.
            if (actionItem.textResId != R.string.diagonals) {
                _shouldEnableDiagonalMode.value = false
                isDiagonalMode = false
            }

            when (actionItem.textResId) {
                // Both labels lead to the same handler because updateRoomHeightItem can swap the
                // label between them.
                R.string.height, R.string.roofSlope_maxHeight -> handleHeightItemTap()
                R.string.openings -> showRoomObjectBottomSheet(genericObjectDialogType = GenericObjectDialogType.ADD_OPENING_TYPE)
                // With no sketch or no walls, the return leaves the whole function and nothing
                // opens.
                R.string.walls -> toWallView(currentSketch?.allWalls?.firstOrNull() ?: return, actionItem.undoManager)
                R.string.objects -> handleObjectsItemTap()
                // Runs after the list update above, so the handler reads the already toggled
                // isSelected.
                R.string.diagonals -> handleDiagonalsItemTap(actionItem.textResId!!)
            }
        }

        is ObjectActionItem -> {
            when (actionItem.textResId) {
                R.string.view_wall -> {
                    // If either value is missing, the tap does nothing and the sheet stays open.
                    val wallModel = selectedWallModel ?: return
                    val currentUndoManager = undoManager ?: return
                    toWallView(wallModel, currentUndoManager)
                    dismissWallObjectsBottomSheetDialog(true)
                }

                R.string.type -> showRoomObjectBottomSheet(
                    MMModelType.fromValue(selectedObject?.modelType),
                    GenericObjectDialogType.SWITCH_OPENING_TYPE
                )

                R.string.rotate -> viewModelScope.launch {
                    _eventFlow.emit(SketchViewUiEvents.RotateDoor)
                }

                // Rename opens only when an object is selected. The entity carries the object's
                // current name.
                R.string.rename_0 -> if (selectedObject != null) openBottomSheetRename(
                    UIWallObjectEntity(
                        UIEntityData(name = selectedObject?.name ?: "")
                    )
                )

                R.string.properties_title -> openWallObjectPropertiesBottomSheetDialog()
                R.string.position_label -> openWallObjectPositionBottomSheetDialog()
                // Duplicates by calling the add function for the selected object's type, with true
                // as its last argument, inside a coroutine. Without a selected wall the coroutine
                // returns early. Other types are ignored.
                R.string.duplicate_label -> when (selectedObject?.modelType) {
                    MMModelType.WINDOW.value -> viewModelScope.launch { addWindow(null, selectedWallModel ?: return@launch, true) }
                    MMModelType.DOOR.value -> viewModelScope.launch { addDoor(null, selectedWallModel ?: return@launch, true) }
                    MMModelType.UNIVERSAL_WALL_OBJECT.value -> viewModelScope.launch { addUniversalWallObject(null, selectedWallModel ?: return@launch, true) }
                    else -> Unit
                }

                // Clears the wall-object sheet data before raising the delete confirmation alert
                // built by initDeleteDialogData.
                R.string.delete_0 -> {
                    _bottomSheetWallObjectsDialogData.value = null
                    _shouldShowAlertDialog.value = true
                    _alertDialogData.value = initDeleteDialogData()
                }
            }
        }
    }
}

private fun DrawingViewModel.handleObjectsItemTap() {
    // Without pro and without arbitrary measurement, the purchase overview opens instead of the
    // object sheet.
    if (featureManager.proFeature.isEnabled.not() && LocalSettings.getInstance().isArbitraryMeasurementEnabled.not()) {
        toIAPOverviewScreen()
    } else {
        showRoomObjectBottomSheet(genericObjectDialogType = GenericObjectDialogType.ADD_GENERIC_OBJECT)
    }
}

/**
 * Picks the roof-slope max height label for sloped rooms and the plain height label otherwise.
 */
private fun decideHeightLabelRes(isSlopedRoom: Boolean): Int {
    return if (isSlopedRoom) R.string.roofSlope_maxHeight else R.string.height
}

private fun DrawingViewModel.decideDiagonalsItemIcon(): Int {
    if (featureManager.proFeature.isEnabled) return R.drawable.ic_bottom_action_bar_diagonals_free
    return R.drawable.ic_bottom_action_bar_diagonals_pro
}

private fun DrawingViewModel.handleDiagonalsItemTap(stringResId: Int) {
    // When locked, the list update in the tap handler has already deselected the item, so no
    // diagonal state remains set.
    if (featureManager.proFeature.isEnabled.not() && LocalSettings.getInstance().isArbitraryMeasurementEnabled.not()) {
        toIAPOverviewScreen()
    } else {
        // first requires an item with this id in the list; the caller passes the id of the item
        // that was tapped.
        isDiagonalMode = _bottomActionBarItems.value.first { it.textResId == stringResId }.isSelected
        _shouldEnableDiagonalMode.value = isDiagonalMode
    }
}

fun DrawingViewModel.turnOffDiagonalsMode() {
    // Acts only when either flag is set, then clears both and deselects the diagonals item so the
    // three stay consistent.
    if (isDiagonalMode || shouldEnableDiagonalMode.value) {
        isDiagonalMode = false
        _shouldEnableDiagonalMode.value = isDiagonalMode

        _bottomActionBarItems.update { list ->
            list.map { item -> if (item is SketchActionItem && item.textResId == R.string.diagonals) item.copy(isSelected = false) else item }
        }
    }
}

private fun DrawingViewModel.handleHeightItemTap() {
    val walls = currentSketch?.allWalls
    if (walls.isNullOrEmpty()) return

    // The first wall stands for the room and is stored before branching, so the height edit
    // applies to it.
    selectedWallModel = walls.first()

    // Sloped rooms get a warning instead of a direct height edit.
    if (walls.isSlopedRoom()) {
        showRoofSlopeHeightEditWarning()
    } else {
        // The current height goes in as the string form of the Double, 0.0 when no wall is
        // selected.
        onEdit(
            R.string.room_height,
            (selectedWallModel?.measuredHeight ?: 0.0).toString(),
            MeasurementLabelTouchPosition.WALL_HEIGHT
        )
    }
}

private fun DrawingViewModel.decideLayoutStyleForHeightItem(): LayoutStyle {
    // The value layout is used only when a positive first-wall height exists.
    return if ((currentSketch?.allWalls?.firstOrNull()?.measuredHeight ?: 0.0) > 0.0) LayoutStyle.VALUE_ABOVE_TEXT
    else LayoutStyle.ICON_ABOVE_TEXT
}

fun DrawingViewModel.updateRoomHeightItem() {
    _bottomActionBarItems.update { list ->
        val localSettings = LocalSettings.getInstance()
        // Recomputes the slope state, heights and formatted value inside the update, so the item
        // reflects the walls at this moment.
        val slopedRoom = currentSketch?.allWalls?.let { it.isSlopedRoom() } ?: false
        val measuredHeight = currentSketch?.allWalls?.firstOrNull()?.measuredHeight ?: 0.0
        val calculatedMaxHeight = currentSketch?.allWalls
            ?.let { it.getMaxSlopeHeightFromWalls() }
            ?: 0.0
        // Example: a flat room whose first wall measures 2.5 is formatted from 2.5 and shows the
        // value layout. A sketch with no walls gives 0.0 and the icon layout.
        val maxHeight = if (slopedRoom) calculatedMaxHeight else measuredHeight
        val updatedHeightValue = UnitFormatterUtils.getConvertedUnitValue(
            maxHeight,
            true,
            true,
            localSettings.baseUnit,
            localSettings.decimalPlaces
        )
        val layoutStyle = if (maxHeight > 0.0) LayoutStyle.VALUE_ABOVE_TEXT
        else LayoutStyle.ICON_ABOVE_TEXT
        // Both label ids are matched because the label may have changed since the last update.
        // Each branch rewrites it to match the current slope state.
        list.map { item ->
            if (item is SketchActionItem && item.textResId == R.string.height) {
                item.copy(textResId = decideHeightLabelRes(slopedRoom), layoutStyle = layoutStyle, heightValue = updatedHeightValue)
            } else if (item is SketchActionItem && item.textResId == R.string.roofSlope_maxHeight) {
                item.copy(textResId = decideHeightLabelRes(slopedRoom), layoutStyle = layoutStyle, heightValue = updatedHeightValue)
            } else item
        }
    }
}
