/*
 * Opens the export PDF settings screen from any activity, passing two boolean extras:
 * "extra.local.settings" set false and "extra_should_show_eu_data_act" set true.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToExportPDFSettingsActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity")
        intent.putExtra("extra.local.settings", false)
        intent.putExtra("extra_should_show_eu_data_act", true)
        activity.startActivity(intent)
    }
}
