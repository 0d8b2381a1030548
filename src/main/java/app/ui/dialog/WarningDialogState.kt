package app.ui.dialog

/** Warning state of the dialog. */
object WarningDialogState : DialogState()
