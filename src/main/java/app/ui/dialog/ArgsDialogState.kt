package app.ui.dialog

/**
 * Dialog state with arguments.
 *
 * @param args - The dialog arguments
 */
class ArgsDialogState(
    vararg val args: Any
) : DialogState()
