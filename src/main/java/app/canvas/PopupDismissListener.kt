/*
 * When the popup is dismissed, removes the coordinator layout's foreground and tints the option
 * icon black. optionView must be an ImageView, or the cast throws.
 */
package app.canvas

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr

class PopupDismissListener(private val canvas: CanvasListAdapter, private val optionView: View) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        canvas.coordinatorLayout.setForeground(null)
            (optionView as ImageView).setColorFilter(ContextCompat.getColor(Measr.instance, R.color.black))
    }
}
