package app.ui.dialog

/** Progress state of the dialog. */
object ProgressDialogState : DialogState()
