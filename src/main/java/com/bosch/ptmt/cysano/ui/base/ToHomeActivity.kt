/*
 * Returns to HomeActivity with no animation and then closes the calling activity.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

object ToHomeActivity : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        // Named by class name (the same component as the class literal), so this step builds
        // without the home screen's classes.
        val intent: Intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity").apply {
            // CLEAR_TOP removes the activities stacked above an existing HomeActivity in the task.
            addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        activity.startActivity(intent)
        // Passing zero for both the enter and exit animations suppresses the transition.
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}
