/*
 * Builds the wall-object position sheet (top, bottom, left and right distances) that both the
 * drawing and the wall view models publish through BaseViewModel.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectsDialogData
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.getAssociatedBottomValue
import com.bosch.ptmt.cysano.utils.getAssociatedLeftValue
import com.bosch.ptmt.cysano.utils.getAssociatedRightValue
import com.bosch.ptmt.cysano.utils.getAssociatedTopValue
import com.bosch.ptmt.cysano.utils.updateAssociatedMeasurements

/**
 * Recomputes the object's distances against [wallModel] and publishes one row per side, in the
 * order top, bottom, left, right. The row label resource is what the click callback receives.
 */
fun BaseViewModel.initWallObjectPositionBottomSheetData(
    wallObject: WallObject,
    wallModel: WallModel,
) {
    wallObject.updateAssociatedMeasurements(wallModel = wallModel)
    val baseUnit: BaseUnit = LocalSettings.getInstance().getBaseUnit()
    val decimalPlaces: Int = LocalSettings.getInstance().getDecimalPlaces()
    val format: (Double) -> String = { value ->
        UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
            value,
            true,
            baseUnit.isFraction(),
            baseUnit,
            decimalPlaces
        ) ?: ""
    }
    val items = buildSet {
        add(BottomSheetWallObjectItem(R.string.top_label, format(wallObject.getAssociatedTopValue())))
        add(BottomSheetWallObjectItem(R.string.bottom_label, format(wallObject.getAssociatedBottomValue())))
        add(BottomSheetWallObjectItem(R.string.left_label, format(wallObject.getAssociatedLeftValue())))
        add(BottomSheetWallObjectItem(R.string.right_label, format(wallObject.getAssociatedRightValue())))
    }
    _bottomSheetWallObjectPositionTypeDialogData.value = BottomSheetWallObjectsDialogData(
        uuid = wallObject.getUUID(),
        wallObjectItems = items
    )
}
