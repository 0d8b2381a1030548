/*
 * Fixed set of string resource IDs for the title, the two switch labels and the description; the
 * two label IDs also act as the keys in boschSwitchRowTap.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class MeasurementPopupSettingsData(
    @StringRes val title: Int = R.string.settings_popup,
    @StringRes val showMeasurementPopupLabel: Int = R.string.measurement_showPopup,
    @StringRes val enableVoiceOutputLabel: Int = R.string.measurement_enableVoiceOutput,
    @StringRes val descriptionText: Int = R.string.measurement_customise,
)
