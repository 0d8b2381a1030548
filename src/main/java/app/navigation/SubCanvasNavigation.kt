package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Sub-canvas navigation with sub-canvas.
 *
 * @param projectUuid The active project UUID.
 * @param canvasUuid The UUID of selected sub-canvas.
 * @param canvasName The name of selected sub-canvas.
 */
class SubCanvasNavigation(
    private val projectUuid: String,
    private val canvasUuid: String,
    private val canvasName: String
) : NavigationCommand {

    override fun execute(activity: AppCompatActivity) {
        activity.run {
            val intent = Intent().setClassName(this, "com.bosch.ptmt.cysano.ui.activity.SketchActivity")
                .apply {
                    // Presence of this extra marks the sketch as a sub-canvas; its value carries
                    // no other meaning.
                    putExtra("sub_canvas", "sub_canvas")
                    putExtra("project_uuid", projectUuid)
                    putExtra("canvas_name", canvasName)
                    putExtra("canvas_uuid", canvasUuid)
                }

            startActivity(intent)
        }
    }
}
