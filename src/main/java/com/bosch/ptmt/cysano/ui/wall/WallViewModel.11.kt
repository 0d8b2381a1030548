/*
 * Applies edited measurements from the wall view to a wall object, such as a window or door, and
 * rebuilds the strings shown for its size. updateWallObjectMeasurements is the entry point. It
 * sends the touched label to one private updater, which writes the number and the MTMeasurement
 * onto the object. The updater then either lets the WallModel recompute the related offsets or
 * leaves the existing offsets fixed. Afterwards the object is stored as selectedObject and
 * updateObjectParameters formats width, height, depth and area from it, using LocalSettings.
 * Objects on the wall are flagged for redrawing unless the measurement was dropped.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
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
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import kotlinx.coroutines.launch

/**
 * View model behind the wall screen that implements many dialog, bottom bar and input interaction
 * interfaces; the private fields below hold formatted values for the currently selected wall
 * object.
 */
class WallViewModel : BaseViewModel(), BottomSheetDialogInteraction,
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


    /**
     * Written by updateObjectParameters: true when BracketsUtil reports that the drawn size and
     * the measured value differ, in which case the measured value is the one formatted.
     */
    private var isHeightDisproportional = false
    private var isWidthDisproportional = false
    /**
     * Formatted area, depth, height and width strings; all four are rewritten together on every
     * updateObjectParameters call and stay null until the first call.
     */
    private var objectAreaValue: String? = null
    private var objectDepth: String? = null
    private var objectHeight: String? = null
    private var objectWidth: String? = null
    /**
     * Object the formatted fields describe; updateWallObjectMeasurements assigns it before
     * updateObjectParameters reads it, and while it is null every size formats as 0.0.
     */
    private var selectedObject: WallObject? = null


    private fun onCloseDeleteDialog() {
        // Runs in viewModelScope, so the work is cancelled with the view model; it hides the
        // alert, then rebuilds the bottom bar and bottom sheet for the selected object's type,
        // passing an empty type and name and a null uuid when nothing is selected.
        viewModelScope.launch {
            _shouldShowAlertDialog.value = false
            _bottomActionBarItems.value = initWallObjectBottomActionBarItems(
                getSelectedObject()?.modelType ?: ""
            )
            initWallObjectsBottomSheetData(
                getSelectedObject()?.modelType ?: "",
                getSelectedObject()?.name ?: "",
                getSelectedObject()?.uuid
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
                    wObject.redrawWallObject = true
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
        val wallLength = (currentWall.allPoints[2].cgPointF.x - currentWall.allPoints[0].cgPointF.x) /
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
                currentWall.wallObjects.forEach { it.redrawWallObject = true }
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
        val wallLength = (currentWall.allPoints[2].cgPointF.y - currentWall.allPoints[3].cgPointF.y) /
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
                currentWall.wallObjects.forEach { it.redrawWallObject = true }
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
                currentWall.wallObjects.forEach { it.redrawWallObject = true }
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
        val width = selectedObject?.objectSize?.width ?: 0.0
        val height = selectedObject?.objectSize?.height ?: 0.0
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
