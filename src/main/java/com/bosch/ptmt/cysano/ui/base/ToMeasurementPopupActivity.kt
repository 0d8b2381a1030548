/*
 * Starts the measurement popup activity from the given activity; the intent names only the target
 * class and carries no data.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToMeasurementPopupActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupActivity"))
    }
}
