/*
 * Opens the note screen for an existing note from inside the canvas. The intent carries the note's
 * identifiers, the canvas, the project and the selected sketch element. The result goes back to
 * the fragment in R.id.container, not to the activity, and the launch ends with a bottom-up
 * transition.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.R

class ToNoteAttachableActivity(
    private val noteModel: NoteModel,
    private val canvasUUID: String,
    private val projectUUID: String,
    private val sketchIdOfSelectedElement: String
) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.NoteAttachableActivity")
        intent.putExtra("note_uuid", noteModel.uuid)
        intent.putExtra("canvas_uuid", canvasUUID)
        intent.putExtra("project_uuid", projectUUID)
        // Always false here, because this path only opens a note that already exists.
        intent.putExtra("IS_NEW_NOTE", false)
        intent.putExtra("note_id", noteModel.noteId)
        // The flag is inverted, so a note not attached to a sketch is reported as attached to the
        // canvas.
        intent.putExtra("IS_ATTACHED_TO_CANVAS", !noteModel.isAttachedToSketch)
        intent.putExtra("SKETCH_ID", sketchIdOfSelectedElement)
        // Start the note screen for a result from the fragment shown in the container
        val navController = activity.supportFragmentManager.findFragmentById(R.id.container)
        // Request code 3 marks this result. If the container holds no fragment, nothing is
        // started, but the transition below still runs.
        navController?.startActivityForResult(
            intent,
            3
        )
        applyBottomUpTransition(activity)
    }
}
