package app.ui.dialog

/** Loading dialog state. */
object LoadingDialogState : DialogState()
