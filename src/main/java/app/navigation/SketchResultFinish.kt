package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

/**
 * Navigate to the finish result of sketch view.
 *
 * @param isAttachedToCanvas The flag indication if sketch is attached to canvas or is a note.
 * @param sketchUUID The ID of currently selected sketch.
 * @param isNewNote The flag indication if the note is newly opened or already opened.
 * @param shouldDelete The flag indication if the selected sketch should be removed from canvas/project.
 */
class SketchResultFinish(
    private val isAttachedToCanvas: Boolean,
    private val sketchUUID: String,
    private val isNewNote: Boolean,
    private val shouldDelete: Boolean
) : NavigationCommand {
    /**
     * Result code 3 distinguishes this from SolneZaResult's code 1 in the receiving activity.
     */
    override fun execute(activity: AppCompatActivity) {
        val data = Intent().apply {
            putExtra("IS_ATTACHED_TO_CANVAS", isAttachedToCanvas)
            putExtra("SKETCH_ID", sketchUUID)
            putExtra("IS_NEW_NOTE", isNewNote)

            // Only put when true; receivers must read a missing key as false.
            if (shouldDelete) {
                putExtra("SHOULD_NOTE_BE_DELETED", shouldDelete)
            }
        }

        activity.run {
            // Must be set before the back press finishes the activity, or the caller gets no data.
            setResult(3, data)
            onBackPressedDispatcher.onBackPressed()

            if (shouldDelete) {
                // No exit animation when the sketch is deleted; otherwise the screen slides down.
                overridePendingTransition(0, 0)
            } else {
                overridePendingTransition(0, R.anim.transition_top_down)
            }
        }
    }
}
