/*
 * Opens the PDF export settings screen for a photo markup. It passes the markup's uuid, model type
 * and name, plus the project and canvas that hold it, as string-keyed extras that the export
 * screen must read under the same keys.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity

class ToShareSolneZa(
    val solneZa: MMSolneZa,
    val projectUUID: String,
    val canvasUUID: String
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, PdfExportSettingsActivity::class.java)
        intent.putExtra("EXPORT_MODEL_UUID",solneZa.uuid)
        intent.putExtra("EXPORT_MODEL_TYPE",solneZa.modelType)
        intent.putExtra("EXPORT_MODEL_NAME",solneZa.name)
        intent.putExtra("EXPORT_PARENT_PROJECT_UUID", projectUUID)
        // The canvas uuid is sent under the workspace key name.
        intent.putExtra("EXPORT_PARENT_WORKSPACE_UUID", canvasUUID)
        activity.startActivity(intent)
    }
}
