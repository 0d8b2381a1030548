/*
 * Wraps a view intent for the URL in a system chooser titled with chooserTitle, so the user picks
 * the app instead of a default handler opening it.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens *url* through a chooser displayed with *chooserTitle*.
 */
class OpenUrlChooserAction(
    private val url: String?,
    private val chooserTitle: String?
) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), chooserTitle)
        )
    }
}
