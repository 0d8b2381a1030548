package app.callback

import androidx.appcompat.app.AlertDialog

/** Receives the new checked state of a check box. */
interface CheckedCallback {
    fun onChecked(checked: Boolean)

    /** The dialog holding the check box was confirmed; does nothing unless overridden. */
    fun onConfirm(dialog: AlertDialog) {
    }
}
