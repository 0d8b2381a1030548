package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

/**
 * Navigate to solneza result finish.
 *
 * @param pictureId The id of the image.
 * @param canvasId The ID of the canvas.
 * @param isAttachedToCanvas The flag indication if solneza is attached to canvas or is a note.
 * @param isNewSolneza The flag indication if the solneza is newly opened or already opened.
 * @param sketchId The ID of currently selected sketch.
 * @param shouldDeleteMarkup The flag indication if the selected solneza
 *                              should be removed from canvas/project.
 * @param shouldRotateMarkup The flag indication if the selected solneza
 *                              should be rotated.
 */
class SolneZaResult(
    private val pictureId: String,
    private val canvasId: String,
    private val isAttachedToCanvas: Boolean,
    private val isNewSolneza: Boolean,
    private val sketchId: String?,
    private val shouldDeleteMarkup: Boolean,
    private val shouldRotateMarkup: Boolean
) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val data = Intent().apply {
            putExtra("KEY_PICTURE_ID", pictureId)
            putExtra("KEY_CANVAS_ID", canvasId)
            putExtra("IS_ATTACHED_TO_CANVAS", isAttachedToCanvas)
            putExtra("IS_NEW_SOLNEZA", isNewSolneza)

            // A null sketchId leaves the key absent rather than putting null.
            if (sketchId != null) {
                putExtra("SKETCH_ID", sketchId)
            }

            // Delete and rotate flags are only put when true; a missing key means false.
            if (shouldDeleteMarkup) {
                putExtra("SHOULD_PHOTO_MARKUP_BE_DELETED", shouldDeleteMarkup)
            }

            if (shouldRotateMarkup) {
                putExtra("SHOULD_PHOTO_MARKUP_BE_ROTATED", shouldRotateMarkup)
            }
        }

        activity.run {
            // Result code 1 identifies a photo markup result; it must be set before the back press
            // finishes the activity.
            setResult(1, data)
            onBackPressedDispatcher.onBackPressed()

            // Either delete or rotate suppresses both animations; a plain close slides the screen
            // down.
            if (shouldDeleteMarkup || shouldRotateMarkup) {
                overridePendingTransition(0, 0)
            } else {
                overridePendingTransition(0, R.anim.transition_top_down)
            }
        }
    }
}
