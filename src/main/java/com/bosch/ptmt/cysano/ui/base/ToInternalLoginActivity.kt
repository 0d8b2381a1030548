/*
 * Starts the internal login activity from the given activity with an explicit intent that carries
 * no extras and requests no result.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToInternalLoginActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.login.invalid.InternalLoginActivity"))
    }
}
