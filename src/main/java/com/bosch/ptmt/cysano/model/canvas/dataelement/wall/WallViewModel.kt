package com.bosch.ptmt.cysano.model.canvas.dataelement.wall

import com.bosch.ptmt.cysano.enums.ItemSelectionType as ActionItemId
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.measrOn.R
import kotlinx.coroutines.launch
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import tracking.BucketValue as ValueBucketer
import app.util.MeasureFormatter as Formatter

/**
 * View model for the wall view. Holds the bottom sheet action items and gives access to the stored object dimensions.
 */
class WallViewModel(private val repository: ObjectDimensionRepository) : BaseViewModel() {
    /** True while the wall object sheet is shown; the sheet sets it as it opens and closes. */
    @JvmField
    val isSheetShowing = androidx.databinding.ObservableBoolean(false)

    /**
     * Each init method empties and refills these lists in place, so anything holding a reference
     * sees the new items, not a copy.
     */
    @JvmField
    val bottomSheetActionItems: MutableList<ActionItem> = mutableListOf()
    @JvmField
    val bottomSheetRoofslopeActionItems: MutableList<ActionItem> = mutableListOf()
    @JvmField
    val bottomSheetObjectActionItems: MutableList<ActionItem> = mutableListOf()

    /**
     * Getter for the [ObjectDimensionModel] saved in the local file. The callback is invoked from the view model scope.
     */
    fun getObjectDimensionModelByType(callback: (ObjectDimensionModel) -> Unit, type: String) {
        // If the view model is cleared before the load finishes, the coroutine is cancelled and
        // the callback never runs. viewModelScope runs on the main dispatcher, so the callback
        // does too.
        viewModelScope.launch {
            val model = repository.getDimensionModelFromLocalFile(type)
            callback(model)
        }
    }

    /**
     * Getter for the [FloatArray] of values from the [ObjectDimensionModel] saved in the local file. The callback is invoked from the view model scope.
     */
    fun getObjectDimensionValuesForType(callback: (FloatArray) -> Unit, type: String) {
        viewModelScope.launch {
            val model = repository.getDimensionModelFromLocalFile(type)
            callback(model.defaultValues)
        }
    }

    /**
     * Getter for the [UCSize] of the door and of the window saved in the local file.
     * The callback is invoked from the view model scope.
     */
    fun getUCSizeForDoorAndWindowPlacements(callback: (UCSize, UCSize) -> Unit) {
        viewModelScope.launch {
            // retrieve the default values of both door and window
            val doordefaultValues = repository.getDimensionModelFromLocalFile("door").defaultValues
            val windefaultValues = repository.getDimensionModelFromLocalFile("window").defaultValues
            // Both defaults arrays must hold at least two entries; a shorter array throws inside
            // the coroutine and the callback is never called. Entries 0 and 1 go into UCSize in
            // that order.
            val ucSizedoor = UCSize(doordefaultValues[0], doordefaultValues[1])
            val ucSizewindow = UCSize(windefaultValues[0], windefaultValues[1])
            callback(ucSizedoor, ucSizewindow)
        }
    }

    /**
     * Saves the [ObjectDimensionModel] object in the local file from the view model scope.
     */
    fun saveObjectDimensionModel(objectDimensionModel: ObjectDimensionModel) {
        // Fire and forget: no completion is reported. A save still running when the view model is
        // cleared is cancelled with the scope.
        viewModelScope.launch {
            repository.saveDimensionModelToLocalFile(objectDimensionModel)
        }
    }

    /**
     * Loads the [WallModel] with the given id.
     */
    fun loadWallModel(uuid: String): WallModel? {
        // Unlike the dimension getters, this loads on the calling thread and returns directly.
        return WallModel.load(uuid)
    }

    /**
     * Clears the existing list and adds new items to be displayed on the bottomSheet
     */
    fun initRoofslopeTypeActions() {
        // Clearing first lets this run again without duplicating the buttons.
        this.bottomSheetRoofslopeActionItems.clear()
        // Each roof slope item's id is its RoofSlopeType ordinal, so reordering or inserting enum
        // constants changes the ids these buttons report. The order of the adds is the order
        // shown.
        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_single_height),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.SINGLE_HEIGHT.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_single_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.SINGLE_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_double_height),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.DOUBLE_HEIGHT.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_single_corner_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.SINGLE_CORNER_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_double_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.DOUBLE_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_double_height_double_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_multi_height_multi_corner_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_multi_height_multi_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

        this.bottomSheetRoofslopeActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.roofslope_double_split_slope),
                        iconColor = (R.color.boschWhite),
                        itemId = RoofSlopeType.DOUBLE_SPLIT_SLOPE.ordinal,
                        layoutStyle = LayoutStyle.BUTTON
                ))

    }

    /**
     * Clears the existing list and adds new items to be displayed on the bottomSheet
     */
    fun initSelectedObjectActions() {

        this.bottomSheetObjectActionItems.clear()

        // These items set no id, unlike the roof slope items. Only their title and position tell
        // door and window apart.
        this.bottomSheetObjectActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.ic_icon_door),
                        iconColor = (R.color.boschWhite),
                        textResId = R.string.door,
                        layoutStyle = LayoutStyle.BUTTON
                )
        )

        this.bottomSheetObjectActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.ic_icon_window),
                        iconColor = (R.color.boschWhite),
                        textResId = R.string.window,
                        layoutStyle = LayoutStyle.BUTTON
                )
        )
    }
    
    /**
     * Clears the existing list and adds new items to be displayed on the bottomSheet
     */
    fun initWallViewActivityBottomSheetItems() {
        this.bottomSheetActionItems.clear()

        this.bottomSheetActionItems.add(
            ActionItem(
                iconResId = (R.drawable.ic_icon_door_blue),
                textResId = R.string.add_door,
                itemId = R.id.add_door,
                clickActionType = ActionItemId.ITEM_ID
            )
        )

        this.bottomSheetActionItems.add(
            ActionItem(
                iconResId = (R.drawable.ic_icon_window_blue),
                textResId = R.string.add_window,
                itemId = R.id.add_window,
                clickActionType = ActionItemId.ITEM_ID
            )
        )

        this.bottomSheetActionItems.add(
            ActionItem(
                iconResId = (R.drawable.ic_icon_door_rotate_blue),
                textResId = R.string.rotate_door,
                itemId = R.id.rotate_door,
                clickActionType = ActionItemId.ITEM_ID
            )
        )

        this.bottomSheetActionItems.add(
            ActionItem(
                iconResId = (R.drawable.ic_icon_delete_blue),
                textResId = R.string.delete,
                itemId = R.id.delete,
                clickActionType = ActionItemId.ITEM_ID
            )
        )
    }

    /**
     * Function called to configure the action of WallObjectActions.
     */
    fun wallObjectActions(isDoorAdded: Boolean, isWindowAdded: Boolean, isRoofSlopeEnabled: Boolean) {
        // Door and window items are disabled rather than left out once added, so they always sit
        // at positions 0 and 1. The roof slope item is only ever appended third.
        this.bottomSheetActionItems.clear()

        this.bottomSheetActionItems.add(
            ActionItem(
                iconResId = (R.drawable.ic_icon_door_blue),
                textResId = R.string.add_door,
                isDisabled = isDoorAdded,
                itemId = R.id.add_door,
                clickActionType = ActionItemId.ITEM_ID
            )
        )

        this.bottomSheetActionItems.add(
            ActionItem(
                iconResId = (R.drawable.ic_icon_window_blue),
                textResId = R.string.add_window,
                isDisabled = isWindowAdded,
                itemId = R.id.add_window,
                clickActionType = ActionItemId.ITEM_ID
            )
        )

        if (isRoofSlopeEnabled) {
            this.bottomSheetActionItems.add(
                ActionItem(
                        iconResId = (R.drawable.ic_roof_slope_blue),
                        textResId = R.string.roofSlope_add,
                        itemId = R.id.add_roof_slope,
                        clickActionType = ActionItemId.ITEM_ID
                )
            )
        }

    }

    /**
     * Function to initialize the action items for the door, window or a wall object to be selected and edited.
     * @param isVerticalWall, true if the wall is a vertical wall
     * @param showRotateDoor, true if current door can be rotated
     */
    fun initWallObjectItems(isVerticalWall: Boolean, showRotateDoor: Boolean) {
        // This list is also rebuilt by initWallViewActivityBottomSheetItems and wallObjectActions,
        // so whichever of the three runs last decides its contents.
        bottomSheetActionItems.clear()

        // When rotate is shown it comes first, so delete moves from position 0 to 1. Match items
        // by id rather than by position.
        if (showRotateDoor) {
            bottomSheetActionItems.add(
                ActionItem(
                    iconResId = R.drawable.ic_icon_door_rotate_blue,
                    textResId = R.string.rotate_door,
                    itemId = R.id.rotate_door,
                    clickActionType = ActionItemId.ITEM_ID
                )
            )
        }

        // The delete action is always shown
        bottomSheetActionItems.add(
            ActionItem(
                iconResId = R.drawable.ic_icon_delete_blue,
                textResId = R.string.delete,
                itemId = R.id.delete,
                clickActionType = ActionItemId.ITEM_ID
            )
        )

        //Do not show the action item if the user is editing a vertical wall
        if (!isVerticalWall) {
            bottomSheetActionItems.add(
                ActionItem(
                    iconResId = R.drawable.ic_icon_wall_mode_blue,
                    textResId = R.string.view_wall,
                    itemId = R.id.view_walls,
                    clickActionType = ActionItemId.ITEM_ID
                )
            )
        }
    }

    /**
     * This function takes 4 arguments of type String, Double, Double, Double. String is used to log wall object type.
     * Doubles are used to log height, width, and area values respectively.
     */
    fun trackWallObjectParameters(wallObject: String, height: Double, width: Double, area: Double) {
        // Each call sends three events under "Object Dimension", labelled "<wallObject> - height",
        // "- width" and "- area". The bucket label is prefixed with its unit.
        TrackingHelper.track(
            "Object Dimension",
            AnalyticsEvent(wallObject.plus(" - height"), "meters - ".plus(getRange(0.1, height)), Formatter.formatNumber(height)).data
        )
        TrackingHelper.track(
            "Object Dimension",
            AnalyticsEvent(wallObject.plus(" - width"), "meters - ".plus(getRange(0.1, width)), Formatter.formatNumber(width)).data
        )
        // Area is bucketed in steps of 1.0 against 0.1 for height and width. Its logged value is
        // rounded half up to a whole number, so 2.4 logs 2 and 2.5 logs 3.
        TrackingHelper.track(
            "Object Dimension",
            AnalyticsEvent(wallObject.plus(" - area"), "squareMeters - ".plus(getRange(1.0, area)), Math.round(area).toInt()).data
        )
    }

    /**
     * This is the method to determine the bucket label and index based on the value
     * @param bucketInterval, The size of interval to create the bucket
     * @param value, the value which determines the index of the bucket
     * @return the range of value in String
     */
    private fun getRange(bucketInterval: Double, value: Double): String {
        // A new bucketer is built on every call, so the interval passed in is the only state that
        // affects the label.
        val bucketer = ValueBucketer(bucketInterval)
        return bucketer.format(bucketer.quantize(value))
    }
}
