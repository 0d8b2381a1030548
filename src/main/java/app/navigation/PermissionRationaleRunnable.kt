/*
 * Shows a permission rationale dialog whose OK button requests the given permissions with the
 * given request code. Its Cancel button uses ClickListener type 0, which posts a
 * location-permission denial event.
 */
package app.navigation

import android.app.AlertDialog
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseActivity

class PermissionRationaleRunnable(
    val activity: BaseActivity<*, *, *>,
    val rationaleMessage: Int,
    val permissions: Array<String>,
    val requestCode: Int
) : Runnable {
    override fun run() {
        val message = activity.getString(rationaleMessage)
        val positiveListener = PermissionRequestClickListener(activity, permissions, requestCode)
        val negativeListener = ClickListener(activity, 0)
        // The dialog cannot be cancelled, so the user must press one of the two buttons and one of
        // the listeners always runs.
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.ok), positiveListener)
            .setNegativeButton(activity.getString(R.string.cancel), negativeListener)
            .create()
            .show()
    }
}
