package listeners

import android.widget.PopupWindow
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity

/**
 * Closing the photo markup options popup removes the overlay drawn over the markup screen.
 */
class WindowDismissListener(private val activity: SolneZaActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.binding?.solneZaLayout?.foreground = null
    }
}
