/*
 * Holds the state for the settings screen: toolbar data passed through the constructor, plus
 * settings, days and time-interval section data that each start from their own default instance.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings

import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

class MeasurementGroupSettingsDataUiItem(
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
) : BaseUiItem() {
    var measurementGroupSettingsData: MeasurementGroupSettingsData = MeasurementGroupSettingsData()
    var daysSectionData: DaysSectionData = DaysSectionData()
    var timeIntervalsSectionData: TimeIntervalsSectionData = TimeIntervalsSectionData()
}
