/*
 * Starts moving a canvas or project once the access policy allows it. From a canvas list activity
 * it shows a move snackbar with target buttons and keeps it as the adapter's pending dialog. From
 * a project list activity it opens the canvas list in view mode, passing the item's UUID and
 * project ID. When the move is not allowed, only demo mode gets feedback.
 */
package app.canvas

import android.content.Intent
import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import app.util.MoveCanvasSnackbar
import app.cysano.listeners.AccessPolicy
import app.cysano.listeners.ModelAction

internal class MoveClickListener(private val persistable: Persistable, private val adapter: CanvasListAdapter, private val actionItem: AccessPolicy, private val isCanvasList: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (actionItem.isAllowed(ModelAction.MOVE)) {
            // Outside the canvas list the adapter enters selection and popup mode, which
            // ItemClickListener reads to open projects in view mode.
            if (isCanvasList) {
                adapter.dismissPopups()
            } else {
                adapter.selectionMode = true
                adapter.showPopup = true
            }
            val context = adapter.context
            if (context is CanvasListActivity) {
                adapter.dismissPopups()
                val moveSnackbar = MoveCanvasSnackbar.make(adapter.coordinatorLayout)
                // The snackbar is kept as the pending dialog so that a later project tap in popup
                // mode can dismiss it.
                adapter.pendingDialog = moveSnackbar
                moveSnackbar.setCanvasName(persistable)
                moveSnackbar.setupButtons(persistable, null, null, false, adapter.projectRepository)
                moveSnackbar.show()
                moveSnackbar.addCallback(SnackbarCallback(adapter, persistable))
            }
            if (context is ProjectListActivity) {
                val intent = Intent(context, CanvasListActivity::class.java)
                intent.putExtra("canvas_uuid", persistable.getUUID())
                intent.putExtra("view", true)
                intent.putExtra("projectId", adapter.projectUuid)
                context.startActivity(intent)
            }
        } else if (actionItem.isDemo()) {
            adapter.showDemoRestrictedSnackbar()
        }
    }
}
