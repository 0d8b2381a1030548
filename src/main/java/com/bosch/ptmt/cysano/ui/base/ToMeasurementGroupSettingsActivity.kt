/*
 * Launches the measurement group settings screen as a separate activity from the caller; no group
 * identifier or other extra is passed along.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToMeasurementGroupSettingsActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupSettingsActivity"))
    }
}
