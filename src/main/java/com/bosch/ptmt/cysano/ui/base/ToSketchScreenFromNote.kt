/*
 * Closes the note screen and returns to the sketch, handing back which sketch the note belongs to,
 * whether it is attached to a canvas, whether it is new, and whether it should be deleted.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R

class ToSketchScreenFromNote(
    private val isAttachedToCanvas: Boolean,
    private val sketchUUID: String,
    private val isNewNote: Boolean,
    private val shouldNoteBeDeleted: Boolean = false
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val data = Intent().apply {
            putExtra("IS_ATTACHED_TO_CANVAS", isAttachedToCanvas)
            putExtra("SKETCH_ID", sketchUUID)
            putExtra("IS_NEW_NOTE", isNewNote)
            // The delete flag is added only when true, so otherwise the receiver finds it absent
            // rather than false.
            if(shouldNoteBeDeleted)
                putExtra("SHOULD_NOTE_BE_DELETED", shouldNoteBeDeleted)
        }

        // The result is set before the back press, so it is in place when the screen closes.
        activity.setResult(3, data)
        activity.onBackPressedDispatcher.onBackPressed()
        // A deleted note leaves with no animation; otherwise the screen exits with the top-down
        // animation.
        if(shouldNoteBeDeleted)
            activity.overridePendingTransition(0, 0)
         else
            activity.overridePendingTransition(0, R.anim.transition_top_down)
    }
}
