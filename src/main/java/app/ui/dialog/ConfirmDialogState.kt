package app.ui.dialog

/** Confirm dialog state. */
object ConfirmDialogState : DialogState()
