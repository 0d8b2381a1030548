/*
 * Reads the cloud website URL from a string resource on each call, so it follows the current
 * configuration, and asks the system to view it.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

/**
 * Opens FOSS cloud website.
 */
object OpenFossCloudAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val fossCloudUrl = Uri.parse(activity.getString(R.string.foss_cloud_world))
        activity.startActivity(Intent(Intent.ACTION_VIEW, fossCloudUrl))
    }
}
