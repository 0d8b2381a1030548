package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.utils.ConstantsUtils

/**
 * Opens [DrawingActivity] with the selected canvas and sketch context.
 *
 * @property canvasUUID selected canvas identifier.
 * @property projectUUID project UUID.
 * @property sketchIdentifier selected sketch identifier.
 * @property positionX sketch X position used by [DrawingActivity].
 * @property positionY sketch Y position used by [DrawingActivity].
 */
class DrawingAction(
    private val canvasUUID: String,
    private val projectUUID: String,
    private val sketchIdentifier: String,
    private val positionX: Float,
    private val positionY: Float
) : NavigationCommand {
    /**
     * The fragment receives the result under request code 1001; X and Y are float extras and must
     * be read with float getters.
     */
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.DrawingActivity").apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing DrawingActivity, dropping activities
            // above it, and delivers this intent to onNewIntent instead of creating another.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("KEY_CANVAS_ID", canvasUUID)
            putExtra("project_uuid", projectUUID)
            putExtra("SKETCH_ID", sketchIdentifier)
            putExtra("X", positionX)
            putExtra("Y", positionY)
        }
        // The result is delivered to the fragment currently shown in the container.
        activity.supportFragmentManager.findFragmentById(R.id.container)
            ?.startActivityForResult(intent, ConstantsUtils.KEY_SKETCH)
        // Called even when no fragment sits in the container and nothing was started.
        NavigationCommand.applyBottomUpTransition(activity)
    }
}
