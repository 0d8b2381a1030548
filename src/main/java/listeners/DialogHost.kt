package listeners

import androidx.fragment.app.FragmentManager
import dialogcontent.PlanDialogData
import plandialog.PlanDialogFragment

/**
 * A list screen that hosts the create sheet and the plan dialogs.
 */
interface DialogHost {
    /** Position 0 creates a project, 1 a workspace. */
    fun onDrawerItemSelected(position: Int)

    fun onProjectCreateCancelled()

    /** The "new workspace" tile was tapped. */
    fun onTileSelected()

    fun getSupportFragmentManager(): FragmentManager

    /**
     * Shows the plan dialog with the given id, unless one with that id is already shown.
     */
    fun showDialog(data: PlanDialogData, id: Int, listener: PlanDialogFragment.Listener) {
        val manager = getSupportFragmentManager()
        if (manager.findFragmentByTag(PlanDialogFragment.tag(id)) != null || manager.isStateSaved) {
            return
        }
        val dialog = PlanDialogFragment.newInstance(data)
        dialog.listener = listener
        dialog.show(manager, PlanDialogFragment.tag(id))
    }

    /**
     * Closes the plan dialogs (ids 1 to 3) that are shown.
     */
    fun dismissDialogs() {
        val manager = getSupportFragmentManager()
        for (id in 1..3) {
            val dialog = manager.findFragmentByTag(PlanDialogFragment.tag(id)) as? PlanDialogFragment
            dialog?.dismissAllowingStateLoss()
        }
    }
}
