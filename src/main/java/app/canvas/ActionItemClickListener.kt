/*
 * Opens a delete confirmation bottom sheet for one persisted item when its view is clicked, but
 * only after the access policy allows deletion. A demo user who may not delete gets a restriction
 * snackbar instead, and other refused clicks do nothing. The adapter's bindDeleteDialog fills in
 * the sheet.
 */
package app.canvas

import android.view.LayoutInflater
import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.measrOn.R
import app.cysano.listeners.ModelAction
import app.cysano.listeners.AccessPolicy
import app.databinding.BottomNotificationBinding
import app.util.AndroidUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionItemClickListener(private val i: Int, private val persistable: Persistable, private val canvas: CanvasListAdapter, private val actionItem: AccessPolicy, private val isVersion2Updated: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!actionItem.isAllowed(ModelAction.DELETE)) {
            if (actionItem.isDemo()) {
                canvas.showDemoRestrictedSnackbar()
            }
            return
        }
        canvas.dismissPopups()
        val context = canvas.context
        try {
            val dialogBinding = BottomNotificationBinding.inflate(
                LayoutInflater.from(context),
                null
            )
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            // Tablets open the sheet fully expanded rather than in its default state.
            if (AndroidUtils.isTablet(dialog.context)) {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            dialog.setContentView(
                dialogBinding.root
            )
            dialog.show()
            // The adapter fills the sheet after it is shown, and i and isVersion2Updated are
            // passed to it unchanged.
            canvas.bindDeleteDialog(dialogBinding, persistable, isVersion2Updated, dialog, i)
        } catch(e: Exception) {
            // the delete dialog is skipped when it cannot be built
        }
    }
}
