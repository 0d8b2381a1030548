/*
 * Opens DrawingActivity for one sketch of a canvas in a project and passes the sketch's origin
 * coordinates. It is started from the fragment in the container so that this fragment receives the
 * result.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.R

class ToDrawingActivity(
    private val canvasUUID: String,
    private val projectUUID: String,
    private val sketchIdentifier: String,
    private val originX: Float,
    private val originY: Float
) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.drawing.DrawingActivity").apply {
            // CLEAR_TOP together with SINGLE_TOP reuses a DrawingActivity that already exists in
            // the task and hands it the new extras, instead of creating a second copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("KEY_CANVAS_ID", canvasUUID)
            putExtra("project_uuid", projectUUID)
            putExtra("SKETCH_ID", sketchIdentifier)
            putExtra("X", originX)
            putExtra("Y", originY)
        }

        val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        // The call is made only when R.id.container holds a fragment, yet the transition below is
        // applied either way. Request code 1001 tags the result that arrives in that fragment.
        currentFragment?.startActivityForResult(intent, 1001)
        applyBottomUpTransition(activity)
    }

}
