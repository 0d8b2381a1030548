/*
 * Ties the adapter's selection mode to the lifetime of the move snackbar. While the snackbar is
 * shown, the adapter turns on showPopup and selectionMode, stores the item's uuid as pendingName
 * and redraws every row. The search bar is hidden when the host is a CanvasListActivity. Dismissal
 * turns both flags off and shows the search bar again, but leaves pendingName set.
 */
package app.canvas

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.util.MoveCanvasSnackbar

class SnackbarCallback(private val canvas: CanvasListAdapter, private val persistable: Persistable) : BaseTransientBottomBar.BaseCallback<MoveCanvasSnackbar>() {
    override fun onShown(transientBottomBar: MoveCanvasSnackbar?) {
        canvas.showPopup = true
        canvas.pendingName = persistable.uuid
        canvas.selectionMode = true
        canvas.notifyDataSetChanged()
        if (canvas.context is CanvasListActivity) {
            canvas.context.setSearchBarVisible(false)
        }
    }

    override fun onDismissed(transientBottomBar: MoveCanvasSnackbar?, event: Int) {
        canvas.showPopup = false
        canvas.selectionMode = false
        canvas.notifyDataSetChanged()
        if (canvas.context is CanvasListActivity) {
            canvas.context.setSearchBarVisible(true)
        }
    }
}
