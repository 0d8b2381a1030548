/*
 * Deletes a canvas or project entry from a list adapter after it is confirmed in a bottom sheet,
 * then offers undo through a snackbar. A click closes the sheet and removes the row at the
 * captured position. It then branches on whether the label's context is a project list activity or
 * a canvas list activity. While the snackbar shows, the removed persistable is kept as the
 * activity's pending persistable. The undo action gets that persistable and the position to put it
 * back, and the snackbar callback receives the same persistable.
 */
package app.canvas

import android.view.View
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.CustomSnackbar
import app.cysano.listeners.AddItemClickListener
import app.cysano.listeners.ProjectSnackbarCallback
import app.cysano.listeners.CanvasSnackbarCallback

internal class DeleteClickListener(private val dialog: BottomSheetDialog, private val adapter: CanvasListAdapter, private val view: BoschLabel, private val position: Int, private val persistable: Persistable) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        // If a deletion in a project list leaves exactly one item, that item is removed too: with
        // 2 items, deleting one leaves 1, which is then removed, leaving 0.
        if (view.context is ProjectListActivity) {
            adapter.items?.let {
                it.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, it.size)
                if (it.size == 1) {
                    it.removeAt(0)
                    adapter.notifyItemRemoved(0)
                    adapter.notifyItemRangeChanged(0, it.size)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // In a canvas list the filter runs again after removal: when one item remains it runs with
        // an empty query, otherwise the current search query is applied again.
        if (view.context is CanvasListActivity) {
            adapter.items?.removeAt(position)
            adapter.notifyDataSetChanged()
            if (adapter.items?.size == 1) {
                adapter.CanvasListFilter().filter("")
            } else {
                adapter.CanvasListFilter().filter(adapter.searchQuery)
            }
        }
        adapter.dismissPopups()
        val context = view.context
        if (context is CanvasListActivity) {
            val activity = view.context as CanvasListActivity
            val coordinatorLayout = activity.coordinatorLayout
            // Any earlier undo snackbar is dismissed before the new persistable replaces the
            // pending one.
            activity.dismissUndoSnackbar()
            activity.pendingPersistable = persistable
            CustomSnackbar.make(coordinatorLayout, 5000).apply {
                // The snackbar is stored on the activity so that a later deletion can dismiss it.
                activity.undoSnackbar = this
                setBackgroundColor2(activity.resources.getColor(R.color.snack_bar_background))
                setMessage(activity.getString(R.string.x_deleted, persistable.getName()))
                setDefaultTextSize()
                setTextColor2(activity.resources.getColor(com.bosch.ciamsdk.R.color.white))
                setMaxLines2(2)
                setAction(activity.getString(R.string.undo), activity.resources.getColor(com.bosch.ciamsdk.R.color.white), PersistableClickListener(activity, persistable, position))
                addCallback(CanvasSnackbarCallback(activity, persistable))
            }.show()
            return
        }
        if (context is ProjectListActivity) {
            val items = adapter.items
            // When the deletion emptied the list, the no-content layout is shown and the toolbar
            // scroll flags are updated from the activity's own items.
            if (items != null && items.isEmpty()) {
                val activity = view.context as ProjectListActivity
                if (items.size == 0) {
                    activity.noContentLayout.setVisibility(View.VISIBLE)
                    activity.setToolbarScrollFlags(activity.items.isEmpty())
                } else {
                    activity.noContentLayout.setVisibility(View.GONE)
                }
            }
            val activity = view.context as ProjectListActivity
            val coordinatorLayout = activity.coordinatorLayout
            val snackbar = activity.snackbar
            // If an earlier deletion's snackbar is still shown or queued, its pending persistable
            // is passed to onPersistableDeleted before the new one replaces it, so only one
            // deletion waits for undo at a time.
            if (snackbar != null && snackbar.isShownOrQueued()) {
                activity.onPersistableDeleted(activity.pendingPersistable)
                activity.pendingPersistable = null
            }
            activity.pendingPersistable = persistable
            CustomSnackbar.make(coordinatorLayout, 5000).apply {
                activity.snackbar = this
                setBackgroundColor2(activity.resources.getColor(R.color.snack_bar_background))
                setMessage(activity.getString(R.string.x_deleted, persistable.getName()))
                setDefaultTextSize()
                setTextColor2(activity.resources.getColor(com.bosch.ciamsdk.R.color.white))
                setMaxLines2(2)
                setAction(activity.getString(R.string.undo), activity.resources.getColor(com.bosch.ciamsdk.R.color.white), AddItemClickListener(activity, persistable, position))
                addCallback(ProjectSnackbarCallback(activity, persistable))
            }.show()
        }
    }
}
