/*
 * Opens the details screen for one measurement group, which is named by the UUID given at
 * construction.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToMeasurementGroupDetailsActivity(private val groupUUID: String) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsActivity")
        // Only the group's UUID string is sent, under "measurement_group_uuid", not the group
        // itself.
        intent.putExtra("measurement_group_uuid", groupUUID)
        activity.startActivity(intent)
    }
}
