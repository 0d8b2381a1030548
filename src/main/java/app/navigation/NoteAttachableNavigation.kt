/*
 * Opens the note screen for an existing note, passing the note, canvas, project and sketch ids. It
 * launches through the fragment in R.id.container with request code 3, so that fragment receives
 * the result. Then it applies the shared bottom-up transition.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.measrOn.R

class NoteAttachableNavigation(
    val note: NoteModel,
    val canvasId: String,
    val projectId: String,
    val sketchId: String
) : NavigationCommand {

    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.NoteAttachableActivity")
        intent.putExtra("note_uuid", note.uuid)
        intent.putExtra("canvas_uuid", canvasId)
        intent.putExtra("project_uuid", projectId)
        intent.putExtra("IS_NEW_NOTE", false)
        intent.putExtra("note_id", note.noteId)
        // The canvas flag is the inverse of the note's sketch attachment: a note on a sketch sends
        // false.
        intent.putExtra("IS_ATTACHED_TO_CANVAS", !note.isAttachedToSketch)
        intent.putExtra("SKETCH_ID", sketchId)

        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.container)

        // If the container holds no fragment, nothing is launched, but the transition below still
        // runs.
        fragment?.startActivityForResult(intent, 3)

        NavigationCommand.applyBottomUpTransition(activity)
    }
}
