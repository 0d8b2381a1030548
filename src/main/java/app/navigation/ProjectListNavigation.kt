/*
 * Opens the project list screen by class name, passing the project name, uuid and thumbnail URL as
 * extras; any of them may be null and is then sent as a null extra.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ProjectListNavigation(
    val projectName: String?,
    val projectId: String?,
    val thumbnail: String?
) : NavigationCommand {

    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.ProjectListActivity")
        intent.putExtra("project_name", projectName)
        intent.putExtra("project_uuid", projectId)
        intent.putExtra("project_thumb_url", thumbnail)
        activity.startActivity(intent)
    }
}
