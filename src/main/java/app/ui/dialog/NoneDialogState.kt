package app.ui.dialog

/** No dialog state. */
object NoneDialogState : DialogState()
