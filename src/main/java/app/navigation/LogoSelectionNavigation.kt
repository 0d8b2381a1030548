/*
 * Opens the logo selection screen by class name and passes the image Uri as the string extra
 * image_uri.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class LogoSelectionNavigation(val imageUri: Uri) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity")
        // The Uri is sent as text, so the receiver must parse it back.
        intent.putExtra("image_uri", imageUri.toString())
        activity.startActivity(intent)
    }
}
