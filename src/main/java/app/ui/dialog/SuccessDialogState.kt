package app.ui.dialog

/** Success state of the dialog. */
object SuccessDialogState : DialogState()
