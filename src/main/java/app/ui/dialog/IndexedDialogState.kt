package app.ui.dialog

/**
 * Dialog state with index selection.
 *
 * @param index - The selected index
 */
class IndexedDialogState(
    val index: Int = 0
) : DialogState()
