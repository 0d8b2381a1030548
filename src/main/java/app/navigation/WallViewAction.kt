package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.utils.ConstantsUtils

/**
 * Opens [WallViewActivity] for wall measurement details.
 *
 * @property wallLength Length of the measured wall.
 * @property wallId Identifier of the measured wall.
 * @property sketchId Identifier of the sketch containing the wall.
 * @property fromSketch Whether the view is opened from a sketch context.
 * @property sketchModified Whether the sketch was modified.
 * @property sketchRawSize Raw sketch size passed to the wall view.
 */
class WallViewAction(
    private val wallLength: Double,
    private val wallId: String,
    private val sketchId: String,
    private val fromSketch: Boolean,
    private val sketchModified: Boolean,
    private val sketchRawSize: FloatArray
) : NavigationCommand {
    /**
     * Request code 1002 differs from DrawingAction's 1001, so a fragment launching both can tell
     * the results apart.
     */
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.WallViewActivity").apply {
            // wallLength goes in as a Double and sketchRawSize as a FloatArray; reading them with
            // other typed getters yields defaults.
            putExtra("wall_length", wallLength)
            putExtra("wall_identifier", wallId)
            putExtra("sketch_identifier", sketchId)
            putExtra("from_sketch", fromSketch)
            putExtra("IS_SKETCH_MODIFIED", sketchModified)
            putExtra("sketch_raw_size", sketchRawSize)
        }
        // The result is delivered to the fragment currently shown in the container.
        activity.supportFragmentManager.findFragmentById(R.id.container)
            ?.startActivityForResult(intent, ConstantsUtils.WALL)
        // Replaces the default animation for this launch; it also runs when no fragment was found
        // and nothing started.
        activity.overridePendingTransition(R.anim.transition_right_in, R.anim.transition_left_out)
    }
}
