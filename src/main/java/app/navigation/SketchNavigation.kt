package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Sketch navigation with sketch/canvas.
 *
 * @param canvasName The name of currently active canvas.
 * @param canvasUuid The UUID of currently active canvas.
 * @param projectUuid The UUID of currently active project.
 */
class SketchNavigation(
    private val canvasName: String,
    private val canvasUuid: String,
    private val projectUuid: String
) : NavigationCommand {

    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.SketchActivity")
        with(intent) {
            // These keys match SubCanvasNavigation's, so SketchActivity reads both through the
            // same code. The difference is the sub_canvas marker.
            putExtra("canvas_name", canvasName)
            putExtra("canvas_uuid", canvasUuid)
            putExtra("project_uuid", projectUuid)
        }
        activity.startActivity(intent)
    }
}
