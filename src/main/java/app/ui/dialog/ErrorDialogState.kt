package app.ui.dialog

/** Error state of the dialog. */
object ErrorDialogState : DialogState()
