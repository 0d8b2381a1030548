/*
 * Packs the wall length, identifiers, sketch flags and raw sketch size into an intent for the wall
 * view. It launches that intent for a result through the fragment in the container, then plays a
 * right-to-left transition.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.R

class ToWallViewActivity(
    private val wallLength: Double,
    private val wallId: String,
    private val sketchId: String,
    private val fromSketch: Boolean,
    private val isWallModified: Boolean,
    private val sketchRawSize: FloatArray
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.wall.WallViewActivity")
        intent.putExtra("wall_length", wallLength)
        intent.putExtra("wall_identifier", wallId)
        intent.putExtra("sketch_identifier", sketchId)
        intent.putExtra("from_sketch", fromSketch)
        intent.putExtra("IS_SKETCH_MODIFIED", isWallModified)
        intent.putExtra("sketch_raw_size", sketchRawSize)
        val drawingFragment =
            activity.supportFragmentManager.findFragmentById(R.id.container)

        // Launching from the fragment sends the result with request code 1002 to that fragment's
        // onActivityResult. If R.id.container holds no fragment, nothing is launched, but the
        // transition still runs.
        drawingFragment?.startActivityForResult(intent, 1002)
        applyRightToLeftTransition(activity)
    }
}
