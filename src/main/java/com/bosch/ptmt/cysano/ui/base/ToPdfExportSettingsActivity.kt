/*
 * Opens the PDF export settings screen with three fixed flags: local settings off, and the EU data
 * act and CAD settings sections shown.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToPdfExportSettingsActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity")
        // These values are constants, so every caller gets the same screen setup.
        intent.putExtra("EXPORT_USE_LOCAL_SETTINGS", false)
        intent.putExtra("EXPORT_SHOULD_SHOW_EU_DATA_ACT", true)
        intent.putExtra("EXPORT_SHOW_CAD_SETTINGS", true)

        activity.startActivity(intent)
    }
}
