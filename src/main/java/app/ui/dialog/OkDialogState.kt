package app.ui.dialog

/** Ok dialog state. */
object OkDialogState : DialogState()
