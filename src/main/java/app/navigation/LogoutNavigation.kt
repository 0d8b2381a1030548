/*
 * Closes this activity and those below it in the task that share its affinity, then opens the
 * canvas list screen with ShowLogoutPanel set to true.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object LogoutNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.run {
            val intent = Intent().setClassName(this, "com.bosch.ptmt.cysano.ui.CanvasListActivity")
            intent.putExtra(
                "ShowLogoutPanel",
                true
            )
            finishAffinity()
            startActivity(intent)
        }
    }
}
