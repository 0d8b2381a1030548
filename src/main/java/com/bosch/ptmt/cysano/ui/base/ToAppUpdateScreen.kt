/*
 * A navigation target that starts MinimumSupportedOSInfoActivity from the given activity. It
 * passes no extras and leaves the caller open.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToAppUpdateScreen : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoActivity")
        activity.startActivity(intent)
    }
}
