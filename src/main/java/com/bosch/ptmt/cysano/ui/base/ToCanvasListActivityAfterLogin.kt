/*
 * Returns to HomeActivity after login. CLEAR_TOP removes the screens above an existing home
 * instance, and login_status is always sent as false.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal class ToCanvasListActivityAfterLogin : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("login_status", false)
        activity.startActivity(intent)
        // Finishing after the start also closes a caller that was not above HomeActivity.
        activity.finish()
    }
}
