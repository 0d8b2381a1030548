/*
 * Opens photo markup editing from within the canvas for one photo. The intent carries the photo,
 * canvas, project and sketch identifiers, plus flags for whether the markup is attached to the
 * canvas and whether it is new. The fragment in R.id.container requests the result with code 1,
 * which keeps it apart from the note (3) and panorama (4) launches, and a bottom-up transition
 * follows.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R

/**
 * Navigate within the canvas to the Photo markup Screen.
 */
class ToSolneZaActivity(private val photoUUID: String, private val canvasUUID: String, private val projectUUID: String, private val
    sketchUUID: String, private val isAttachedToCanvas: Boolean, private val isNewSolneZa: Boolean) : Navigate {

    /**
     * Start the SolneZaActivity for a result from the fragment shown in the container.
     */
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.SolneZaActivity")
        intent.putExtra("KEY_PICTURE_ID", photoUUID)
        intent.putExtra("KEY_CANVAS_ID", canvasUUID)
        intent.putExtra("project_uuid", projectUUID)
        intent.putExtra("IS_ATTACHED_TO_CANVAS", isAttachedToCanvas)
        intent.putExtra("IS_NEW_SOLNEZA", isNewSolneZa)
        intent.putExtra("SKETCH_ID", sketchUUID)
        val navController = activity.supportFragmentManager.findFragmentById(R.id.container)
        // If no fragment is in the container, no activity starts.
        navController?.startActivityForResult(intent, 1)
        applyBottomUpTransition(activity)
    }
}
