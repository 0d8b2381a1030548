/*
 * Asks the system to view the given URL; if no installed app handles it, the exception is caught
 * and the call does nothing.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class OpenUrlAction(private val url: String?) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
