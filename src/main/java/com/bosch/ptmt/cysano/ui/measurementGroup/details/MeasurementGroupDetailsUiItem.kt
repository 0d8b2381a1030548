/*
 * Holds everything one render of the group details screen needs. It has fixed resource ids for the
 * section header and the empty-group image and text. It also has mutable toolbar, bottom panel,
 * rename sheet and bottom sheet data, plus a pending export request that the activity consumes.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BottomPanelItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType

/**
 * shareMeasurements and xlsFileName make up the export request: a non-empty list starts an XLS
 * export when the activity handles the item, and the activity then resets the list to empty. The
 * bottom sheet defaults to the MEASUREMENT type.
 */
class MeasurementGroupDetailsUiItem(
    val sectionHeaderBackgroundRes: Int = R.color.device_page_grey_bg,
    val emptyGroupImageResId: Int = R.drawable.empty_group,
    val emptyGroupTextResId: Int = R.string.group_emptyState,
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    var bottomPanelItems: Set<BottomPanelItem> = emptySet(),
    var bottomSheetRenameData: BaseInputUiItem.BottomSheetRenameData = BaseInputUiItem.BottomSheetRenameData(),
    var bottomSheetDialogData: BottomSheetDialogData = BottomSheetDialogData(type = BottomSheetType.MEASUREMENT),
    var shareMeasurements: List<MTMeasurement> = emptyList(),
    var xlsFileName: String? = null
) : BaseUiItem()
