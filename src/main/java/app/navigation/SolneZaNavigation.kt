/*
 * Opens the SolneZaActivity screen for an existing picture, never a new one. The picture is marked
 * as not attached to the canvas, and the canvas, project and sketch ids are passed along. It
 * launches through the container fragment with request code 1 and then applies the bottom-up
 * transition.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

/**
 * Photo Markup Activity Navigation.
 */
class SolneZaNavigation(
    val photoId: String,
    val canvasId: String,
    val projectId: String,
    val sketchId: String
) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.SolneZaActivity")
        intent.putExtra("KEY_PICTURE_ID", photoId)
        intent.putExtra("KEY_CANVAS_ID", canvasId)
        intent.putExtra("project_uuid", projectId)
        intent.putExtra("IS_ATTACHED_TO_CANVAS", false)
        intent.putExtra("IS_NEW_SOLNEZA", false)
        intent.putExtra("SKETCH_ID", sketchId)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        // Launching through the fragment routes the result to its onActivityResult; if the
        // container is empty, nothing starts.
        fragment?.startActivityForResult(intent, 1)

        NavigationCommand.applyBottomUpTransition(activity)
    }
}
