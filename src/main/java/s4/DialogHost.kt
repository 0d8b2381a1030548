package s4

/**
 * The project screen as host of the "new workspace" sheet.
 */
interface DialogHost {
    /** Index 0 creates a workspace. */
    fun onWorkspaceOptionSelected(index: Int)

    fun onProjectCreateCancelled()

    /** The "new workspace" tile was tapped. */
    fun onDataChanged()
}
