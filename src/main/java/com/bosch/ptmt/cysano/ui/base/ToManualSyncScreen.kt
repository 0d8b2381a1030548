/*
 * Starts the manual sync screen from the given activity through an explicit intent, passing no
 * data and expecting no result.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToManualSyncScreen : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncActivity"))
    }
}
