package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel

/**
 * @param titleRes is the value to show title text
 * @param doneBtnRes is the value to show done button text
 * @param infoMessageRes is the value to show message text
 */
data class InputDialogData(val titleRes: Int = 0,
                           val doneBtnRes: Int = R.string.done,
                           val infoMessageRes: Int = 0,
                           val boschNumericInputData: BaseInputUiItem.BoschNumericInputData? = null,
                           val boschFractionInputData: BaseInputUiItem.BoschFractionInputData? = null,
                           val devicePageModel: DevicePageModel? = null)
