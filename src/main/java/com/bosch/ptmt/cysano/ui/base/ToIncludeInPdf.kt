/*
 * Opens IncludeInPdfActivity with the export model type, the parent project UUID and the warning
 * text for sketches that lack a height.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


/**
 * All three values may be null and are passed unchanged, so a null arrives as a null String extra
 * under its key.
 */
class ToIncludeInPdf(
    val modelType: String?,
    val parentProjectUUID: String?,
    val missingSketchHeightWarningText: String?
) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity").apply {
            putExtra("EXPORT_MODEL_TYPE", modelType)
            putExtra("EXPORT_PARENT_PROJECT_UUID", parentProjectUUID)
            putExtra("EXPORT_MISSING_SKETCH_HEIGHT_WARNING_TEXT", missingSketchHeightWarningText)
        }
        activity.startActivity(intent)
    }
}
