package app.ui.dialog

/** Base class representing the state of a dialog in the app. */
abstract class DialogState
