package app.ui.dialog

/**
 * Dialog state with boolean flag.
 *
 * @param flag - The flag value
 */
class FlagDialogState(
    val flag: Boolean = false
) : DialogState()
