/*
 * Activates the voucher held in uiItem through promotionRepository. On failure it hides the
 * progress bar, republishes uiItem and shows the invalid voucher dialog.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

// Returns true when voucher activation failed and the invalid voucher dialog was shown.
internal suspend fun SubscriptionConfirmationViewModel.didAlreadyReturn(code: String): Boolean {
    // The code parameter only feeds the log calls, and a null voucherCode is sent as an empty
    // string.
    when (val result = promotionRepository.activateVoucher(uiItem.voucherCode.orEmpty())) {
        is Ok -> {
            logActivateCodeSuccess(code)
        }
        is Err -> {
            logActivateCodeError(code, result.error)
            uiItem.apply {
                shouldShowProgressBar = false
                _modelLiveData.postValue(ResultUiModel(uiItem))
                showInvalidVoucherCodeDialog()
            }
            return true
        }
    }
    return false
}
