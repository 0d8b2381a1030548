/*
 * Starts HomeActivity as the list screen and then finishes the caller.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal class ToCanvasListActivity(val isFirstTime: Boolean = false) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity")
        // With CLEAR_TOP, an existing HomeActivity in the task is reused and the screens above it
        // are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Passes the constructor flag, which is false unless set.
        intent.putExtra("FIRST_TIME", isFirstTime)
        activity.startActivity(intent)
        activity.finish()
    }
}
