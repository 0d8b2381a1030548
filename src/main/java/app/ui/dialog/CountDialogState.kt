package app.ui.dialog

/**
 * Dialog state with count value.
 *
 * @param count - The count value
 */
class CountDialogState(
    val count: Int = 0
) : DialogState()
