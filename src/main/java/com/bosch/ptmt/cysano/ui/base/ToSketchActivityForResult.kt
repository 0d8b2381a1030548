/*
 * Launches the sketch editor through the caller's result launcher, either to create a canvas or to
 * open an existing one, so the caller gets the editor's result when it closes.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

class ToSketchActivityForResult(
    val activityForResult: ActivityResultLauncher<Intent>,
    val canvasName: String = "",
    val canvasUUID: String = "",
    val projectUUID: String? = "",
    val isNewCanvas: Boolean = false
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity").apply {
            // The project uuid is sent in both cases and defaults to an empty string rather than
            // null.
            putExtra("project_uuid", projectUUID)
            // A new canvas is marked only by the new_canvas extra; name and uuid are sent only for
            // an existing canvas and are empty strings if left at their defaults.
            if(isNewCanvas) {
                putExtra("new_canvas", "new_canvas")
            } else {
                putExtra("canvas_name", canvasName)
                putExtra("canvas_uuid", canvasUUID)
            }
        }
        activityForResult.launch(intent)
    }
}
