package navigation

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.bosch.ptmt.measrOn.R

/**
 * Explains why the permissions are needed and, once the user confirms, asks for them with
 * requestCode; the result arrives in the activity's onRequestPermissionsResult. Posted with a
 * delay by the screens that open the Bluetooth tools.
 */
class PermissionRequestRunnable(
    private val activity: Activity,
    @StringRes private val messageRes: Int,
    private val permissions: Array<String>,
    private val requestCode: Int
) : Runnable {
    override fun run() {
        // Not cancelable, so one of the two buttons always closes the dialog.
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setMessage(activity.getString(messageRes))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                activity.requestPermissions(permissions, requestCode)
            }
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .create()
            .show()
    }
}
