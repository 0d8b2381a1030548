package app.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * The navigation for settings.
 *
 * @param loggedIn The flag indication if user is logged in or not.
 * @param activityResultLauncher For listening the result of selected settings.
 */
class SettingsNavigation(
    private val loggedIn: Boolean,
    private val activityResultLauncher: ActivityResultLauncher<Intent>
) : NavigationCommand {

    /**
     * Same key string that SettingsRouteNavigation uses, so both settings screens read the login
     * state the same way.
     */
    val loggedInFlagKey = "LOGGED_IN_FLAG"

    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.settings.SettingsActivity")
        intent.putExtra(loggedInFlagKey, loggedIn)
        // Goes through the launcher rather than startActivity, so the settings screen's result
        // comes back to the launcher's callback.
        activityResultLauncher.launch(intent)
    }
}
