package app.ui.dialog

/** Cancel dialog state. */
object CancelDialogState : DialogState()
