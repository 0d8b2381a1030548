/*
 * Reopens an item's menu later: when posted and run, it asks the adapter to show the menu for the
 * captured position, view and persistable.
 */
package app.canvas

import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable

internal class HighlightRunnable(private val position: Int, private val view: View, private val persistable: Persistable, private val adapter: CanvasListAdapter) : Runnable {
    override fun run() {
        adapter.showItemMenu(position, view, persistable)
    }
}
