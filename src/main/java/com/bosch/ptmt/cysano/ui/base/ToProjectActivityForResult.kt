/*
 * Starts the project screen through a launcher that the caller supplies, so the screen's result
 * goes back to whoever registered that launcher. The constructor values travel as intent extras,
 * and any that are null are still put as null strings.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

class ToProjectActivityForResult(
    private val activityForResult: ActivityResultLauncher<Intent>,
    private val projectName: String? = null,
    private val projectUUID: String? = null,
    private val imageFileName: String? = null,
    private val movingCanvasUUID: String? = null,
    private val movingProjectUUID: String? = null
) : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        // The extra keys are plain string literals, so renaming one here changes the name under
        // which the receiving screen is sent that value.
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.project.ProjectActivity").apply {
            putExtra("project_name", projectName)
            putExtra("project_uuid", projectUUID)
            putExtra("project_thumb_url", imageFileName)
            putExtra("projectId", movingProjectUUID)
            putExtra("canvasuuid", movingCanvasUUID)
        }
        activityForResult.launch(intent)
    }
}
