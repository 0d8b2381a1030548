/*
 * A navigation target that starts AppIntroductionActivity from the given activity. It passes no
 * extras and does not finish the caller.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal object ToAppIntroductionActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionActivity")
        activity.startActivity(intent)
    }
}
