/*
 * Routes a click by kind: kinds 0 and 1 both open the item menu of a CanvasListAdapter for the
 * stored position, and any other kind passes the position to owner, which must be an (Int) -> Unit
 * callback.
 */
package app.canvas

import android.view.View

/**
 * ClickListener to open the item menu or to report a selected option.
 */
class PositionClickListener2(private val owner: Any, private val position: Int, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as CanvasListAdapter
                // A null items list or a null entry means no menu is shown.
                adapter.items?.get(position)?.apply {
                    adapter.showItemMenu(position, view, this)
                }
            }
            1 -> {
                val adapter = owner as CanvasListAdapter
                adapter.items?.get(position)?.apply {
                    adapter.showItemMenu(position, view, this)
                }
            }
            else -> {
                // The cast is unchecked, so a wrong owner type fails only when invoke is called.
                val adapter = owner as (Int) -> Unit
                adapter.invoke(position)
            }
        }
    }
}
