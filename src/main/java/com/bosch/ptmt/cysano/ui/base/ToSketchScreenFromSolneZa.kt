/*
 * Closes the photo markup screen and returns to the sketch. It hands back the picture and canvas
 * ids, the attach and new flags, the optional sketch id, and the delete or rotate request as
 * result data.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R

class ToSketchScreenFromSolneZa(
    private val pictureId: String,
    private val canvasId: String,
    private val isAttachedToCanvas: Boolean,
    private val isNewSolneZa: Boolean,
    private val sketchId: String?,
    private val shouldSolneZaBeDeleted: Boolean = false,
    private val shouldSolneZaBeRotated: Boolean = false
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val data = Intent().apply {
            putExtra("KEY_PICTURE_ID", pictureId)
            putExtra("KEY_CANVAS_ID", canvasId)
            putExtra("IS_ATTACHED_TO_CANVAS", isAttachedToCanvas)
            putExtra("IS_NEW_SOLNEZA", isNewSolneZa)
            // A null sketch id is left out, not written as null, so the receiver sees the key only
            // when it has a value.
            if (sketchId != null) {
                putExtra("SKETCH_ID", sketchId)
            }
            // The delete and rotate flags are added only when true; if a flag is false, its key is
            // missing.
            if (shouldSolneZaBeDeleted) {
                putExtra("SHOULD_PHOTO_MARKUP_BE_DELETED", shouldSolneZaBeDeleted)
            }
            if (shouldSolneZaBeRotated) {
                putExtra("SHOULD_PHOTO_MARKUP_BE_ROTATED", shouldSolneZaBeRotated)
            }
        }

        // Result code 1 is set here, while the note screen uses 3, so a caller handling both can
        // tell which screen returned.
        activity.setResult(1, data)
        activity.onBackPressedDispatcher.onBackPressed()
        // A delete or rotate request closes the screen with no animation; a plain return slides
        // down with the top-down exit.
        if(shouldSolneZaBeDeleted||shouldSolneZaBeRotated)
            activity.overridePendingTransition(0, 0)
         else
            activity.overridePendingTransition(0, R.anim.transition_top_down)
    }
}
