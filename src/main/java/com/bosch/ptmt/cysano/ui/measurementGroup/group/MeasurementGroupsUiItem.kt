/*
 * Holds the state the measurement-groups screen is drawn from: fixed resource ids for section
 * headers and row arrows, plus toolbar data, bottom-panel items and measurements waiting to be
 * exported. The activity exports shareMeasurements when it is non-empty and then resets it to an
 * empty list.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BottomPanelItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

class MeasurementGroupsUiItem(
    val sectionHeaderBackgroundRes: Int = R.color.device_page_grey_bg,
    val groupRowRightArrowRes: Int = R.drawable.ic_arrowgray_right,
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    var bottomPanelItems: Set<BottomPanelItem> = setOf(),
    var shareMeasurements: List<MTMeasurement> = listOf()
) : BaseUiItem()
