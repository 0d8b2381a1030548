/*
 * Mutable UI state holder: the view model replaces the toolbar data on resume, while the settings
 * labels keep their default resource IDs.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup

import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

class MeasurementPopupDataUiItem(
    meonToolbarData: MeonToolbarData = MeonToolbarData(),
) : BaseUiItem() {
    var meonToolbarData: MeonToolbarData = meonToolbarData
    var measurementPopupSettingsData: MeasurementPopupSettingsData = MeasurementPopupSettingsData()
}
