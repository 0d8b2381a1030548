/*
 * Sends the same wall and sketch extras as ToWallViewActivity. It launches the wall view for a
 * result directly from the activity, then plays a right-to-left transition.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


class ToWallViewActivityForResult(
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
        // Request code 1002 returns to this activity's onActivityResult rather than to a fragment,
        // so the caller must handle it there.
        activity.startActivityForResult(intent, 1002)
        applyRightToLeftTransition(activity)
    }
}
