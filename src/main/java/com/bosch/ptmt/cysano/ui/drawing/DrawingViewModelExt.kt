/*
 * Extension functions on DrawingViewModel that build the bottom-sheet and action-bar contents for
 * a selected door, window or universal wall object, and that swap a selected door for a window or
 * back. The dialog builders read the view model's current selection and its formatted dimension
 * strings. initWallObjectsBottomSheetData publishes its result into
 * _bottomSheetWallObjectsDialogData, while the other builders return their data to the caller.
 * changeWallObjectType needs selectedObject, selectedWallModel and undoManager to be set before it
 * is called. It removes the old object, creates and resizes the replacement, and adds it back
 * inside one undo group, then saves the wall and reselects the new object.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.ObjectActionItem
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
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
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.sketch.calculateHeight
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun DrawingViewModel.initWallObjectsBottomSheetData(
    type: String,
    name: String
) {
    // The label resource is discarded and only the model type is kept; an unrecognised type string
    // returns before anything is written, so the previously published dialog data stays unchanged.
    val (_, modelType) = when (type) {
        "window" -> R.string.window_label to MMModelType.WINDOW
        "door" -> R.string.door_label to MMModelType.DOOR
        "universalWallObject" -> R.string.wallObject_label to MMModelType.UNIVERSAL_WALL_OBJECT
        else -> return
    }
    // The measured flags come from whether the selected object has a non-null width, height or
    // depth, so with no selected object all three are false and every row gets the approximate
    // icon.
    _bottomSheetWallObjectsDialogData.value = BottomSheetWallObjectsDialogData(
        wallObjectType = modelType,
        title = name,
        wallObjectItems = createWallObjectDialogItems(
            selectedObject?.width != null,
            selectedObject?.height != null,
            selectedObject?.depth != null,
            isWidthDisproportional,
            isHeightDisproportional
        )
    )
}

/**
 * Builds four rows in the fixed order width, height, depth, area; buildSet keeps insertion order,
 * and each row has a distinct text resource, so none collapse as duplicates.
 */
internal fun DrawingViewModel.createWallObjectDialogItems(
    hasMeasuredWidth: Boolean,
    hasMeasuredHeight: Boolean,
    hasMeasuredDepth: Boolean,
    isWidthDisproportional: Boolean,
    isHeightDisproportional: Boolean
): Set<BottomSheetWallObjectItem> = buildSet {

    // A disproportional width is wrapped in brackets, for example "[1.20 m]", or "[]" when
    // objectWidth is null; otherwise the plain string or an empty string is shown.
    add(
        BottomSheetWallObjectItem(
            textLabelRes = R.string.width,
            textValue = if (isWidthDisproportional) "[${objectWidth ?: ""}]" else objectWidth ?: "",
            measurementStatusIconRes = if (isWidthDisproportional) {
                // A disproportional dimension gets icon resource 0 instead of either the complete
                // or the approximate marker, so the measured flag is ignored for that row.
                0
            } else {
                if (hasMeasuredWidth) {
                    R.drawable.ic_complete
                } else {
                    R.drawable.ic_approximate
                }
            }
        )
    )

    // Same rules as the width row, driven by objectHeight, isHeightDisproportional and
    // hasMeasuredHeight.
    add(
        BottomSheetWallObjectItem(
            textLabelRes = R.string.height,
            textValue = if (isHeightDisproportional) "[${objectHeight ?: ""}]" else objectHeight ?: "",
            measurementStatusIconRes = if (isHeightDisproportional) {
                0
            } else {
                if (hasMeasuredHeight) {
                    R.drawable.ic_complete
                } else {
                    R.drawable.ic_approximate
                }
            }
        )
    )

    // Depth has no disproportional case, so its value is never bracketed and its icon depends only
    // on whether depth was measured.
    add(
        BottomSheetWallObjectItem(
            textLabelRes = R.string.depth_label,
            textValue = objectDepth ?: "",
            measurementStatusIconRes = if (hasMeasuredDepth) {
                R.drawable.ic_complete
            } else {
                R.drawable.ic_approximate
            }
        )
    )

    // Area counts as complete only when both width and height were measured; for example, a
    // measured width with an unmeasured height still gives the approximate icon. This row also
    // passes 0 as its action icon.
    add(
        BottomSheetWallObjectItem(
            textLabelRes = R.string.area,
            textValue = objectAreaValue ?: "",
            editIconRes = 0,
            measurementStatusIconRes = if (hasMeasuredHeight && hasMeasuredWidth) {
                R.drawable.ic_complete
            } else {
                R.drawable.ic_approximate
            }
        )
    )
}

/**
 * Builds the door/window choice sheet, used both for adding an opening and for switching an
 * existing opening's type.
 */
internal fun DrawingViewModel.initOpeningsBottomSheetItems(
    type: MMModelType? = null, genericObjectDialogType: GenericObjectDialogType
): BottomSheetRoomObjectDialogData {
    // The options are disabled only when the sketch height computes to exactly 0.0f; a null
    // currentSketch compares null with 0.0f, which is false, so the options stay enabled.
    val disableDoorObject = currentSketch?.calculateHeight() == 0.0f
    // The selected icon wins over the disabled icon, so an object that is already a door still
    // shows as selected when the height is zero.
    val doorOptionIconRes = when {
        type == MMModelType.DOOR -> R.drawable.ic_door_option_selected
        disableDoorObject -> R.drawable.ic_door_option_disabled
        else -> R.drawable.ic_door_option
    }

    val windowOptionIconRes = when {
        type == MMModelType.WINDOW -> R.drawable.ic_window_option_selected
        disableDoorObject -> R.drawable.ic_window_option_disabled
        else -> R.drawable.ic_window_option
    }

    // Door and window share the same disable flag, so they are always enabled or disabled
    // together.
    val dialogItems = buildSet {
        add(
            BottomSheetOpeningTypeItem(
                textResId = R.string.door_label,
                iconResId = doorOptionIconRes,
                isSelected = type == MMModelType.DOOR,
                isDisabled = disableDoorObject
            )
        )
        add(
            BottomSheetOpeningTypeItem(
                textResId = R.string.window_label,
                iconResId = windowOptionIconRes,
                isSelected = type == MMModelType.WINDOW,
                isDisabled = disableDoorObject
            )
        )
    }
    // Only the switch-opening-type mode gets the opening-type title and a back icon; every other
    // mode gets the add-openings title and icon resource 0.
    return BottomSheetRoomObjectDialogData(
        titleRes = if (genericObjectDialogType == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            R.string.opening_type
        } else {
            R.string.drawer_addOpenings
        },
        backIconRes = if (genericObjectDialogType == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            R.drawable.ic_back_24
        } else {
            0
        },
        selectedType = type,
        openingTypes = dialogItems,
        genericObjectDialogType = genericObjectDialogType
    )
}

/**
 * Builds the sheet for choosing between a universal room object and a universal wall object.
 */
internal fun DrawingViewModel.initGenericObjectsBottomSheetItems(
    type: MMModelType? = null, genericObjectDialogType: GenericObjectDialogType
): BottomSheetRoomObjectDialogData {
    // The same zero-height rule as the openings sheet disables only the wall option; the room
    // option is never disabled.
    val disableDoorObject = currentSketch?.calculateHeight() == 0.0f


    val wallOptionIconRes = when {
        type == MMModelType.UNIVERSAL_WALL_OBJECT -> R.drawable.ic_universal_wall_object_selected
        disableDoorObject -> R.drawable.ic_universal_wall_object_disabled
        else -> R.drawable.ic_universal_wall_object_not_selected
    }

    val roomOptionIconRes = when {
        type == MMModelType.UNIVERSAL_ROOM_OBJECT -> R.drawable.ic_universal_room_object_selected
        else -> R.drawable.ic_universal_room_object_not_selected
    }
    val dialogItems = buildSet {
        // The room option is added first, and only when the local setting enables room objects, so
        // the sheet can contain just the wall option.
        if (LocalSettings.getInstance().isRoomObjectEnabled) {
            add(
                BottomSheetOpeningTypeItem(
                    textResId = R.string.room_label,
                    iconResId = roomOptionIconRes,
                    isSelected = type == MMModelType.UNIVERSAL_ROOM_OBJECT
                )
            )
        }
        add(
            BottomSheetOpeningTypeItem(
                textResId = R.string.wall_label,
                iconResId = wallOptionIconRes,
                isSelected = type == MMModelType.UNIVERSAL_WALL_OBJECT,
                isDisabled = disableDoorObject
            )
        )
    }
    return BottomSheetRoomObjectDialogData(
        titleRes = R.string.drawer_addObjects,
        selectedType = type,
        openingTypes = dialogItems,
        genericObjectDialogType = genericObjectDialogType
    )
}

/**
 * Suspends while canPlaceObjectAction checks whether another object of this type fits on the
 * selected wall, then builds the action bar for that type.
 */
internal suspend fun DrawingViewModel.initWallObjectBottomActionBarItems(
    objectType: String
): List<ObjectActionItem> {
    // A missing wall model or an error result both give false, and the duplicate items below
    // receive !copy as their fourth argument.
    val copy = selectedWallModel?.let { wallModel ->
        canPlaceObjectAction.invoke(CanPlaceObjectInput(objectType, wallModel))
    }?.getOrNull() ?: false
    return buildList {
        // An unrecognised objectType matches no branch and yields an empty list.
        when (objectType) {
            "window" -> {
                add(
                    ObjectActionItem(
                        R.string.view_wall, R.drawable.ic_bottom_action_bar_wall,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.type, R.drawable.ic_bottom_action_bar_openings,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.position_label, R.drawable.ic_distance,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.duplicate_label, R.drawable.ic_duplicate_24x24,
                        LayoutStyle.ICON_ABOVE_TEXT, !copy
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.delete_0, R.drawable.ic_icon_delete_red,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
            }

            "door" -> {
                add(
                    ObjectActionItem(
                        R.string.view_wall, R.drawable.ic_bottom_action_bar_wall,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.type, R.drawable.ic_bottom_action_bar_openings,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                // Doors differ from windows only by this rotate action, placed between type and
                // position.
                add(
                    ObjectActionItem(
                        R.string.rotate, R.drawable.ic_icon_door_rotate_blue,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.position_label, R.drawable.ic_distance,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.duplicate_label, R.drawable.ic_duplicate_24x24,
                        LayoutStyle.ICON_ABOVE_TEXT, !copy
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.delete_0, R.drawable.ic_icon_delete_red,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
            }

            "universalWallObject" -> {
                // Universal wall objects get rename and properties in place of the view-wall and
                // type actions used by doors and windows.
                add(
                    ObjectActionItem(
                        R.string.rename_0, R.drawable.ic_edit_item, LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.properties_title, R.drawable.ic_bottom_action_bar_settings,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.position_label, R.drawable.ic_distance,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.duplicate_label, R.drawable.ic_duplicate_24x24,
                        LayoutStyle.ICON_ABOVE_TEXT, !copy
                    )
                )
                add(
                    ObjectActionItem(
                        R.string.delete_0, R.drawable.ic_icon_delete_red,
                        LayoutStyle.ICON_ABOVE_TEXT
                    )
                )
            }
        }
    }
}

/**
 * Falls back to an empty string for both the subtitle and the formatted title when nothing is
 * selected.
 */
internal fun DrawingViewModel.initDeleteDialogData() = AlertDialogData(
    headline = selectedObject?.name ?: "",
    titleRes = R.string.dialog_deleteOpening,
    content = textResolver.getString(
        R.string.ensure_deletion_of_x,
        selectedObject?.name ?: ""
    ),
    primaryBtnRes = R.string.delete_0,
    secondaryBtnRes = R.string.cancel,
    primaryBtnBackgroundTint = R.color.fab_button_colorNormal
)

/**
 * Launched in viewModelScope and returns the Job; a missing selected object, wall model or undo
 * manager, or an empty objectType, ends the coroutine before anything changes.
 */
internal fun DrawingViewModel.changeWallObjectType(objectType: String): Job =
    viewModelScope.launch {
        val existingWallObject = selectedObject ?: return@launch
        val wallModel = selectedWallModel ?: return@launch
        val undoManager = undoManager ?: return@launch
        if (objectType.isEmpty())
            return@launch

        // A door becomes a window and vice versa, so the name comes from the other type's numbering
        val isDoor = existingWallObject is Door
        // A selected object that is neither a door nor a window gets an empty auto name.
        val updatedAutoName = if (isDoor) {
            windowRepository.getAutoGeneratedWindowName(wallModel.allWindowReferenceIds)
        } else {
            if (existingWallObject is Window) {
                val referenceIds = wallModel.allDoorReferenceIds
                doorRepository.getAutoGeneratedDoorName(referenceIds)
            } else {
                ""
            }
        }

        // Grouping makes the removal of the old object and the addition of the new one undo as a
        // single step; the group is closed on every path after this point.
        undoManager.beginUndoGrouping()

        // The old object is removed from the wall before the type update runs, so the replacement
        // is created on a wall that no longer holds the original.
        if (isDoor) {
            onRemoveDoorFromWall(wallModel, existingWallObject as Door, undoManager)
        } else if (existingWallObject is Window) {
            onRemoveWindowFromWall(wallModel, existingWallObject, undoManager)
        }

        val updateEvent = updateAndGetWallObjectTypeAction.invoke(
            UpdateAndGetWallObjectTypeInput(
                type = objectType,
                selectedWallObject = existingWallObject,
                wallModel = wallModel,
                updatedObjectName = updatedAutoName
            )
        )
        // A failed type update yields null, so nothing is added back, but the undo group is still
        // closed, the wall saved and selectedObject set to null.
        val newWallObject = when (updateEvent) {
            is Ok -> updateEvent.value as WallObject
            is Err -> null
        }

        newWallObject?.let {
            // A resize failure is only logged, and the new object keeps the size returned by the
            // type update.
            val objectSizeResult = resizeNewlyAddedObjectAction.invoke(
                ResizeNewlyAddedObjectInput(
                    objectType = objectType,
                    wallObject = it
                )
            )
            when (objectSizeResult) {
                is Ok -> (objectSizeResult.value as CGSize).let {
                    newWallObject.objectSize = it
                    // The stored size, which a reload draws, follows it.
                    newWallObject.size = floatArrayOf(it.width, it.height)
                }
                is Err -> {
                    Logger.d("Unable to get object dimensions ${objectSizeResult.error.message}")
                }
            }
        }
        // Only a Door or Window result is added back to the wall; any other wall object type is
        // left off the wall.
        when (newWallObject) {
            is Door -> onAddDoorToWall(wallModel, newWallObject, undoManager)
            is Window -> onAddWindowToWall(wallModel, newWallObject, undoManager)
            else -> {}
        }
        undoManager.endUndoGrouping()
        saveWall(wallModel, false)

        // The selection is repointed at the wall and the replacement object before
        // updateObjectParameters runs.
        selectedWallModel = wallModel
        selectedObject = newWallObject
        updateObjectParameters()
    }
