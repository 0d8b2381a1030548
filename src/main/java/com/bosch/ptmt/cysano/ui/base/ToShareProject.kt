/*
 * Opens the PDF export settings screen for a whole project, using the same extra keys as the
 * sketch and photo markup exports.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToShareProject(
    val uuid: String,
    val name: String,
    val modelType: String
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity")
        intent.putExtra("EXPORT_MODEL_UUID",uuid)
        intent.putExtra("EXPORT_MODEL_TYPE",modelType)
        intent.putExtra("EXPORT_MODEL_NAME",name)
        // A project is its own parent, so its uuid fills both the model and the parent project
        // keys, and no workspace extra is set.
        intent.putExtra("EXPORT_PARENT_PROJECT_UUID", uuid)
        activity.startActivity(intent)
    }
}
