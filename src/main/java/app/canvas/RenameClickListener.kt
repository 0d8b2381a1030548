/*
 * Starts renaming a list entry when the access policy allows it. In a canvas list it shows a
 * rename dialog fragment. Otherwise the adapter's context, which must be an AbstractBaseActivity,
 * performs the rename with the entry's parent UUID.
 */
package app.canvas

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.RenameDialogFragment
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import app.cysano.listeners.AccessPolicy
import app.cysano.listeners.ModelAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable

internal class RenameClickListener(private val position: Int, private val persistable: Persistable, private val adapter: CanvasListAdapter, private val actionItem: AccessPolicy, private val isCanvasList: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (actionItem.isAllowed(ModelAction.RENAME)) {
            adapter.dismissPopups()
            val context = adapter.context
            if (isCanvasList) {
                val fragment = RenameDialogFragment(persistable, position, adapter, adapter.projectUuid ?: "")
                // The adapter's context must be an AppCompatActivity to reach its fragment
                // manager.
                val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                adapter.notifyDataSetChanged()
                fragment.show(transaction, "dialog")
                // Returning here keeps the activity rename path from also running.
                return
            }
            (context as AbstractBaseActivity).performRename(persistable, position, adapter, adapter.getParentUuid(persistable))
        } else if (actionItem.isDemo()) {
            adapter.showDemoRestrictedSnackbar()
        }
    }
}
