/*
 * Builds the data behind the wall screen's bottom sheets, bottom action bars and delete dialog,
 * and converts a selected door into a window or a window into a door, all as extensions on
 * WallViewModel. The builders read shared view-model state such as selectedWall, selectedObject,
 * the formatted objectWidth, objectHeight, objectDepth and objectAreaValue strings and the feature
 * flags. Some write their result into backing fields like _bottomSheetWallDetailsDialogData, while
 * others return a list or set for the caller to show. changeWallObjectType runs in viewModelScope
 * and wraps the removal and re-adding of the object in one undo group before it saves the wall and
 * refreshes the selection. ensureObjectSizeInitialized replaces a missing or zero-sized door or
 * window size with the view model's default dimensions.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.ObjectActionItem
import com.bosch.ptmt.cysano.data.WallActionItem
import com.bosch.ptmt.cysano.enums.ItemSelectionType
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectInput
import com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectInput
import com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeInput
import com.bosch.ptmt.cysano.ui.base.AlertDialogData
import com.bosch.ptmt.cysano.ui.base.BottomSheetOpeningTypeItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectsDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType
import com.bosch.ptmt.cysano.ui.wall.undo.onAddDoorToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddWindowToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveDoorFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveWindowFromWall
import com.bosch.ptmt.cysano.utils.Logger
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.isBracketed
import com.github.michaelbull.result.fold
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Decorates the preformatted area strings for the selected wall and publishes a two-row details
 * sheet whose icons tell measured values apart from approximate ones.
 */
fun WallViewModel.initWallDetailsBottomSheetData(
    netArea: String,
    grossArea: String
) {
    // The wall number is the 1-based position in allWalls; with no wall selected it is 1.
    val title = textResolver.getString(R.string.wall_x, selectedWall.value?.let { allWalls.indexOf(it) + 1 }?.takeIf { it > 0 } ?: 1)
    val isBracketed = selectedWall.value?.isBracketed() ?: false

    var netAreaValue = netArea
    var grossAreaValue = grossArea
    var hasMeasuredNetArea = false
    var hasMeasuredGrossArea = false

    // A wall with a positive estimatedLength keeps the raw strings and leaves both measured flags
    // false, so each non-dash value gets the approximate icon.
    selectedWall.value?.let { wall ->
        if (wall.getEstimatedLength() > 0.0) return@let
        // Bracketed walls wrap every value except dashChar in square brackets, for example "12.5"
        // becomes "[12.5]". The measured flags stay false here, but createWallDetailsDialogItems
        // drops the icon for bracketed walls anyway.
        if (isBracketed) {
            if (netArea != dashChar) netAreaValue = "[$netArea]"
            if (grossArea != dashChar) grossAreaValue = "[$grossArea]"
        } else {
            // the net area only counts as measured if every wall object has a measured width and height
            hasMeasuredNetArea = wall.wallObjects.none { wallObject ->
                wallObject.measureWidth == 0.0 || wallObject.measureHeight == 0.0
            }
            // For a measured, non-bracketed wall the gross area always counts as measured,
            // whatever its wall objects look like.
            hasMeasuredGrossArea = true
        }
    }

    // Assigning a new value replaces the whole sheet state, so the sheet always shows a title that
    // matches its rows.
    _bottomSheetWallDetailsDialogData.value =
        BottomSheetWallDetailsDialogData(
            title = title,
            wallDetailsItems = createWallDetailsDialogItems(
                netAreaValue,
                hasMeasuredNetArea,
                grossAreaValue,
                hasMeasuredGrossArea,
                isBracketed
            )
        )
}

/**
 * Picks one icon per row: none (0) when the wall is bracketed or the value is exactly dashChar,
 * otherwise ic_complete or ic_approximate from the matching measured flag.
 */
fun WallViewModel.createWallDetailsDialogItems(
    netArea: String,
    hasMeasuredNetArea: Boolean,
    grossArea: String,
    hasMeasuredGrossArea: Boolean,
    isBracketed: Boolean
): Set<BottomSheetWallDetailsItem> {
    // mutableSetOf keeps insertion order, so net area always comes before gross area. The two rows
    // have different labels, so neither is dropped as a duplicate.
    val items = mutableSetOf<BottomSheetWallDetailsItem>()

    items.add(
        BottomSheetWallDetailsItem(
            textLabelRes = R.string.wall_net_area,
            textValue = netArea,
            measurementStatusIconRes = if (isBracketed || netArea == dashChar) {
                0
            } else {
                if (hasMeasuredNetArea) R.drawable.ic_complete else R.drawable.ic_approximate
            }
        )
    )

    items.add(
        BottomSheetWallDetailsItem(
            textLabelRes = R.string.wall_gross_area,
            textValue = grossArea,
            measurementStatusIconRes = if (isBracketed || grossArea == dashChar) {
                0
            } else {
                if (hasMeasuredGrossArea) R.drawable.ic_complete else R.drawable.ic_approximate
            }
        )
    )

    return items
}

/**
 * Maps the object type string to a model type and publishes the object sheet, with its measured
 * flags taken from selectedObject.
 */
fun WallViewModel.initWallObjectsBottomSheetData(
    type: String,
    name: String,
    uuid: String?
) {
    val wallObjectType = when(type){
        "window" -> {
            Pair(R.string.window_label, MMModelType.WINDOW)
        }
        "door" -> {
            Pair(R.string.door_label, MMModelType.DOOR)
        }
        "universalWallObject" -> {
            Pair(R.string.wallObject_label, MMModelType.UNIVERSAL_WALL_OBJECT)
        }
        else -> {
            // An unknown type string returns early and leaves the previously published sheet data
            // unchanged.
            return
        }
    }

    // Width and height count as measured when they are merely non-null, while depth must be
    // strictly positive. With no selectedObject, all three are false.
    val isObjectWidthMeasured = selectedObject?.width != null
    val isObjectHeightMeasured = selectedObject?.height != null
    val isWallObjectDepthMeasured = (selectedObject?.measureDepth ?: 0.0) > 0.0

    _bottomSheetWallObjectsDialogData.value = BottomSheetWallObjectsDialogData(
        uuid = uuid,
        title = name,
        wallObjectType = wallObjectType.second,
        wallObjectItems = createWallObjectDialogItems(
            isObjectWidthMeasured,
            isObjectHeightMeasured,
            isWallObjectDepthMeasured,
            wallObjectType.second,
            isWidthDisproportional,
            isHeightDisproportional,
        ),
    )
}

/**
 * The width and height rows use the bracket rule of the disproportional flags, the depth row is
 * always added, and the area row is skipped for universal wall objects.
 */
fun WallViewModel.createWallObjectDialogItems(
    hasMeasuredWidth: Boolean,
    hasMeasuredHeight: Boolean,
    hasMeasuredDepth: Boolean,
    wallObjectType: MMModelType,
    isWidthDisproportional: Boolean,
    isHeightDisproportional: Boolean,
): Set<BottomSheetWallObjectItem> {
    val items = mutableSetOf<BottomSheetWallObjectItem>()

    // A null objectWidth becomes an empty string. When it is disproportional, the value is
    // bracketed, for example "80" becomes "[80]" and null becomes "[]", and the icon is removed
    // (0).
    objectWidth.let {
        items.add(
            BottomSheetWallObjectItem(
                textLabelRes = R.string.width,
                textValue = it.orEmpty().let { objectWidth ->
                    if (isWidthDisproportional) {
                        "[$objectWidth]"
                    } else {
                        objectWidth
                    }
                },
                measurementStatusIconRes =
                if (isWidthDisproportional) {
                    0
                } else {
                    if (hasMeasuredWidth) R.drawable.ic_complete else R.drawable.ic_approximate
                }
            )
        )
    }

    // Height follows the same rules as width, driven by isHeightDisproportional and
    // hasMeasuredHeight.
    objectHeight.let {
        items.add(
            BottomSheetWallObjectItem(
                textLabelRes = R.string.height,
                textValue = it.orEmpty().let { objectHeight ->
                    if (isHeightDisproportional) {
                        "[$objectHeight]"
                    } else {
                        objectHeight
                    }
                },
                measurementStatusIconRes =
                if (isHeightDisproportional) {
                    0
                } else {
                    if (hasMeasuredHeight) R.drawable.ic_complete else R.drawable.ic_approximate
                }
            )
        )
    }

    // Depth has no bracket rule: a null depth shows as an empty string and its icon depends only
    // on hasMeasuredDepth.
    val wallObjectDepth =
        objectDepth ?: ""
    items.add(
        BottomSheetWallObjectItem(
            textLabelRes = R.string.depth_label,
            textValue = wallObjectDepth,
            measurementStatusIconRes = if (hasMeasuredDepth) R.drawable.ic_complete else R.drawable.ic_approximate
        )
    )

    // add the area of the wall object only if object type is not a universal wall object
    if (wallObjectType != MMModelType.UNIVERSAL_WALL_OBJECT) {
        // The area shows ic_complete only when both width and height are measured. If either is
        // missing, it gets the approximate icon.
        val wallObjectAreaValue =
            objectAreaValue ?: ""
        items.add(
            BottomSheetWallObjectItem(
                textLabelRes = R.string.area,
                textValue = wallObjectAreaValue,
                measurementStatusIconRes = if (hasMeasuredHeight && hasMeasuredWidth) R.drawable.ic_complete else R.drawable.ic_approximate
            )
        )
    }
    return items
}

/**
 * Returns, without storing it, a sheet with a door option and a window option. The option matching
 * type is checked and gets its selected icon, and a null type leaves both unchecked.
 */
fun WallViewModel.initOpeningsBottomSheetItems(
    type: MMModelType? = null,
    genericObjectDialogType: GenericObjectDialogType
): BottomSheetRoomObjectDialogData {
    val doorSelectionItemIconId = if (type == MMModelType.DOOR) {
        R.drawable.ic_door_option_selected
    } else {
        R.drawable.ic_door_option
    }

    val windowSelectionItemIconId = if (type == MMModelType.WINDOW) {
        R.drawable.ic_window_option_selected
    } else {
        R.drawable.ic_window_option
    }

    // The title changes only between switching an existing opening's type and adding a new
    // opening.
    val dialogTitleId =
        if (genericObjectDialogType == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            R.string.opening_type
        } else {
            R.string.drawer_addOpenings
        }

    val items = mutableSetOf<BottomSheetOpeningTypeItem>()

    items.add(
        BottomSheetOpeningTypeItem(
            textResId = R.string.door_label,
            iconResId = doorSelectionItemIconId,
            isSelected = type == MMModelType.DOOR
        )
    )

    items.add(
        BottomSheetOpeningTypeItem(
            textResId = R.string.window_label,
            iconResId = windowSelectionItemIconId,
            isSelected = type == MMModelType.WINDOW
        )
    )

    return BottomSheetRoomObjectDialogData(
        titleRes = dialogTitleId,
        backIconRes = R.drawable.ic_back_24,
        genericObjectDialogType = genericObjectDialogType,
        selectedType = type,
        openingTypes = items
    )
}

/**
 * Builds the wall's bottom bar, or an empty list when either the selected wall or the undo manager
 * is missing, because every WallActionItem needs both.
 */
fun WallViewModel.initWallDetailsBottomActionBarItems(isDisabled: Boolean): List<ActionItem> {
    val wall: WallModel = selectedWall.value
        ?: return emptyList()
    val undoManager: UndoManager = undoManager
        ?: return emptyList()
    val actionItems: MutableList<ActionItem> = mutableListOf()

    // The openings action is always present and always first.
    actionItems.add(
        WallActionItem(
            wall,
            undoManager,
            R.string.openings,
            R.drawable.ic_bottom_action_bar_openings,
            LayoutStyle.ICON_ABOVE_TEXT,
            isDisabled
        )
    )

    with(featureManager) {
        // The objects and slope actions appear only for enabled or restricted pro access.
        // isDisabled && !isRestricted keeps restricted items tappable so they can show the pro
        // label, for example isDisabled true with restricted true gives disabled false.
        if (proFeature.isEnabled || proFeature.isRestricted) {
            actionItems.add(
                WallActionItem(
                    wall,
                    undoManager,
                    R.string.objects,
                    R.drawable.ic_bottom_action_bar_objects_free,
                    LayoutStyle.ICON_ABOVE_TEXT,
                    isDisabled && !proFeature.isRestricted,
                    isRestricted = proFeature.isRestricted,
                    proTextRes = if (proFeature.isRestricted) R.string.pro else 0,
                )
            )
            // Unlike the objects item, the slope item carries the R.id.add_roof_slope id together
            // with ItemSelectionType.ITEM_ID.
            actionItems.add(
                WallActionItem(
                    wall,
                    undoManager,
                    R.string.slope,
                    R.drawable.ic_roof_slope_blue,
                    LayoutStyle.ICON_ABOVE_TEXT,
                    isDisabled && !proFeature.isRestricted,
                    R.id.add_roof_slope,
                    proFeature.isRestricted,
                    ItemSelectionType.ITEM_ID,
                    proFeature.isRestricted
                )
            )
        }
    }

    return actionItems
}

/**
 * Opens the add-object sheet when pro is enabled or arbitrary measurement is on in LocalSettings.
 * Every other case, including restricted pro, goes to the in-app purchase overview.
 */
fun WallViewModel.handleObjectsItemTap(){
    if(featureManager.proFeature.isEnabled || LocalSettings.getInstance().isArbitraryMeasurementEnabled ) {
        showRoomObjectBottomSheet(genericObjectDialogType = GenericObjectDialogType.ADD_GENERIC_OBJECT)
    } else {
        toIAPOverviewScreen()
    }
}

/**
 * Suspends, so it must be called from a coroutine. Builds the action bar for the selected wall
 * object, with Duplicate enabled only when the object can be placed again on the current wall.
 */
suspend fun WallViewModel.initWallObjectBottomActionBarItems(objectType: String): List<ActionItem>{
    val wall = getSelectedWall()
    // isPlaceableWallObject is false when there is no selected wall, when canPlaceObjectAction
    // returns null, or when its result holds an error.
    val isPlaceableWallObject = wall?.let { CanPlaceObjectInput(objectType, it)  }?.let {
            canPlaceObjectAction(it)?.getOrNull()
        } ?: false

    val items = mutableListOf<ActionItem>()
    // Universal objects get Rename and Properties, doors get Type and Rotate, and windows get only
    // Type, before the shared Position, Duplicate and Delete actions. An unknown type string
    // yields an empty list.
    when(objectType){
        "universalWallObject" ->{
            items.add(
                ObjectActionItem(
                    R.string.rename_0,
                    R.drawable.ic_edit_item,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.properties_title,
                    R.drawable.ic_bottom_action_bar_settings,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.position_label,
                    R.drawable.ic_distance,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.duplicate_label,
                    R.drawable.ic_duplicate_24x24,
                    LayoutStyle.ICON_ABOVE_TEXT,
                    isDisabled = !isPlaceableWallObject
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.delete_0,
                    R.drawable.ic_icon_delete_red,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
        }
        "door" -> {
            items.add(
                ObjectActionItem(
                    R.string.type,
                    R.drawable.ic_bottom_action_bar_openings,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.rotate,
                    R.drawable.ic_icon_door_rotate_blue,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.position_label,
                    R.drawable.ic_distance,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.duplicate_label,
                    R.drawable.ic_duplicate_24x24,
                    LayoutStyle.ICON_ABOVE_TEXT,
                    isDisabled = !isPlaceableWallObject
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.delete_0,
                    R.drawable.ic_icon_delete_red,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
        }
        "window" -> {
            items.add(
                ObjectActionItem(
                    R.string.type,
                    R.drawable.ic_bottom_action_bar_openings,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.position_label,
                    R.drawable.ic_distance,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.duplicate_label,
                    R.drawable.ic_duplicate_24x24,
                    LayoutStyle.ICON_ABOVE_TEXT,
                    isDisabled = !isPlaceableWallObject
                )
            )
            items.add(
                ObjectActionItem(
                    R.string.delete_0,
                    R.drawable.ic_icon_delete_red,
                    LayoutStyle.ICON_ABOVE_TEXT
                )
            )
        }
    }
    return items
}

/**
 * With no selected object, the name is empty, and that same empty name goes into both objectName
 * and the formatted confirmation message.
 */
fun WallViewModel.initDeleteDialogData(): AlertDialogData {
    val name = selectedObject?.name.orEmpty()

    return AlertDialogData(
        headline = name,
        titleRes = R.string.dialog_deleteOpening,
        content = textResolver.getString(R.string.ensure_deletion_of_x, name),
        primaryBtnRes = R.string.delete_0,
        secondaryBtnRes = R.string.cancel,
        primaryBtnBackgroundTint = R.color.fab_button_colorNormal,
    )
}

/**
 * The first call after shouldReopenBottomSheetAfterInput was cleared only sets the flag again and
 * dismisses the objects sheet. Later calls reopen a sheet that depends on which measurement label
 * was touched.
 */
fun WallViewModel.handleComposeUiOnValueInput() {
    if (!shouldReopenBottomSheetAfterInput) {
        shouldReopenBottomSheetAfterInput = true
        dismissWallObjectsBottomSheetDialog(true)
    } else {
        // The labels on either side of the width or the height open the position sheet. Any other
        // value, including null, reopens the objects sheet.
        when (objectMeasurementType.value) {
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,-> {
                openWallObjectPositionBottomSheetDialog()
            }
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT,
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT-> {
                openWallObjectPositionBottomSheetDialog()
            }
            else -> {
                openWallObjectsBottomSheetDialog()
            }
        }
    }
}

/**
 * Returns a one-entry add-objects sheet for the universal wall object, checked only when type is
 * UNIVERSAL_WALL_OBJECT, under a fixed title.
 */
fun WallViewModel.initGenericObjectsBottomSheetItems(
    type: MMModelType? = null,
    genericObjectDialogType: GenericObjectDialogType
): BottomSheetRoomObjectDialogData {
    val objectIcon = if (type == MMModelType.UNIVERSAL_WALL_OBJECT) {
        R.drawable.ic_universal_wall_object_selected
    } else {
        R.drawable.ic_universal_wall_object_not_selected
    }

    val objectName = R.string.wall_label

    val dialogTitleId = R.string.drawer_addObjects

    val items = mutableSetOf<BottomSheetOpeningTypeItem>()

    items.add(
        BottomSheetOpeningTypeItem(
            textResId = objectName,
            iconResId = objectIcon,
            isSelected = type == MMModelType.UNIVERSAL_WALL_OBJECT
        )
    )

    return BottomSheetRoomObjectDialogData(
        titleRes = dialogTitleId,
        backIconRes = R.drawable.ic_back_24,
        genericObjectDialogType = genericObjectDialogType,
        selectedType = type,
        openingTypes = items
    )
}

/**
 * Returns the launched Job. It does nothing if there is no selected object, selected wall or wall
 * undo manager, or if objectType is empty.
 */
fun WallViewModel.changeWallObjectType(objectType: String): Job {
    return viewModelScope.launch {
        selectedObject?.let { currWallObject ->
            getSelectedWall()?.let { selWall ->
                selWall.undoManager?.let { undoManager ->
                    if (objectType.isNotEmpty()) {
                        // The new name comes from the target kind's repository: a door gets the
                        // next window name from the wall's window reference ids, and a window gets
                        // the next door name. Any other object gets an empty name.
                        val objName = when (currWallObject) {
                            is Door -> {
                                windowRepository.getAutoGeneratedWindowName(selWall.allWindowReferenceIds)
                            }

                            is Window -> {
                                doorRepository.getAutoGeneratedDoorName(selWall.allDoorReferenceIds)
                            }

                            else -> {
                                ""
                            }
                        }
                        // Grouping makes the removal and the re-adding a single undo step. Every
                        // path after this line reaches endUndoGrouping.
                        undoManager.beginUndoGrouping()
                        when (currWallObject) {
                            is Door -> {
                                onRemoveDoorFromWall(
                                    selWall,
                                    currWallObject,
                                    undoManager
                                )
                            }

                            is Window -> {
                                onRemoveWindowFromWall(
                                    selWall,
                                    currWallObject,
                                    undoManager
                                )
                            }
                        }

                        // A failed conversion gives null. The original object is then added
                        // back to the wall and stays selected.
                        val modifiedRoomObject = updateAndGetWallObjectTypeAction(
                            UpdateAndGetWallObjectTypeInput(
                                selWall,
                                objectType,
                                currWallObject,
                                objName
                            )
                        ).fold(
                            success = { it },
                            failure = {
                                Logger.d("Unable to change object type $it")
                                null
                            }
                        )
                        if (modifiedRoomObject != null) {
                            // A successful resize replaces objectSize and the stored size. A failure
                            // only logs, so the converted object keeps whatever size the update action
                            // gave it.
                            resizeNewlyAddedObjectAction(
                                ResizeNewlyAddedObjectInput(
                                    objectType = objectType,
                                    wallObject = modifiedRoomObject
                                )
                            ).fold(success = { wallObjectSize ->
                                modifiedRoomObject.objectSize = wallObjectSize
                                modifiedRoomObject.size = floatArrayOf(wallObjectSize!!.width, wallObjectSize.height)
                            }, failure = {
                                Logger.d("Unable to get object dimensions ${it.message}")
                            })
                        }
                        // A converted object that is neither Door nor Window is not added back to
                        // the wall.
                        val objectToAdd = modifiedRoomObject ?: currWallObject
                        when (objectToAdd) {
                            is Door -> {
                                onAddDoorToWall(selWall, objectToAdd, undoManager)
                            }

                            is Window -> {
                                onAddWindowToWall(selWall, objectToAdd, undoManager)
                            }
                        }
                        undoManager.endUndoGrouping()
                        // Saves the wall and re-publishes it, then selects the converted object
                        // and refreshes the object parameters from it.
                        saveWall(selWall, false)
                        selectedWall.value = selWall
                        selectedObject = objectToAdd
                        updateObjectParameters()
                    }
                }
            }
        }
    }
}

/**
 * Only Window and Door are handled. A null size, or one with a width or height of exactly 0.0, is
 * replaced as a whole by the defaults, so 0.0 x 120.0 becomes the full default width and height.
 */
fun WallViewModel.ensureObjectSizeInitialized() {
    if (selectedObject is Window) {
        if (selectedObject?.objectSize == null || selectedObject?.objectSize?.width == 0f || selectedObject?.objectSize?.height == 0f) {
            selectedObject?.objectSize =
                CGSize(windowDimensions.width, windowDimensions.height)
        }
    } else if (selectedObject is Door) {
        if (selectedObject?.objectSize == null || selectedObject?.objectSize?.width== 0f || selectedObject?.objectSize?.height== 0f) {
            selectedObject?.objectSize =
                CGSize(doorDimensions.width, doorDimensions.height)
        }
    }
}
