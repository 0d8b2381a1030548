package s4

/**
 * The project screen as host of the "new workspace" sheet. It is also the host the options sheet
 * (app.ui.OptionsBottomSheetFragment) reports to, so the sheet's callbacks are answered here: a
 * closed sheet cancels the creation, and its one option (index 0) creates a workspace.
 */
interface DialogHost : app.listeners.DialogHost {
    /** Index 0 creates a workspace. */
    fun onWorkspaceOptionSelected(index: Int)

    fun onProjectCreateCancelled()

    /** The "new workspace" tile was tapped. */
    fun onDataChanged()

    override fun onBottomSheetDetached() = onProjectCreateCancelled()

    override fun onOptionClicked() = onWorkspaceOptionSelected(0)

    /** The photo options are only offered on a sketch element's sheet, never on this screen. */
    override fun onRemovePhoto() {}

    /** The photo options are only offered on a sketch element's sheet, never on this screen. */
    override fun onAttachPicture(canvasId: String?) {}
}
