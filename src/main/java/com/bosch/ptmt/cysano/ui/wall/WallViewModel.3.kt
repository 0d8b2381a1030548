/*
 * Manages the data and actions behind a wall editing screen. It reads default door, window and
 * universal wall object dimensions from local files into shared dimension fields, and it reads or
 * saves single dimension models, handing results to callbacks. It also builds the roof slope
 * picker items, mirrors roof slopes and wall object positions, sends measurements as analytics
 * events with bucketed range labels, and opens the subscription screen. objectDimensionRepository
 * is lateinit, so it must be assigned before any method that reads or saves dimensions runs.
 * Otherwise the coroutine fails with UninitializedPropertyAccessException.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.bosch.ptmt.cysano.tealium.BucketHelper
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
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
import com.bosch.ptmt.cysano.ui.wall.undo.mirrorRoofSlope
import com.bosch.ptmt.cysano.utils.mirrorPosition
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The class implements many dialog and input interaction interfaces, so one instance can serve all
 * of them. onMirrorWallObject depends on this, because it passes the instance itself to
 * mirrorPosition.
 */
class WallViewModel : BaseViewModel(), BottomSheetDialogInteraction, WallObjectPlacementInteraction, BottomSheetWallObjectsDialogInteraction, BottomActionBarInteraction, ComposeOrChangeRoomObjectInteraction, BottomSheetWallObjectPositionDialogInteraction, AlertDialogInteraction, BottomSheetWallDetailsDialogInteraction, BottomSheetWallObjectPropertiesDialogInteraction, BoschSwitchRowInteraction, BottomSheetPresentationInteraction, BottomSheetRenameInteraction, BoschTextInputInteraction {

    // Repositories
    internal lateinit var objectDimensionRepository: ObjectDimensionRepository

    
    // ActionItem lists
    val bottomSheetRoofslopeActionItems: MutableList<ActionItem> = mutableListOf()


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
            // Each defaultValues array must hold at least three entries, or indexing throws. The
            // first two entries are passed on unchanged, and only the third is widened to Double
            // to match the Dimensions constructor.
            doorDimensions = Dimensions(doorValues[0], doorValues[1], doorValues[2].toDouble())
            windowDimensions = Dimensions(windowValues[0], windowValues[1], windowValues[2].toDouble())
            universalWallObjectDimensions = Dimensions(universalValues[0], universalValues[1], universalValues[2].toDouble())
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
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_single_height, iconColor = tint, id = RoofSlopeType.SINGLE_HEIGHT.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_single_slope, iconColor = tint, id = RoofSlopeType.SINGLE_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_double_height, iconColor = tint, id = RoofSlopeType.DOUBLE_HEIGHT.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_single_corner_slope, iconColor = tint, id = RoofSlopeType.SINGLE_CORNER_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_double_slope, iconColor = tint, id = RoofSlopeType.DOUBLE_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_double_height_double_slope, iconColor = tint, id = RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_multi_height_multi_corner_slope, iconColor = tint, id = RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_multi_height_multi_slope, iconColor = tint, id = RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
        bottomSheetRoofslopeActionItems.add(ActionItem(icon = R.drawable.roofslope_double_split_slope, iconColor = tint, id = RoofSlopeType.DOUBLE_SPLIT_SLOPE.ordinal, layoutStyle = LayoutStyle.BUTTON))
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
            wallRepository.getDoorRepository(),
            wallRepository.getWindowRepository(),
            wallRepository.getUniversalWallObjectRepository(),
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
        val subItems = mutableListOf<Any>()
        params.forEach { (value, bucketSize, metaTags) ->
            val rangeLabel: String? = getRange(bucketSize, value)
            // The sub item id joins the object name and the metric name with " - ". For an object
            // named "door", the height id is "door - height".
            rangeLabel?.let {
                subItems.add(
                    TealiumHelper.createObjectInfoSubItem(
                        value = value.roundToInt(),
                        range = it,
                        unit = metaTags.second,
                        id = "$wallObject - ${metaTags.first}"
                    )
                )
            }
        }
        // The event is sent even when every metric was dropped, in which case subItems is an empty
        // list.
        TealiumHelper.trackEventObjectInfo(
            objectType = wallObject,
            projectId = uuid,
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
        val subItems = mutableListOf<Any>()
        params.forEach { (value, bucketSize, metaTags) ->
            // define the range
            val rangeLabel: String? = getRange(bucketSize, value)
            // Unlike the wall object version, the id here is the bare metric name, such as
            // "height". The object type is fixed as "wall" in the event below.
            rangeLabel?.let {
                subItems.add(
                    TealiumHelper.createObjectInfoSubItem(
                        value = value.roundToInt(),
                        range = it,
                        unit = metaTags.second,
                        id = metaTags.first
                    )
                )
            }
        }
        TealiumHelper.trackEventObjectInfo(
            objectType = "wall",
            projectId = uuid,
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
}
