/*
 * Handles clicks for an alert dialog's optional button and for canvas list items, dispatching on
 * an integer kind and casting target and argument to that branch's types; any kind other than 0 or
 * 1 is treated as a project item.
 */
package app.ui2

import android.content.DialogInterface
import android.view.View
import app.canvas.CanvasListAdapter
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

class PersistableClickListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {

            /**
             * AlertDialog Optional Button Listener Click
             */
            0 -> {

                val dialog = target as AlertDialog2
                val builder = argument as AlertDialog2.Builder

                // Dismisses, then passes BUTTON_NEUTRAL to the optional listener; with no listener
                // the click only closes the dialog.
                dialog.dismiss()

                builder.optionalButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }

            /**
             * CanvasList workspace item click
             */
            1 -> {

                val adapter = target as CanvasListAdapter
                val persistable = argument as Persistable

                // The persistable must be a CanvasModel or the cast fails; both item branches
                // report a fixed name string and the item's uuid.
                adapter.dialogListener.onNameEntered(
                    name = "workspace",
                    itemUuid = (persistable as CanvasModel).uuid
                )
            }

            /**
             * CanvasList project item click
             */
            else -> {

                val adapter = target as CanvasListAdapter
                val item = argument as ProjectModel

                adapter.dialogListener.onNameEntered(
                    name = "project",
                    itemUuid = item.uuid
                )
            }
        }
    }
}
