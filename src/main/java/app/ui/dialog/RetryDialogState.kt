package app.ui.dialog

/** Retry dialog state. */
object RetryDialogState : DialogState()
