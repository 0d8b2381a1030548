package app.ui.dialog

/** Dismiss dialog state. */
object DismissDialogState : DialogState()
