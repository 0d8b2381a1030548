/*
 * Only refreshes the client name heading when client details are dismissed.
 */
package com.bosch.ptmt.cysano.ui.project

internal fun ProjectViewModel.applyClientDetailsDismiss() {
    updateClientNameHeading()
}
