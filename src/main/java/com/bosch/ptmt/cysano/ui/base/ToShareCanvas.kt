/*
 * Opens the PDF export settings screen for one canvas and passes its UUID, model type, name and
 * owning project as string extras. The export itself happens in that screen, and this class only
 * forwards the identifiers.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToShareCanvas(
    val projectUUID: String,
    val canvasUUID: String,
    val name: String,
    val modelType: String,
) : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity")
        // The extra keys are literal strings shared with the export screen only by convention, so
        // renaming one here changes the name under which that value is sent.
        intent.apply {
            putExtra("EXPORT_MODEL_UUID", canvasUUID)
            putExtra("EXPORT_MODEL_TYPE", modelType)
            putExtra("EXPORT_MODEL_NAME", name)
            putExtra("EXPORT_PARENT_PROJECT_UUID", projectUUID)
            putExtra("EXPORT_PARENT_WORKSPACE_UUID", canvasUUID)
        }
        activity.startActivity(intent)
    }
}
