package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the canvas list together with user account, or the account screen alone, based on
 * [showCanvasList].
 *
 * @property showCanvasList whether to show both canvas list and account activities (true), or
 * only the account activity (false).
 */
class CanvasListOrAccountAction(private val showCanvasList: Boolean) : NavigationCommand {
    /**
     * Both paths open the account screen; only the canvas list is optional.
     */
    override fun execute(activity: AppCompatActivity) {
        if (showCanvasList) {
            val intentToCanvasList = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.CanvasListActivity")
            val intentToUserAccount = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity")

            // CLEAR_TOP with SINGLE_TOP brings an existing instance forward, removing activities
            // above it, instead of stacking a duplicate.
            val FLAG_ACTIVITY_CLEAR_TOP_AND_SINGLE_TOP =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intentToCanvasList.addFlags(FLAG_ACTIVITY_CLEAR_TOP_AND_SINGLE_TOP)

            intentToUserAccount.addFlags(FLAG_ACTIVITY_CLEAR_TOP_AND_SINGLE_TOP)

            // Order matters: the canvas list starts first so the account screen lands on top and
            // back returns to the list.
            activity.startActivity(intentToCanvasList)
            activity.startActivity(intentToUserAccount)
        } else {

            // Without the canvas list, the account screen opens over whatever the task already
            // holds.
            val intentToUserAccount = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity")

            val FLAG_ACTIVITY_CLEAR_TOP_AND_SINGLE_TOP =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            intentToUserAccount.addFlags(FLAG_ACTIVITY_CLEAR_TOP_AND_SINGLE_TOP)

            activity.startActivity(intentToUserAccount)
        }

    }
}
