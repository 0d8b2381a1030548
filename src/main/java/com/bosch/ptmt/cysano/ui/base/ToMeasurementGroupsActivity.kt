/*
 * Opens the measurement groups list screen from any activity using an explicit intent with no
 * extras and no result request.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToMeasurementGroupsActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsActivity"))
    }
}
