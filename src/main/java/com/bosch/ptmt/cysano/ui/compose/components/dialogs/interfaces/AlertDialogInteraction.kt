/*
 * Receives the alert dialog's button taps (ComposeAlertDialog).
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

/**
 * Four tap callbacks, one per dialog control; only the primary button passes the dialog's entity,
 * and that entity may be null.
 */
interface AlertDialogInteraction {

    fun onAlertDialogCloseClicked()

    fun onAlertDialogCancelClicked()

    fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?)

    fun onAlertDialogSecondaryButtonClicked()
}
