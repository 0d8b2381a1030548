package app.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the cloud signup screen.
 *
 * @property cloudSignUpActivityForResult launcher used to receive the cloud signup result.
 */
class CloudSignupAction(private val cloudSignUpActivityForResult: ActivityResultLauncher<Intent>) : NavigationCommand {
    /**
     * Launching through the registered launcher routes the signup result to its callback; the
     * launcher must be registered before the activity starts.
     */
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity")
        cloudSignUpActivityForResult.launch(intent)
    }
}
