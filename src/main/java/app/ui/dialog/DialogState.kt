package app.ui.dialog

/** Sealed class representing the state of a dialog in the app. */
sealed class DialogState
