/*
 * A navigation target that starts MinimumSupportedOSInfoActivity from the given activity. It
 * passes no extras and leaves the caller open.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoActivity

object ToAppUpdateScreen : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, MinimumSupportedOSInfoActivity::class.java)
        activity.startActivity(intent)
    }
}
