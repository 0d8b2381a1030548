/*
 * Opens HomeActivity after logout with ShowLogoutPanel set to true.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToCanvasListActivityAfterLogout : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity")
        intent.putExtra("ShowLogoutPanel", true)
        // Finishes this activity and those below it with the same affinity, so the old screens do
        // not stay behind the new home.
        activity.finishAffinity()
        activity.startActivity(intent)
    }
}
