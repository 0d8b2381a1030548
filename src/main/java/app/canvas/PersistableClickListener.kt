/*
 * Handles clicks for canvas list entries in one of two modes, chosen by constructor: opening a
 * project or sketch from a CanvasListAdapter, or undoing a deletion in CanvasListActivity. The two
 * constructors differ only in owner type and argument order, and each stores kind so onClick can
 * cast owner back.
 */
package app.canvas

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.ProjectNavigation
import app.navigation.SketchNavigation
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity

/**
 * ClickListener to open a persistable or to restore a deleted one.
 */
class PersistableClickListener : View.OnClickListener {

    private val owner: Any
    private val position: Int
    private val kind: Int
    private val persistable: Persistable

    constructor(adapter: CanvasListAdapter, position: Int, persistable: Persistable) {
        kind = 0
        owner = adapter
        this.position = position
        this.persistable = persistable
    }

    constructor(activity: CanvasListActivity, persistable: Persistable, position: Int) {
        kind = 1
        owner = activity
        this.persistable = persistable
        this.position = position
    }

    /**
     * Opens the clicked item, or for the UNDO option puts the item back into the list.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as CanvasListAdapter
                // The item is read from the adapter at the stored position, while the name and
                // uuid come from the persistable given to the constructor.
                val item = adapter.items?.get(position)
                if (item is ProjectModel) {
                    ProjectNavigation(persistable.name, persistable.uuid, item.imageFilename).execute(view.context as AppCompatActivity)
                } else if (item is CanvasModel) {
                    // Read-only canvases do not open, and the click does nothing.
                    if (!item.isReadOnly) {
                        // When the persistable has no parent uuid, an empty string is passed
                        // instead.
                        SketchNavigation(persistable.name, persistable.uuid, adapter.getParentUuid(persistable) ?: "").execute(view.context as AppCompatActivity)
                    }
                }
            }
            else -> {
                val activity = owner as CanvasListActivity
                // Get the array list
                activity.listItems.add(position, persistable)
                val index = activity.listItems.size
                // If the list holds just one element after reinserting, a null is appended at
                // index 1, giving two entries.
                if (index == 1) {
                    activity.listItems.add(index, null)
                }
                val adapter = activity.adapter!!

                // Refresh the recycler view
                adapter.CanvasListFilter().filter(adapter.searchQuery)
                adapter.notifyDataSetChanged()
                activity.undoSnackbar?.dismiss()
            }
        }
    }
}
