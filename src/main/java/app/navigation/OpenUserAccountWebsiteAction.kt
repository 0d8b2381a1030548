/*
 * Opens a fixed account website URL, held in a compile-time constant, in an app that handles view
 * intents; one shared object serves all callers.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the user account website.
 */
object OpenUserAccountWebsiteAction : NavigationCommand {
    private const val USER_ACCOUNT_WEBSITE_URL =
        "https://account.example/user-account"

    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(USER_ACCOUNT_WEBSITE_URL)))
    }
}
