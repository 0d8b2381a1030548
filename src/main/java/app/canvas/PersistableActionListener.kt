/*
 * Forwards a click to the adapter's export handling with the access policy, list kind and
 * persistable captured at construction, and makes no check of its own.
 */
package app.canvas

import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import app.cysano.listeners.AccessPolicy

internal class PersistableActionListener(private val persistable: Persistable, private val adapter: CanvasListAdapter, private val actionItem: AccessPolicy, private val isCanvasList: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.handleExport(actionItem, isCanvasList, persistable)
    }
}
