package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Navigating to settings with selected route.
 *
 * @param fragmentName The name of selected settings.
 * @param loggedIn The flag indication if user is logged in or not.
 */
class SettingsRouteNavigation(
    private val fragmentName: String,
    private val loggedIn: Boolean
) : NavigationCommand {

    private val loggedInFlagKey = "LOGGED_IN_FLAG"

    override fun execute(activity: AppCompatActivity) {
        // An empty fragmentName opens SettingsTestDataActivity. The fragment_name extra is still
        // put, as an empty string.
        val cls = if (fragmentName.isEmpty()) {
            "com.bosch.ptmt.cysano.ui.settings.SettingsTestDataActivity"
        } else {
            "com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity"
        }
        val intent = Intent().setClassName(activity, cls)
            .apply {
                // Same key as SettingsNavigation.
                putExtra(loggedInFlagKey, loggedIn)
                putExtra("fragment_name", fragmentName)
            }
        activity.startActivity(intent)
    }
}
