/*
 * Drives the wall screen: it opens and closes the wall details, wall object and object properties
 * bottom sheets and keeps the bottom action bar, sheet height and selected measurement label in
 * step with them. Before a sheet opens, any conflicting sheet is dismissed, so at most one of
 * these panels is active at a time. The sheet data flows, the action bar items and the measurement
 * type are state inherited from BaseViewModel and shared by all the open and dismiss methods. Area
 * values are formatted for display here, while raw values go to tracking.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationBase
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationOption
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectPropertiesDialogData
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
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Implements the interaction interfaces of every dialog, bar and input on this screen, so the view
 * model itself is passed as the interaction when sheet data and action bar items are built.
 */
class WallViewModel : BaseViewModel(),
    BottomSheetDialogInteraction,
    WallObjectPlacementInteraction,
    BottomActionBarInteraction,
    AlertDialogInteraction,
    BoschSwitchRowInteraction,
    BoschTextInputInteraction,
    ComposeOrChangeRoomObjectInteraction,
    BottomSheetWallObjectsDialogInteraction,
    BottomSheetWallObjectPositionDialogInteraction,
    BottomSheetWallDetailsDialogInteraction,
    BottomSheetWallObjectPropertiesDialogInteraction,
    BottomSheetRenameInteraction,
    BottomSheetPresentationInteraction{

    /**
     * Height cap for the wall objects sheet; 0 means no cap has been captured yet, and no code in
     * this file clears it once set.
     */
    private var wallObjectBottomSheetSafeHeight: Int = 0

    /**
     * Must be assigned before openWallDetailsBottomSheetDialog runs, or reading a lateinit
     * property throws UninitializedPropertyAccessException; a null value makes that method do
     * nothing.
     */
    private lateinit var selectedWall: MutableStateFlow<WallModel?>
    private var selectedObject: WallObject? = null
    private val _bottomSheetWallDetailsDialogData = MutableStateFlow<BottomSheetWallDetailsDialogData?>(value = null)
    /**
     * Placeholder text for areas that have no value; like selectedWall, it must be assigned before
     * the wall details sheet is opened.
     */
    private lateinit var dashChar: String
    /**
     * Set back to false whenever the wall objects sheet is dismissed with a selection reset.
     */
    internal var shouldReopenBottomSheetAfterInput = false

    /**
     * Does nothing without a selected wall; otherwise it closes the other sheets, then builds the
     * action bar and the sheet data from the wall's formatted areas.
     */
    override fun openWallDetailsBottomSheetDialog() {
        selectedWall.value?.let { wall ->
            if (getBottomSheetWallObjectsDialogData().value != null) {
                dismissWallObjectsBottomSheetDialog(true)
            }
            dismissRoomObjectBottomSheet(shouldComposeComponent = null, shouldResetSelectedObject = false)

            _shouldShowBottomActionBar.value = true
            // The add sketch button is disabled when the measured height is missing or not
            // positive, for example null, 0.0 or -1.0.
            _bottomActionBarItems.value = initWallDetailsBottomActionBarItems(
                interaction = this,
                shouldDisableAddSketchBtn = (wall.mtMeasurementHeight?.value ?: 0.0) <= 0.0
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
                interaction = this,
                wallNetArea = netArea,
                wallGrossArea = grossArea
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
            area,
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
        if (getBottomSheetWallObjectsDialogData().value != null) {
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
                getSelectedObject()?.uuid?.let { uuid ->
                    uuid == getBottomSheetWallObjectsDialogData().value?.uuid
                } ?: false
            if (getBottomSheetWallObjectsDialogData().value != null && !uuidsEqual) {
                dismissWallObjectsBottomSheetDialog(true)
            }

            if (getBottomSheetWallObjectPositionTypeDialogData().value != null) {
                dismissWallObjectPositionBottomSheetDialog(resetSelectedObject = false)
            }
            if (getBottomSheetRoomObjectDialogData().value != null) {
                dismissRoomObjectBottomSheet(shouldComposeComponent = null, shouldResetSelectedObject = false)
            }
            if (getBottomSheetWallDetailsDialogData().value != null) {
                dismissWallDetailsBottomSheetDialog()
            }
            // The other sheets have already been closed, so a missing selection leaves no sheet
            // open rather than a stale one.
            val selectedObject = getSelectedObject() ?: return@launch
            _shouldShowBottomActionBar.value = true
            _objectMeasurementType.value = MeasurementLabelTouchPosition.NONE
            _bottomActionBarItems.value = initWallObjectBottomActionBarItems(
                interaction = this@WallViewModel,
                modelType = selectedObject.modelType ?: ""
            )
            initWallObjectsBottomSheetData(
                interaction = this@WallViewModel,
                modelType = selectedObject.modelType,
                wallObjectName = selectedObject.name ?: "",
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
        return getBottomSheetRoomObjectDialogData().value == null &&
                getBottomSheetWallObjectPositionTypeDialogData().value == null &&
                getAlertDialogData().value == null && getObjectMeasurementType().value != MeasurementLabelTouchPosition.OBJECT_WIDTH &&
                getObjectMeasurementType().value != MeasurementLabelTouchPosition.OBJECT_HEIGHT &&
                getObjectMeasurementType().value != MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH &&
                getObjectMeasurementType().value != MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT &&
                getObjectMeasurementType().value != MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH &&
                getObjectMeasurementType().value != MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH &&
                getObjectMeasurementType().value != MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT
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

}
