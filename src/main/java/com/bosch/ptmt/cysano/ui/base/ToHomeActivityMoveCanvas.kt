/*
 * Returns to HomeActivity with the canvas being moved out and the project it comes from, then
 * finishes the caller. Unlike the plain home navigation, the default transition still plays.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


class ToHomeActivityMoveCanvas(
    private val movingOutCanvasUUID: String,
    private val movingFromProjectUUID: String
) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity").apply {
            // CLEAR_TOP removes the screens stacked above an existing HomeActivity before it
            // receives these extras.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("canvas_uuid", movingOutCanvasUUID)
            // This navigation always sets the view extra to true.
            putExtra("view", true)
            putExtra("projectId", movingFromProjectUUID)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
