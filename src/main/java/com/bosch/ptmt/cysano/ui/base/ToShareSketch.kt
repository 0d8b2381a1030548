/*
 * Opens the PDF export settings screen for a sketch. It sends the sketch's uuid, model type and
 * name, plus its parent project and canvas, under the same keys used for photo markup exports.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity

class ToShareSketch(
    val sketch: MMSketch,
    val projectUUID: String,
    val canvasUUID: String
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, PdfExportSettingsActivity::class.java)
        intent.putExtra("EXPORT_MODEL_UUID",sketch.uuid)
        intent.putExtra("EXPORT_MODEL_TYPE",sketch.modelType)
        intent.putExtra("EXPORT_MODEL_NAME",sketch.name)
        intent.putExtra("EXPORT_PARENT_PROJECT_UUID", projectUUID)
        // The canvas uuid travels under the workspace key, matching the photo markup export.
        intent.putExtra("EXPORT_PARENT_WORKSPACE_UUID", canvasUUID)
        activity.startActivity(intent)
    }
}
