/*
 * Opens the screen for a tapped list entry. A project entry launches the project list activity,
 * and an editable canvas entry launches the sketch activity, each with its identifiers in intent
 * extras. The entry is looked up again in the adapter's list by the captured position, so the
 * entry's current type decides the action. Read-only canvases and other item types are ignored.
 */
package app.canvas

import android.content.Intent
import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.cysano.ui.activity.SketchActivity

internal class ItemClickListener(private val adapter: CanvasListAdapter, private val position: Int, private val persistable: Persistable) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.items?.get(position)
        if (item is ProjectModel) {
            // In popup mode the pending dialog is closed first, and the project then opens in view
            // mode with the adapter's pending name as the canvas UUID.
            if (adapter.showPopup) {
                adapter.pendingDialog?.dismiss()
            }
            val context = v.context
            val intent = Intent(v.context, ProjectListActivity::class.java)
            intent.putExtra("project_name", persistable.getName())
            intent.putExtra("project_uuid", persistable.getUUID())
            intent.putExtra("project_thumb_url", item.imageFilename)
            if (adapter.showPopup) {
                intent.putExtra("view", true)
                intent.putExtra("canvasuuid", adapter.pendingName)
            } else {
                val currentWorkspaceUuid = adapter.workspaceUuid
                // Outside popup mode, the canvas UUID and project ID are passed only when the
                // adapter has a workspace UUID, and the adapter's context must then be a
                // CanvasListActivity or the cast throws.
                if (currentWorkspaceUuid != null) {
                    if (adapter.selectionMode) {
                        intent.putExtra("view", true)
                    }
                    intent.putExtra("canvasuuid", currentWorkspaceUuid)
                    val adapterContext = adapter.context
                    val canvasListActivity = adapterContext as CanvasListActivity
                    intent.putExtra("projectId", canvasListActivity.projectIdExtra)
                }
            }
            val syncStatuses = adapter.syncStatuses
            // A copy of the sync statuses is passed as an ArrayList, or null when the adapter has
            // none.
            intent.putExtra("canvassynclist", if (syncStatuses != null) ArrayList(syncStatuses) else null)
            context.startActivity(intent)
        } else if (item is CanvasModel && !item.isReadOnly()) {
            val canvasContext = v.context
            val canvasIntent = Intent(v.context, SketchActivity::class.java)
            canvasIntent.putExtra("canvas_name", persistable.getName())
            canvasIntent.putExtra("canvas_uuid", persistable.getUUID())
            // The adapter resolves the canvas's parent project UUID from the persistable.
            canvasIntent.putExtra("project_uuid", adapter.getParentUuid(persistable))
            canvasIntent.putExtra("canvas_position", position)
            canvasContext.startActivity(canvasIntent)
        }
    }
}
