/*
 * Opens the given URL in whichever app handles ACTION_VIEW. If no app handles it, the press does
 * nothing.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class UrlNavigation(val url: String) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        try {
            // Uri.parse does not validate the text, so a bad URL only fails when startActivity
            // finds no handler.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}
