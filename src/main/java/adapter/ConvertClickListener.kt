package adapter

import android.view.View
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Action of the "convert to local" sheet of the home list: type 1 turns the read-only workspace
 * ("workspace") or project with the given uuid into a local, editable one and refreshes the list.
 */
class ConvertClickListener(
    val type: Int,
    val activity: CanvasListActivity,
    val dialog: BottomSheetDialog,
    val entityType: String?,
    val uuid: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        if ("workspace" == entityType) {
            val canvas = CanvasModel.getCanvasModel(uuid)
            canvas.setReadOnly(false)
            canvas.saveUpdatedCanvas(activity.canvasPersistence)
        } else {
            val project = ProjectModel.getProjectModel(uuid)
            project.setReadOnly(false)
            project.saveUpdatedProject(activity.projectPersistence)
        }
        activity.refreshList()
    }
}
